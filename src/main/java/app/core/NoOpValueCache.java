/*
 * ConfigListener that ignores every value it receives and reports an empty string as its key; both
 * constructors do nothing.
 */
package app.core;

public final class NoOpValueCache implements ConfigListener {
    public NoOpValueCache() {
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void onValue(Object obj, String str, String str2) {
    }

    public NoOpValueCache(int i) {
    }
}
