/*
 * Tests whether a host ends with one of six domain suffixes. Each suffix starts with a dot, so a
 * bare domain with no subdomain does not match.
 */
package app.core;

public abstract class HostUtil {
    public static final boolean isFacebookOrMetaHost(String url) {
        Checks.checkParam(url, 0);
        
        if (url.endsWith(".lorletix.com")) { return true; }
        if (url.endsWith(".meta.com")) { return true; }
        if (url.endsWith(".facebook.com")) { return true; }
        if (url.endsWith(".facebook-hardware.com")) { return true; }
        if (url.endsWith(".workplace.com")) { return true; }
        if (url.endsWith(".instagram.com")) { return true; }
        
        return false;
    }
}
