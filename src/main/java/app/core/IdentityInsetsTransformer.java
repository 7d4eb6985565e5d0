/*
 * InsetsTransformer that returns the very same insets object it receives, unchanged.
 */
package app.core;

public final class IdentityInsetsTransformer implements InsetsTransformer {

    @Override
    public final InsetsCompat transform(InsetsCompat insetsCompat) {
        return insetsCompat;
    }
}
