/*
 * Defines a context job that checks known config parameters against expected values, in two
 * suites. The five on-init cases call the plain getters with no get policy. The thirteen
 * after-fetch cases cover the plain, device and server getters, and only the server getters carry
 * defaultPolicy. Each job holds the provider to query and the phase whose suite and delay apply.
 */
package app.core;

import android.content.Context;

import com.lorletix.deviceconfigclient.MDCGetPolicy;

import java.util.Arrays;
import java.util.List;

public final class NeedleCheck extends ContextJob {
    public static final String __redex_internal_original_name = "NeedleCheck";
    /**
     * Shared by the four server-getter cases, with ANY_SERVER_VALUE_OK as its server policy.
     */
    public static final MDCGetPolicy defaultPolicy = new MDCGetPolicy(ServerPolicy.ANY_SERVER_VALUE_OK, 1000);
    public static final List<NeedleCheckCase<? extends Object>> afterFetchTestSuite;
    public static final List<NeedleCheckCase<? extends Object>> onInitTestSuite;
    public final ConfigProvider configStore;
    public final NeedleCheckPhase phase;

    static {
        // Each case gives a null or shared policy, an accessor index, the expected value, a getter
        // label and a parameter name. The expected value's type matches its getter: Boolean, Long,
        // Double or String.
        NeedleCheckCase<?> mNeedleCheckCase1 = new NeedleCheckCase<>(null, new IndexedAccessor(0), true, "getBoolean", "mdcc_needle_check:boolean_1");
        // The accessor indices run from 0 to 17 with no repeats. This case uses 17, the last
        // index, even though it is listed second.
        NeedleCheckCase<?> mNeedleCheckCase2 = new NeedleCheckCase<>(null, new IndexedAccessor(17), false, "getBoolean", "mdcc_needle_check:boolean_1_false");
        NeedleCheckCase<?> mNeedleCheckCase3 = new NeedleCheckCase<>(null, new IndexedAccessor(1), 1L, "getLong", "mdcc_needle_check:long_1");
        NeedleCheckCase<?> mNeedleCheckCase4 = new NeedleCheckCase<>(null, new IndexedAccessor(2), 0.1d, "getDouble", "mdcc_needle_check:double_1");
        NeedleCheckCase<?> mNeedleCheckCase5 = new NeedleCheckCase<>(null, new IndexedAccessor(3), "some string 1", "getString", "mdcc_needle_check:string_1");
        NeedleCheckCase<?> mNeedleCheckCase6 = new NeedleCheckCase<>(null, new IndexedAccessor(4), true, "getBoolean", "mdcc_needle_check:boolean_2");
        NeedleCheckCase<?> mNeedleCheckCase7 = new NeedleCheckCase<>(null, new IndexedAccessor(5), false, "getBoolean", "mdcc_needle_check:boolean_2_false");
        NeedleCheckCase<?> mNeedleCheckCase8 = new NeedleCheckCase<>(null, new IndexedAccessor(6), 2L, "getLong", "mdcc_needle_check:long_2");
        NeedleCheckCase<?> mNeedleCheckCase9 = new NeedleCheckCase<>(null, new IndexedAccessor(7), 0.2d, "getDouble", "mdcc_needle_check:double_2");
        NeedleCheckCase<?> mNeedleCheckCase10 = new NeedleCheckCase<>(null, new IndexedAccessor(8), "some string 2", "getString", "mdcc_needle_check:string_2");
        NeedleCheckCase<?> mNeedleCheckCase11 = new NeedleCheckCase<>(null, new IndexedAccessor(9), true, "getDeviceBoolean", "mdcc_needle_check:boolean_3");
        NeedleCheckCase<?> mNeedleCheckCase12 = new NeedleCheckCase<>(null, new IndexedAccessor(10), 3L, "getDeviceLong", "mdcc_needle_check:long_3");
        NeedleCheckCase<?> mNeedleCheckCase13 = new NeedleCheckCase<>(null, new IndexedAccessor(11), 0.3d, "getDeviceDouble", "mdcc_needle_check:double_3");
        NeedleCheckCase<?> mNeedleCheckCase14 = new NeedleCheckCase<>(null, new IndexedAccessor(12), "some string 3", "getDeviceString", "mdcc_needle_check:string_3");
        // Only these four server-getter cases pass a non-null policy.
        NeedleCheckCase<?> mNeedleCheckCase15 = new NeedleCheckCase<>(defaultPolicy, new IndexedAccessor(13), true, "getServerBoolean", "mdcc_needle_check:boolean_4");
        NeedleCheckCase<?> mNeedleCheckCase16 = new NeedleCheckCase<>(defaultPolicy, new IndexedAccessor(14), 4L, "getServerLong", "mdcc_needle_check:long_4");
        NeedleCheckCase<?> mNeedleCheckCase17 = new NeedleCheckCase<>(defaultPolicy, new IndexedAccessor(15), 0.4d, "getServerDouble", "mdcc_needle_check:double_4");
        NeedleCheckCase<?> mNeedleCheckCase18 = new NeedleCheckCase<>(defaultPolicy, new IndexedAccessor(16), "some string 4", "getServerString", "mdcc_needle_check:string_4");
        // The on-init suite holds exactly cases 1 to 5: two booleans, a long, a double and a
        // string.
        onInitTestSuite = Arrays.asList(mNeedleCheckCase1, mNeedleCheckCase2, mNeedleCheckCase3, mNeedleCheckCase4, mNeedleCheckCase5);
        // The after-fetch suite holds cases 6 to 18. NeedleCheckPhase reads these lists during its
        // own initialization, so this static block must not refer to NeedleCheckPhase, or a phase
        // could capture a null suite.
        afterFetchTestSuite = Arrays.asList(
            mNeedleCheckCase6, 
            mNeedleCheckCase7, 
            mNeedleCheckCase8, 
            mNeedleCheckCase9, 
            mNeedleCheckCase10, 
            mNeedleCheckCase11, 
            mNeedleCheckCase12, 
            mNeedleCheckCase13, 
            mNeedleCheckCase14, 
            mNeedleCheckCase15, 
            mNeedleCheckCase16, 
            mNeedleCheckCase17, 
            mNeedleCheckCase18);
    }

    public NeedleCheck(Context context, ConfigProvider configProvider, NeedleCheckPhase phase) {
        super(context);
        this.configStore = configProvider;
        this.phase = phase;
    }
}
