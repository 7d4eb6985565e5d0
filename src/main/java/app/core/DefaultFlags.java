/*
 * Builds three flag sources at construction, each through LazyFactory.createLazy with the same
 * mode and a preference object seeded with a default: false, 0, and the value
 * StringUtils.readBool() returns.
 */
package app.core;

public final class DefaultFlags {
    public final EventSource debugFlag;
    public final EventSource retryCount;
    public final EventSource onDemandFlag;

    public DefaultFlags() {
        Boolean debugDefault = false;
        this.debugFlag = LazyFactory.createLazy(AppConstants.LAZY_MODE, new HulkUiPref(debugDefault));
        Integer retryDefault = 0;
        this.retryCount = LazyFactory.createLazy(AppConstants.LAZY_MODE, new RldsVersionPref(retryDefault));
        Boolean readBool = StringUtils.readBool();
        this.onDemandFlag = LazyFactory.createLazy(AppConstants.LAZY_MODE, new GazeControlsPref(readBool));
    }
}
