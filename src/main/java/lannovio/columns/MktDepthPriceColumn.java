package lannovio.columns;

import javax.swing.SwingConstants;

import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.TickerColumn;

import lannovio.BookEntry;

/**
 * Price of the depth level of the row.
 */
public class MktDepthPriceColumn extends TickerColumn {
    private static final long serialVersionUID = 1L;

    public MktDepthPriceColumn() {
        // an id apart from the size columns' (0), which a layout keeps one column of
        super(1, ChartEntity.TICKER);
        m_headerText = "Price";
        m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public Object getDisplayValue(TableRow tr) {
        // the level's price in ticks times the tick size, rounded off the binary fraction it carries
        return tr instanceof BookEntry ? Double.valueOf(Math.round(((BookEntry) tr).getPrice() * 1e8) / 1e8) : null;
    }
}
