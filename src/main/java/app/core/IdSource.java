package app.core;

/** The shared id generator. */
public final class IdSource {
    public static final IdGenerator generator = new IdGenerator();
}
