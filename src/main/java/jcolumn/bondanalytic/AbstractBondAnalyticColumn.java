package jcolumn.bondanalytic;

import torlerel.TorleRelTag;
import torlerel.TorleRelTags;

import javax.swing.SwingConstants;

import jcolumn.AnalyticColumn;
import jcolumn.BondColumn;
import jcolumn.TickDataColumn;

/**
 * Parent of the bond analytic columns: duration, convexity, hedge ratio, value of bps.
 */
public abstract class AbstractBondAnalyticColumn extends BondColumn implements TickDataColumn, AnalyticColumn {

    public static int flag;

    /**
     * Every bond analytic column is right-aligned.
     */
    public AbstractBondAnalyticColumn(int pid, int colId) {
        super(pid, colId);
        m_alignment = SwingConstants.RIGHT;    
    }
    
    /**
     * Subscribes only to the BOND_ANALYTIC tick type; a new array on each call.
     */
    public TorleRelTag[] getDataTypes() {
        return new TorleRelTag[] {TorleRelTags.BOND_ANALYTIC};  
    }

}
