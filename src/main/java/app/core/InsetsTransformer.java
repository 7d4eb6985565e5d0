package app.core;

/**
 * Maps window insets to the insets to apply.
 */
public interface InsetsTransformer {
    InsetsCompat transform(InsetsCompat insetsCompat);
}
