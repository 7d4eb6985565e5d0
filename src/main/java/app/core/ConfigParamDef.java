package app.core;

/** A param of the params map: its type code (1 boolean, 2 long, 3 string, 4 double). */
public final class ConfigParamDef {
    public final int type;

    public ConfigParamDef(int type) {
        this.type = type;
    }
}
