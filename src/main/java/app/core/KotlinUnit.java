package app.core;

/** Unit under another name. */
public interface KotlinUnit {
    KotlinUnit INSTANCE = Unit.INSTANCE;
}
