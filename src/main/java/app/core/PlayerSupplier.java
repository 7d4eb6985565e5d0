package app.core;

/**
 * Supplies the player's analytics sink; given by OCHeroUtilsModule.
 */
public interface PlayerSupplier extends AnalyticsSink {
}
