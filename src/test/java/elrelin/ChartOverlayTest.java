package elrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Commands applied to the contract rows of a security-definition result.
 */
class ChartOverlayTest {

    @Test
    void commandsChangeTheRows() {
        SecurityDefinition def = new SecurityDefinition();
        def.setSymbol("IBM");
        def.setExchange("NYSE");
        ContractRow row = new ContractRow(def, 3);
        ChartOverlay overlay = new ChartOverlay();

        row.apply(overlay.text("International Business Machines"));
        row.apply(overlay.primaryText("first"));
        row.apply(overlay.secondaryText("second"));
        row.apply(overlay.value(42));
        row.apply(overlay.settlement('c'));
        row.apply(overlay.flag("A"));
        row.apply(overlay.flag("B"));
        row.apply(overlay.removeFlag("A"));

        assertEquals("International Business Machines", row.getAttributes().getText());
        assertEquals("first", overlay.getPrimary(3));
        assertEquals("second", overlay.getSecondary(3));
        assertEquals(42, row.getValue());
        assertEquals(SettlementMethod.CASH_BALLANCE, row.getSettlementMethod());
        assertEquals(Arrays.asList("B"), row.getAttributes().getFlags());
        assertEquals("IBM", row.buildRow(Arrays.asList(ColumnIdEnum.SYMBOL, ColumnIdEnum.EXCHANGE), null)[0]);
    }
}
