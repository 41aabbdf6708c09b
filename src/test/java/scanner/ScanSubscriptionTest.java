/*
 * Parses a scan parameter XML holding one instrument, a location tree with one parent and two
 * child locations, and one scan type, then builds a scan subscription from it. Building fails with
 * DisplayException until locations are chosen through applyLocationString. After that, the
 * subscription's exchange joins the route exchanges of the chosen locations. The choice is applied
 * to the tree object that fromInstrument later receives, so it has to come before building.
 */
package scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jxmlable.XmlParser;
import trader.common.DisplayException;

/** Scan subscription built from the parameter XML's location tree and the user's chosen locations. */
class ScanSubscriptionTest {
    /**
     * The "US Stocks" parent holds two children: STK.US.MAJOR, routed to SMART, and STK.US.MINOR,
     * routed to PINK and marked delayed.
     */
    static final String PARAMETERS = "<ScanParameterResponse><m_instrumentList>"
        + "<Instrument><m_name>US Stocks</m_name><m_type>STK</m_type><m_secType>STK</m_secType></Instrument>"
        + "</m_instrumentList><m_locationTree><m_locations><Location><m_displayName>US Stocks</m_displayName>"
        + "<m_locationCode>STK.US</m_locationCode><m_instruments>STK</m_instruments><m_locations>"
        + "<Location><m_displayName>Listed</m_displayName><m_locationCode>STK.US.MAJOR</m_locationCode>"
        + "<m_instruments>STK</m_instruments><m_routeExchange>SMART</m_routeExchange></Location>"
        + "<Location><m_displayName>OTC</m_displayName><m_locationCode>STK.US.MINOR</m_locationCode>"
        + "<m_instruments>STK</m_instruments><m_routeExchange>PINK</m_routeExchange><m_delayed>true</m_delayed></Location>"
        + "</m_locations></Location></m_locations></m_locationTree><m_scanTypeList><ScanType>"
        + "<m_displayName>Top % Gainers</m_displayName><m_scanCode>TOP_PERC_GAIN</m_scanCode></ScanType>"
        + "</m_scanTypeList></ScanParameterResponse>";

    @Test
    void subscriptionTakesTheChosenLocations() throws Exception {
        ScanParameterResponse params = new ScanParameterResponse();
        XmlParser.parse(params, PARAMETERS);
        assertTrue(params.hasData());
        Instrument stocks = (Instrument) params.getInstrumentList().get(0);
        LocationTree tree = params.getLocationTree();

        // No location has been chosen yet, so building throws.
        assertThrows(DisplayException.class,
            () -> ScanSubscription.fromInstrument(stocks, "TOP_PERC_GAIN", new Filter(), tree, false, false, false));

        // The location codes are separated by semicolons; both children are chosen here.
        ScanParameterResponse.applyLocationString("STK.US.MAJOR;STK.US.MINOR", tree);
        ScanSubscription sub = ScanSubscription.fromInstrument(stocks, "TOP_PERC_GAIN", new Filter(), tree, false, false, false);
        assertEquals("STK", sub.getInstrument());
        assertEquals("TOP_PERC_GAIN", sub.getScanCode());
        // The route exchanges of the two chosen locations, MAJOR then MINOR, are joined with ';'
        // to give SMART;PINK.
        assertEquals("SMART;PINK", sub.getExchange());
        // The instrument's location names resolve to the parent's display name.
        assertEquals("US Stocks", tree.getDisplayName(stocks.getLocationNames()));
    }
}
