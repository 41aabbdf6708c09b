package feature.configure.data_holders.avgprice;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats average prices with the number of decimals set for where they are shown.
 */
public class AveragePriceFormater {

    /** Where an average price is shown. */
    public enum TYPE {
        GENERIC,
        BLOTTER
    }

    private AveragePriceFormater() {
    }

    public static String format(double price, int decimals) {
        return BigDecimal.valueOf(price).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
