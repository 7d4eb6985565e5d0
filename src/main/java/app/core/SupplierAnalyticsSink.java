package app.core;

import java.util.Map;

/**
 * Passes player analytics on to the supplier given by OCHeroUtilsModule.
 */
public final class SupplierAnalyticsSink implements AnalyticsSink {
    public final PlayerSupplier supplier;

    public SupplierAnalyticsSink(PlayerSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void onAnalyticsEvent(String event, Map<String, Object> payload) {
        supplier.onAnalyticsEvent(event, payload);
    }
}
