package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Prices are rounded to the rule's own decimals, whatever rule used the shared formatter before.
 */
class PriceFormatRuleTest {

    @Test
    void validatePriceRoundsToTheRulesOwnDecimals() throws Exception {
        PriceFormatRule twoDecimals = new PriceFormatRule();
        twoDecimals.setDecimals(2);
        PriceFormatRule fourDecimals = new PriceFormatRule();
        fourDecimals.setDecimals(4);

        assertEquals("1.2346", fourDecimals.formatPrice(1.23456));
        assertEquals(1.23, twoDecimals.validatePrice(1.23456, false, null));
        assertEquals(1.23, twoDecimals.validatePriceQuietly(1.23456, null));
    }
}
