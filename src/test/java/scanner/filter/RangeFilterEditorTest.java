/*
 * Builds a FilterBuilder over one price range filter and types values into its minimum and maximum
 * text fields. buildFilter throws DisplayException for a minimum of 10 above a maximum of 5.
 * isValidFilter is checked only after the maximum field's focus-lost listeners have run. Once the
 * maximum is 20, the filter is valid and holds both values as text under the field keys.
 */
package scanner.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;
import trader.common.DisplayException;
import trader.common.document.TextInputField;

/** Advanced filter editor: a numeric range whose minimum is above its maximum does not validate. */
class RangeFilterEditorTest {
    @Test
    void minimumAboveMaximumGivesTheValidationError() throws Exception {
        // Headless mode is set before the test creates any Swing component.
        System.setProperty("java.awt.headless", "true");
        RangeFilter price = new RangeFilter(new DoubleField("priceAbove", "Price Above", null),
            new DoubleField("priceBelow", "Price Below", null), "price");
        FilterBuilder editor = new FilterBuilder(Collections.singletonList(price), new AdvancedFilter(), false);
        TextInputField min = (TextInputField) price.getMinField().getComponent();
        TextInputField max = (TextInputField) price.getMaxField().getComponent();

        min.setText("10");
        max.setText("5");
        // buildFilter reads the current texts itself, so it throws without any focus change.
        assertThrows(DisplayException.class, editor::buildFilter);
        // The valid flag is read only after focusLost has run the field's listeners.
        leave(max);
        assertFalse(editor.isValidFilter());

        max.setText("20");
        leave(max);
        assertTrue(editor.isValidFilter());
        assertEquals("10", editor.getFilter().getValue("priceAbove"));
        assertEquals("20", editor.getFilter().getValue("priceBelow"));
    }

    /** The field loses the focus, as when the user tabs out of it. */
    private static void leave(TextInputField field) {
        // Each registered focus listener is called directly with a FOCUS_LOST event, so no real
        // focus change is needed, and this also works in headless mode.
        for (FocusListener l : field.getFocusListeners()) {
            l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        }
    }
}
