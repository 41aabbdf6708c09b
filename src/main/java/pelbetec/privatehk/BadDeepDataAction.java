/*
 * Hotkey action that pushes a synthetic order book into the deep book of the active page's
 * selected contract. The book is built around that contract's price and minimum tick, and only
 * when private hotkeys are allowed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.DeepData;

import jclient.Contract2;
import jclient.App;
import jclient.record.RecordWriter;

class BadDeepDataAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    BadDeepDataAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    /**
     * Counts presses; its parity picks which book shape the next press builds, so successive
     * presses alternate between the two.
     */
    private int m_stateCount;

    @Override
    public void perform( final App app, final Component selComp) {
        final Contract2 ec = app.activePage().selectedContract();
        if( ec != null && app.permissions().isPrivateHotkeysAllowed() ) {
            // Despite the variable name, the base price is the contract's last trade price.
            final double currentBid = ec.marketData().last();
            final double currentTick = ec.tradingRules().priceIncrement().minTick();
            String bookText = null;
            // alternates between a five level book and a single price
            switch( m_stateCount++ % 2) {
            case 0:
                bookText = "" + currentBid + "" + (currentBid + currentTick * 1.0)
                        + "" + (currentBid - currentTick * 1.0) + "" + (currentBid + currentTick * 2.0)
                        + "" + (currentBid + currentTick * 3.0);
                break;
            case 1:
                bookText = "" + (currentBid);
                break;
            }
            // The text is parsed with the contract's minimum tick, and the result is tied to the
            // contract before the deep book takes it.
            final DeepData dd = RecordWriter
                    .parseDeepData( bookText, currentTick);
            dd.setContract( ec);
            ec.deepBook().update( dd);
        }
    }

}
