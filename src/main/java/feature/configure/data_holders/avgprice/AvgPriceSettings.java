/*
 * Keeps the decimals used for average prices in one shared instance. apply refreshes them from the
 * UI settings and format uses them.
 */
package feature.configure.data_holders.avgprice;

import jclient.TradingClient;

/**
 * Process-wide decimals of average prices, taken from the UI settings.
 */
public final class AvgPriceSettings {

    public static final AvgPriceSettings INSTANCE = new AvgPriceSettings();

    /**
     * These defaults stay until apply finds loaded UI settings; volatile makes an update visible
     * to other threads.
     */
    private volatile int genericDecimals = 3;
    private volatile int blotterDecimals = 5;

    private AvgPriceSettings() {
    }

    /** Takes the decimals of the loaded UI settings. */
    public void apply() {
        TradingClient client = TradingClient.getInstance();
        if (client == null || client.getSettings() == null || client.getSettings().getUISettings() == null) {
            return;
        }
        genericDecimals = client.getSettings().getUISettings().getAvgPricePrecision(AveragePriceFormater.TYPE.GENERIC);
        blotterDecimals = client.getSettings().getUISettings().getAvgPricePrecision(AveragePriceFormater.TYPE.BLOTTER);
    }

    public int getDecimals(AveragePriceFormater.TYPE type) {
        // Any type other than BLOTTER, null included, uses the generic decimals; for example,
        // 1.23456 with 3 decimals formats as "1.235".
        return type == AveragePriceFormater.TYPE.BLOTTER ? blotterDecimals : genericDecimals;
    }

    public String format(double price, AveragePriceFormater.TYPE type) {
        return AveragePriceFormater.format(price, getDecimals(type));
    }
}
