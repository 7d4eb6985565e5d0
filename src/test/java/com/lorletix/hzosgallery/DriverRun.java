package com.lorletix.hzosgallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the driver under Robolectric: mvn -q test -Dtest=DriverRun -Dcalls=calls.txt */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.facebook.react.panelapp.CompletingMediaScanner.class)
public class DriverRun {
    @Test
    public void run() throws Exception {
        Driver.run(System.getProperty("calls"), System.out);
    }
}
