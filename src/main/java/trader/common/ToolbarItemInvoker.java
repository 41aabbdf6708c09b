/*
 * Action with its own name and icon that runs a toolbar item's action against the trading client's
 * current context.
 */
package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import jclient.TradingClient;

import jtoolbar.ToolbarItem;

class ToolbarItemInvoker extends AbstractAction {

	ToolbarItemInvoker(ToolbarHost outer, String name, Icon icon,
			final ToolbarOverflowManager owner, ToolbarItem item) {
		super(name, icon);
		this.outer = outer;
		this.owner = owner;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// The context is read on each click rather than at construction, so it follows context
		// changes made in between.
		item.getAction().invoke(e, TradingClient.instance().contexts().current());
	}

	final ToolbarItem item;
	final ToolbarOverflowManager owner;
	final ToolbarHost outer;
}
