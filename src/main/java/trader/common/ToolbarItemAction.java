/*
 * Action, titled with the toolbar item's name, that inserts the item through the overflow manager
 * and then rebuilds the manager and relays out its toolbar.
 */
package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jtoolbar.ToolbarItem;

class ToolbarItemAction extends AbstractAction {

	ToolbarItemAction(final ToolbarOverflowManager outer, ToolbarItem item) {
	    super(item.getName());
	    this.owner = outer;
	    this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
        // The insert comes first so that the rebuild and relayout include the added item.
        ToolbarOverflowManager.insert(owner, item);
	    owner.rebuild();
	    ToolbarOverflowManager.getToolbar(owner).relayout();
	}

	private final ToolbarItem item;
    final ToolbarOverflowManager owner;
}
