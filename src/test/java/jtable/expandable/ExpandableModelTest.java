/*
 * Wraps a four-row table model in an ExpandableModel whose source names each row by its column 0
 * text. It then checks that collapsed mode lists only rows whose name is an active parameter, that
 * expanded mode lists every row, and that the model tracks rows added to the source until release
 * is called.
 */
package jtable.expandable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ExpandableModelTest {

    private static DefaultTableModel source() {
        return new DefaultTableModel(new Object[][] { { "Cash", 1 }, { "Margin", 2 }, { "NetLiq", 3 }, { "Equity", 4 } },
                new Object[] { "Parameter", "Total" });
    }

    private static ExpandableModel model(DefaultTableModel src) {
        final DefaultTableModel s = src;
        // The callback gets a model row index boxed as an Integer and returns that row's Parameter
        // text; setActiveParams matches against this text.
        return new ExpandableModel(null, null, src, new ExpandableSource() {
            public String getText(Object row) {
                return (String) s.getValueAt(((Integer) row).intValue(), 0);
            }
        });
    }

    @Test
    void collapsedShowsOnlyActiveRows() {
        DefaultTableModel src = source();
        ExpandableModel m = model(src);
        m.getRowModel().setActiveParams(new HashSet<Object>(Arrays.asList("Cash", "NetLiq")));
        assertFalse(m.isExpanded());
        assertEquals(2, m.getRowCount());
        assertEquals("NetLiq", m.getValueAt(1, 0));
        // Visible row 1 is NetLiq at model row 2, because Margin at model row 1 is skipped while
        // collapsed.
        assertEquals(2, m.getRowModel().toModelRow(1));
        assertFalse(m.getRowMapping().isVisible(1));
        m.setExpanded(true);
        assertEquals(4, m.getRowCount());
        assertEquals("Margin", m.getValueAt(1, 0));
        assertTrue(m.getRowMapping().isVisible(1));
    }

    @Test
    void followsSourceChangesUntilReleased() {
        DefaultTableModel src = source();
        ExpandableModel m = model(src);
        m.setExpanded(true);
        src.addRow(new Object[] { "Extra", 5 });
        assertEquals(5, m.getRowCount());
        m.release();
        src.addRow(new Object[] { "Late", 6 });
        assertEquals(5, m.getRowCount());
    }
}
