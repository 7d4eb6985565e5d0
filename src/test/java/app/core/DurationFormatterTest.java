package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {
    @Test
    public void namesEachToastDurationCodeAndDefaultsTheRest() {
        assertEquals("SHORT", DurationFormatter.durationName(1));
        assertEquals("INDEFINITE", DurationFormatter.durationName(5));
        assertEquals("DEFAULT", DurationFormatter.durationName(0));
    }
}
