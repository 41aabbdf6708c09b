/*
 * Runs the toolbar's Rebalance page action for the account of the window the toolbar belongs to,
 * and fires it at once with an event from the given component. The account is looked up when the
 * action runs, not when it is constructed.
 */
package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;

class RebalanceAction implements Runnable {

    final HeaderToolBar toolBar;
    final Component component;
    
    RebalanceAction(HeaderToolBar toolBar, Component component) {
        this.toolBar = toolBar;
        this.component = component;
    }

    public void run() {
        jclient.page.PageActions.create(
                trader.common.tag.TagLabels.REBALANCE, false, jclient.page.ActionTarget.TOOLBAR,
                WindowRegistry.lookup(toolBar.window).getAccount())
                .actionPerformed(
                        new ActionEvent(component, -1, "Rebalance") );
    }
}
