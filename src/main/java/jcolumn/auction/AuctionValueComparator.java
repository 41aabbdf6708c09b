package jcolumn.auction;

import jclient.OrderContext;
import jclient.TableRow;

import jcolumn.sort.DoubleComparator;

/**
 * comparator for auction columns by their numeric value
 */
class AuctionValueComparator extends DoubleComparator {

    /**
     * The column whose getSortValue supplies the numbers compared.
     */
    final AbstractAuctionColumn column;
    
    AuctionValueComparator(AbstractAuctionColumn column) {
        super();
        this.column = column;
    }
    
    /**
     * Rows with an empty context get Double.MAX_VALUE, and getSortValue is not called for them.
     */
    @Override
    public double sortValue(TableRow row) {
        if (OrderContext.isEmpty(row.getContext())) {
            return Double.MAX_VALUE;
        } else {
            return column.getSortValue(row);
        }
    }

    @Override
    protected boolean isNumeric() {
        return true;
    }
    
}
