package X;

/**
 * The stereo renderer's name for the shared string helpers; they are app.core.StringUtils.
 */
public final class StringUtils extends app.core.StringUtils {
}
