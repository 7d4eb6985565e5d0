package app.core;

public final class ClassHolder {
    public final Class<?> cls;

    public ClassHolder(Class<?> cls) {
        this.cls = cls;
    }
}
