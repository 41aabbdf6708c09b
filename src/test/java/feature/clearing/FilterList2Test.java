package feature.clearing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.FixConstants;

/**
 * The clearing list the server sends is parsed into entries that match clearing codes; an order
 * panel's contract is in the clearing groups of its exchange and currency.
 */
class FilterList2Test {
    private static String fields(String... f) {
        return String.join(FixConstants.FIELD_SEPARATOR, f);
    }

    @Test
    void parsesEntriesOfServerList() {
        FilterList2 list = new FilterList2(fields("6411=Clearing", "6413=K1", "6415=C1", "6416=Desk A", "6420=CLR1",
                "6415=C2", "6416=Desk B", "6417=1", "6420=CLR2", "6414=0"));
        assertEquals("Clearing", list.getTitle());
        assertEquals(2, list.getEntryCount());
        assertEquals("Desk A", list.getEntry(0).getName());
        assertTrue(list.matchesEntry("clr1"));
        assertFalse(list.matchesEntry("CLR2"));
        assertTrue(list.checkMatch("CLR2"));
        assertTrue(list.containsName("K1"));
    }

    @Test
    void contractGroupsAreItsExchangeAndCurrency() {
        jclient.Contract2 ibm = new jclient.Contract2(8314, "IBM", jfix.PositionType2.STOCK, "NYSE", "USD");
        assertEquals(java.util.List.of("NYSE", "USD"), jfix.ContractGroups.listFor(ibm));
    }
}
