package jcolumn.auction;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import torlerel.TorleRelTag;
import torlerel.TorleRelTags;

import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.TickDataColumn;
import jcolumn.TickerColumn;
import jcolumn.sort.DoubleComparator;
import jcolumn.sort.SortSpec;

import jxmlable.DontObfuscate;

/**
 * Base for the auction price, auction volume and imbalance columns
 */
public abstract class AbstractAuctionColumn extends TickerColumn implements TickDataColumn, DontObfuscate {
    
    /**
     * One comparator per column, shared by every sort direction; it orders rows by this column's
     * getSortValue.
     */
    private final transient DoubleComparator sorter = new AuctionValueComparator(this);

    public static int flag;
    
    /**
     * extract value from row
     * @param row - row to analyze
     * @return value
     */
    public abstract double getSortValue(TableRow row);
       
    /**
     * Every auction column charts as ChartEntity.AUCTION and is right-aligned; pid and cid pass
     * straight to TickerColumn.
     */
    public AbstractAuctionColumn(int pid, int cid) {
        super(pid, cid, ChartEntity.AUCTION);
        m_alignment = SwingConstants.RIGHT;    
    }
    
    /**
     * The sort direction is not consulted; the same comparator is always returned.
     */
    @Override
    public Comparator getComparator(SortSpec sortDirection) {
        return sorter;
    }
    
    /**
     * Builds a new array on every call.
     */
    public TorleRelTag[] getDataTypes() {
        return new TorleRelTag[] {TorleRelTags.AUCTION};
    }

    @Override
    public SelectorGroup getSelectorGroup() {
        return SelectorGroups.AUCTION;
    }
}
