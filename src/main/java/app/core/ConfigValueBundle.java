/*
 * Groups one typed value slot each for boolean, double, long and string config values.
 */
package app.core;

public final class ConfigValueBundle {
    public final ValueSlot<Boolean> boolValue;
    public final ValueSlot<Double> doubleValue;
    public final ValueSlot<Long> longValue;
    public final ValueSlot<String> stringValue;
    public ConfigValueBundle(ValueSlot<Boolean> boolValue, ValueSlot<Double> doubleValue, ValueSlot<Long> longValue, ValueSlot<String> stringValue) {
        this.boolValue = boolValue;
        this.doubleValue = doubleValue;
        this.longValue = longValue;
        this.stringValue = stringValue;
    }
}
