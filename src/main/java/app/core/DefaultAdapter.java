/*
 * AdapterBase subclass whose two constructors add no state of their own.
 */
package app.core;

public final class DefaultAdapter extends AdapterBase {
    public DefaultAdapter() {
        super();
    }

    public DefaultAdapter(int i) {
    }
}
