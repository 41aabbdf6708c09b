/*
 * Builds one contract row with index 3 from a security definition and applies a chain of commands
 * made by a RowValueCollector. It then checks where each result lands: text, value, settlement and
 * flags on the row, and the primary and secondary texts in the collector under the row's index.
 */
package elrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Commands applied to the contract rows of a security-definition result.
 */
class RowValueCollectorTest {

    @Test
    void commandsChangeTheRows() {
        SecurityDefinition def = new SecurityDefinition();
        def.setSymbol("IBM");
        def.setExchange("NYSE");
        ContractRow row = new ContractRow(def, 3);
        RowValueCollector collector = new RowValueCollector();

        row.apply(collector.text("International Business Machines"));
        row.apply(collector.primaryText("first"));
        row.apply(collector.secondaryText("second"));
        row.apply(collector.value(42));
        // The character 'c' is expected to give SettlementMethod.CASH_BALLANCE on the row.
        row.apply(collector.settlement('c'));
        row.apply(collector.flag("A"));
        row.apply(collector.flag("B"));
        // Flag A and then B are added, and A is removed, leaving only B.
        row.apply(collector.removeFlag("A"));

        assertEquals("International Business Machines", row.getAttributes().getText());
        assertEquals("first", collector.getPrimary(3));
        assertEquals("second", collector.getSecondary(3));
        assertEquals(42, row.getValue());
        assertEquals(SettlementMethod.CASH_BALLANCE, row.getSettlementMethod());
        assertEquals(Arrays.asList("B"), row.getAttributes().getFlags());
        // SYMBOL is the first column asked for, so element 0 of the built row is the definition's
        // symbol.
        assertEquals("IBM", row.buildRow(Arrays.asList(ColumnIdEnum.SYMBOL, ColumnIdEnum.EXCHANGE), null)[0]);
    }
}
