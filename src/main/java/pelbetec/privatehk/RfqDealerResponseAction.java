/*
 * Hotkey action that answers a quote request on a selected scanner contract row. It posts a dealer
 * price on the contract's top quote and fires a market data update. Rows of any other type are
 * ignored.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;
import jclient.record.TopQuote;
import jclient.TableRow;

import jfix.SideUtil;

class RfqDealerResponseAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    RfqDealerResponseAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final boolean debug = PrivateHotkeyAction.debugMode;
        final TableRow selected = app.activePage().selectedRow();
        if( selected instanceof scanner.ContractRow) {
            final scanner.ContractRow row = (scanner.ContractRow) selected;
            final TopQuote quote = row.contract().marketData().topQuote();
            // On the sell side only an ask of 101 for size 1 is posted. The buy side falls through
            // to a bid of 99 for size 5. In debug mode the ask is posted whatever the side.
            if( !debug && !SideUtil.isBuy( row.side())) {
                quote.setAskOnExchange( 101., 1, "");
                row.contract().marketData().fireUpdate();
                return;
            }
            if( !debug) {
                quote.setBidOnExchange( 99., 5, "");
            }
            if( debug) quote.setAskOnExchange( 101., 1, "");
            row.contract().marketData().fireUpdate();
        }
    }

}
