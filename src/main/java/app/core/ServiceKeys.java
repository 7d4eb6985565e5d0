package app.core;

/**
 * The ids of the app's static bindings (StaticBindingFactory.createStaticBinding) under the names
 * their users look them up by.
 */
public class ServiceKeys {
    public static final int ACCOUNT_LOGGER_SERVICE = 3;
    /** A set binding; its members are empty here. */
    public static final int VIEW_MANAGERS = 9;
    public static final int ANALYTICS_FACTORY = 6;
    public static final int PACKAGE_SERVICE = 7;
    public static final int DEVICE_FLAG_SETTER = 11;
    public static final int CONFIG = 12;
    public static final int CONFIG_PROVIDER = 12;
    public static final int CONFIG_SERVICE = 12;
    public static final int ACCOUNT_AUTH_PROVIDER = 14;
    public static final int AUTH_KEY = 14;
    public static final int MANAGED_MODE_CONTROLLER = 20;
    public static final int RESTRICTED_APP_LAUNCHER = 21;
    public static final int POST_LAUNCH = 21;
    public static final int STEREO_VIEW = 23;
    public static final int WINDOW_MANAGER = 24;
    /** The binding that gives the token store its AuthConfig. */
    public static final int TOKEN_SERVICE = 26;
    public static final int ULTRALIGHT = 32;

    protected ServiceKeys() {
    }
}
