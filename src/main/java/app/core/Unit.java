package app.core;

/** The one value of a call that returns nothing, under every alias. */
public final class Unit implements UnitValue, VoidResult, KotlinUnit, UnitResult, X.Unit, core.VoidResult {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
