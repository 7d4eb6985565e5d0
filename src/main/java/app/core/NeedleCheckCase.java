/*
 * One expected-value check: a parameter, the accessor that reads it, the getter label, an optional
 * get policy and the value it should return.
 */
package app.core;

import com.lorletix.deviceconfigclient.MDCGetPolicy;

public final class NeedleCheckCase<T> {
    public final ConfigAccessor<T> accessor;
    public final T expectedValue;
    public final String getterName;
    public final String paramName;
    public final MDCGetPolicy policy;
    
    public NeedleCheckCase(MDCGetPolicy policy, ConfigAccessor accessor, Object expectedValue, String getterName, String paramName) {
        this.getterName = getterName;
        this.paramName = paramName;
        this.policy = policy;
        // Unchecked cast: a mismatch between expectedValue and T appears only later, where the
        // value is used as T.
        this.expectedValue = (T) expectedValue;
        this.accessor = accessor;
    }
}
