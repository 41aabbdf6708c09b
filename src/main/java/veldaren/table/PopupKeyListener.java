package veldaren.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of the route popup's tree: Enter routes to the selected node, Escape closes the popup.
 */
class PopupKeyListener extends KeyAdapter
{
	final TreePopup owner;

	PopupKeyListener(TreePopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			Object node = owner.getSelectedNode();
			if (node instanceof RouteNode) {
				// the order is routed to the chosen node, which the combo then shows
				owner.routeTo((RouteNode) node);
				owner.selectNode((RouteNode) node);
			}
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			owner.closePopup();
			e.consume();
		}
	}
}
