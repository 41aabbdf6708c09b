/*
 * Hotkey action that builds a text message for each active contract in the app's registry that has
 * a last order. The message carries the current time, the order's route id and its order id, and
 * goes to the session's message router.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.Contract2;
import jclient.TradedContract;
import jclient.App;
import jclient.FixOrder;

import jfix.FixConstants;
import jfix.TextMessage;

import jutils.DateTimeValue;

class CancelAllRfqsAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    CancelAllRfqsAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final boolean debug = PrivateHotkeyAction.debugMode;
        for( final Contract2 ec : (List<Contract2>) app.contractRegistry().all() ) {
            if( debug || ec.isActive() ) {
                if( ec.lastOrder() != null) {
                    if( !debug) getOutput().println( "" + ec.symbol() + " " + ec.format(true));
                    // The last order is read through a cast to TradedContract, so a contract with
                    // a non-null last order that is not a TradedContract makes this cast throw.
                    final FixOrder o = ((TradedContract) ec).lastOrder();
                    final String currentTime = DateTimeValue.nowString();
                    // Underscores in the assembled text are turned into the FIX field separator
                    // before routing.
                    final String text = new StringBuilder().append( "").append( currentTime).append( "")
                            .append( "").append( o.route().id()).append( "").append( o.orderId()).append( "")
                            .append( "").append( '0').append( "").append( '4').append( "")
                            .append( "").append( currentTime).append( "")
                            .append( "").append( "").toString()
                            .replace('_', FixConstants.SEPARATOR)
                    ;
                    getSession().messageRouter().route( new TextMessage( text));
                }
            }
            // In debug mode the loop stops after the first contract.
            if( debug) return;
        }
    }

}
