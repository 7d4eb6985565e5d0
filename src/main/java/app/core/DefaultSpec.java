/*
 * BaseSpec subclass exposing one shared EMPTY Marker; both constructors add no state.
 */
package app.core;

public final class DefaultSpec extends BaseSpec {

    public static final Marker EMPTY = new Marker();

    public DefaultSpec() {
    }

    public DefaultSpec(int i) {
    }
}
