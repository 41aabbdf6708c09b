package jcolumn.volatility;

import javax.swing.table.TableCellRenderer;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.OrderColumn;

import jtable.basic.DataTable;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

/**
 * Order type of volatility orders, with a tag in front when the order carries a delta-neutral
 * hedge; the tag is highlighted while the hedge is active.
 */
public class DeltaNeutralOrderTypeColumn extends OrderColumn {
    private static final long serialVersionUID = 1L;

    private transient TableCellRenderer renderer;

    public DeltaNeutralOrderTypeColumn() {
        super(0, ChartEntity.ORDER);
        m_headerText = "Type";
    }

    /** Tag shown before the order type, or null when the order has no delta-neutral hedge. */
    static FieldTag getTag(TableRow row) {
        FixOrder order = row == null ? null : row.getOrder();
        if (order == null || !order.hasDeltaNeutralOrder()) {
            return null;
        }
        return order.isDeltaNeutralActive() ? TagLabels.HIGHLIGHTED : TagLabels.DELTA_NEUTRAL;
    }

    @Override
    public Object getValue(TableRow tr) {
        FixOrder order = getOrder(tr);
        return order == null ? null : order.getOrderType();
    }

    @Override
    public TableCellRenderer getRenderer(DataTable table) {
        if (renderer == null) {
            renderer = new TagCellRenderer();
        }
        return renderer;
    }
}
