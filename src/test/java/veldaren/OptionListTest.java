/*
 * Toggles entries of an OptionList over three exchanges and checks isAllSelected, index 0 and
 * getSelectedOptions after each step.
 */
package veldaren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The option list: the "ALL" entry selects every value, single entries toggle.
 */
class OptionListTest {

    @Test
    void allEntryAndTogglesSelectValues() {
        System.setProperty("java.awt.headless", "true");
        OptionList list = new OptionList(new Object[] {"NYSE", "ARCA", "ISLAND"});

        // Index 0 is the ALL entry, so each option sits one index later than in the array; index 2
        // is ARCA.
        OptionList.toggleAt(list, 0); // "ALL"
        assertTrue(list.isAllSelected());
        assertArrayEquals(new Object[] {"NYSE", "ARCA", "ISLAND"}, list.getSelectedOptions());

        OptionList.toggleAt(list, 2); // ARCA off
        assertFalse(list.isAllSelected());
        // Turning one value off clears the ALL entry as well.
        assertFalse(list.isSelectedIndex(0));
        assertArrayEquals(new Object[] {"NYSE", "ISLAND"}, list.getSelectedOptions());

        list.setSelectedValue("ARCA", true);
        // Selecting ARCA again makes every value selected, and ALL is marked again.
        assertTrue(list.isSelectedIndex(0));
        list.deselectAll();
        assertArrayEquals(new Object[0], list.getSelectedOptions());
    }
}
