/*
 * Checks the instrument and combo input helpers without a server. The expiry list holds a
 * duplicate row, so distinct values, a query and a reset can be told apart. The combo panel keeps
 * its text field and list in step both ways. Leg ratios that cannot be reduced stay as they are.
 */
package jalrorio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import elrelin.Instrument;
import jfix.PositionType2;

/**
 * Combo and delta-hedge input: the underlying list the delta-hedge panel offers by
 * expiry, its query, the combo entry field kept in step with its list, and the legs' ratio reduction.
 */
class ComboInputTest {

    @Test
    void underlyingListByExpiryAndQuery() {
        InstrumentList list = new InstrumentList(PositionType2.UNDERLYING);
        Instrument jun = new Instrument("FUT", "ES", "ES Jun");
        jun.setConid(101);
        Instrument sep = new Instrument("FUT", "ES", "ES Sep");
        sep.setConid(102);
        list.add(jun, "202406", "GLOBEX", "USD");
        list.add(sep, "202409", "GLOBEX", "USD");
        // Adding the same Sep instrument again leaves three rows but still two distinct expiries.
        list.add(sep, "202409", "GLOBEX", "USD");

        assertArrayEquals(new Object[] { "202406", "202409" }, list.getValues(InstrumentList.EXPIRY));

        // Only the expiry criterion is set, and the empty ones exclude nothing: both 202409 rows
        // stay, and the first has conid 102.
        list.query(PositionType2.UNDERLYING, "", "", "202409", "", "", "", "");
        assertEquals(2, list.size());
        assertEquals(102, ((Instrument) list.get(0)).getConid());

        // Reset brings back all three rows, the duplicate included.
        list.reset();
        assertEquals(3, list.size());
    }

    @Test
    void theAllInstrumentsConstantConvertsPricesAsTyped() {
        // ANY's converter returns the typed price unchanged, so 101.25 stays 101.25.
        assertEquals(101.25, Instrument.ANY.getPriceConverter().convert(101.25));
    }

    @Test
    void typedComboSelectsOrAddsListEntry() {
        ComboInputPanel panel = new ComboInputPanel(new Object[] { "1x2", "1x3" });
        panel.comboBox.setSelectedItem("1x3");
        assertEquals("1x3", panel.getText());

        panel.textField.setText("1x2");
        // Called directly with no event: typed text already in the list selects that entry instead
        // of adding it.
        panel.onAction(null);
        assertEquals("1x2", panel.comboBox.getSelectedItem());

        panel.textField.setText("2x3");
        // Text not in the list is appended and selected, so the count goes from 2 to 3.
        panel.onAction(null);
        assertEquals(3, panel.comboBox.getItemCount());
        assertEquals("2x3", panel.comboBox.getSelectedItem());
    }

    @Test
    void reduceLeavesFractionalRatios() {
        // With one ratio of 1.5 there is no whole common factor, so both ratios and the quantity
        // of 1 stay.
        ComboLeg half = new ComboLeg(0, 1, "A", "STK", "SMART", "USD", null, PositionType2.NONE, null, 1.5, 0);
        ComboLeg four = new ComboLeg(1, 2, "B", "STK", "SMART", "USD", null, PositionType2.NONE, null, 4, 0);
        ComboLegDefinition def = new ComboLegDefinition(null, java.util.Arrays.asList(half, four), 1);
        def.reduceRatios();
        assertEquals(1.5, half.ratio());
        assertEquals(4, four.ratio());
        assertEquals(1, def.getQuantity());
    }
}
