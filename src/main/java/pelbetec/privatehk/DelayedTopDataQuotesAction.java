/*
 * Hotkey action that resolves the selected component's contract at once and, 5000 ms later through
 * the Scheduler, runs a TopSubscribeTask built with this action and that contract.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.OrderContext;
import jclient.App;

import pelbetec.selection.Selection;

import jutils.thread.Scheduler;

class DelayedTopDataQuotesAction extends PrivateHotkeyAction {
    final SimulationMgr m_mgr;

    DelayedTopDataQuotesAction( final SimulationMgr mgr, final String params) {
        super( params);
        m_mgr = mgr;
    }

    @Override
    public void perform( final App app, final Component selComp) {
        final OrderContext ec = Selection.contractOf(selComp);
        Scheduler.runLater( 5000,
                new TopSubscribeTask( this, ec));
    }

}
