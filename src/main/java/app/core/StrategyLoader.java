package app.core;

/**
 * Loads libraries by its strategy.
 */
public final class StrategyLoader {
    public final BaseLoadStrategy strategy;

    public StrategyLoader(BaseLoadStrategy strategy) {
        this.strategy = strategy;
    }
}
