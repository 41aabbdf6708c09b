/*
 * Right-aligned "Ask Size" table column that shows the size of a BookEntry row and null for any
 * other row.
 */
package lannovio.columns;

import javax.swing.SwingConstants;

import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.TickerColumn;

import lannovio.BookEntry;

/**
 * Size of the depth level of the row on the ask side.
 */
public class MktDepthAskColumn extends TickerColumn {
    private static final long serialVersionUID = 1L;

    public MktDepthAskColumn() {
        // Column id 0, the same id the bid size column uses.
        super(0, ChartEntity.TICKER);
        m_headerText = "Ask Size";
        m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public Object getDisplayValue(TableRow tr) {
        // The int size is boxed as an Integer; a row that is not a BookEntry gives null.
        return tr instanceof BookEntry ? Integer.valueOf(((BookEntry) tr).getSize()) : null;
    }
}
