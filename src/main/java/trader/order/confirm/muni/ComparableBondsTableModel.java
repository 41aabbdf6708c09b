package trader.order.confirm.muni;

import jclient.OrderContext;

import elrelin.ColumnIdEnum;
import elrelin.ColumnIdList;
import elrelin.ColumnSet;
import elrelin.SecurityTableModel;

import trader.common.tag.TagLabels;

/**
 *  table model of the comparable bonds table.
 */
@SuppressWarnings({"serial","unchecked"})
public class ComparableBondsTableModel extends SecurityTableModel {
    // The cast holds because the constructor always passes a BondRowSource as the data.
    public BondRowSource getSource() {
        return (BondRowSource) super.getData();
    }

    ComparableBondsTableModel( ColumnIdList columns, BondRowSource source )
    {
        super(new ColumnSet(columns),source);
    }

    @Override
    public Object getValueAt( int row, int column ) {
        // MuniOrderConfirm.getCellValue takes precedence. Only a null from it falls back to the
        // base model's value.
        ColumnIdEnum cie = (ColumnIdEnum) getColumns().get(column);
        OrderContext bond = getRow(row);
        Object result = MuniOrderConfirm.getCellValue(bond,cie);

        if(result != null)
            return result;
        else
            return super.getValueAt(row,column);
    }

    /**
     *  returns a particular row
     */
    public OrderContext getRow( int row ) {
        // The row index goes straight to BondRowSource, so the table rows follow that list's
        // current order.
        return getSource().getBond(row);
    }

    /** A row holds a security when it has a bond. */
    public boolean isSecurityRow( int row ) {
        return getRow(row) != null;
    }

    /** The bond of a row. */
    public OrderContext getSecurity( int row ) {
        return getRow(row);
    }

    /**
     *  returns the formatted column name for the table header
     */
    @Override
    protected String getColumnTitle( ColumnIdEnum column ) {
        // Columns not listed here fall through to the base class title.
        switch(column)
        {
            case LAST_PRICE : return TagLabels.LAST_PRICE.text();
            case LAST_SIZE : return TagLabels.LAST_SIZE.text();
            case LAST_TRADE_DATE : return TagLabels.LAST_TRADE_DATE.text();
            case BID_PRICE: return TagLabels.BID_PRICE.text();
            case BID_SIZE : return TagLabels.BID_SIZE.text();
            case ASK_PRICE: return TagLabels.ASK_PRICE.text();
            case ASK_SIZE : return TagLabels.ASK_SIZE.text();
            case YTW: return TagLabels.YTW.text();
            case COUPON: return TagLabels.COUPON.text();
            case MATURITY: return TagLabels.MATURITY.text();
            case BOND_TYPE: return TagLabels.BOND_TYPE.text();
            case ORGANIZATION_TYPE: return TagLabels.ORGANIZATION_TYPE.text();
            case DEBT_CLASS: return TagLabels.DEBT_CLASS.text();
            case WATCH_LIST: return TagLabels.WATCH_LIST.text();
         }

        return super.getColumnTitle(column);
    }
}
