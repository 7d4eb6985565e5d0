package X;

/** app.core.CompatUtils under the name some callers use. */
public abstract class CompatUtils extends app.core.CompatUtils {
}
