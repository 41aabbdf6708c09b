package veldaren.table;

import feature.selector.SelectorGroup;
import feature.selector.menu.DialogCallback;

/**
 * Handles selections for the combo.
 */
class SelectionHandler implements DialogCallback
{
	/**
	 * Destination being added to the group.
	 */
	final RouteNode node;
	
	/**
	 * The group to add the destination to.
	 */
	final SelectorGroup item;
	
	/**
	 * The combo display dialog.
	 */
	final TreePopup dialog;

	/**
	 * Create the new selection handler.
	 * 
	 * @param dialog
	 *            the tree view dialog
	 * @param node
	 *            the node to select
	 * @param item
	 *            the new group
	 */
	SelectionHandler(TreePopup dialog, RouteNode node, SelectorGroup item)
	{
		// Stored for onOK, which adds the node to the group after the selector dialog has already
		// closed the popup.
		this.dialog = dialog;
		this.node = node;
		this.item = item;
	}

	/**
	 * {@inheritDoc}
	 */
	public void onOK()
	{
		// Always passes exactly one group, the one captured at construction, so addToGroups marks
		// it selected before adding the node.
		dialog.addToGroups(node, new SelectorGroup[] { item });
	}

	/**
	 * {@inheritDoc}
	 */
	public void onCancel()
	{
		// Cancel only closes the popup, and the node is never added to the anchor.
		dialog.closePopup();
	}
}
