package veldaren.table;

import java.util.List;

/**
 * Represents a request to display a popup tree.
 */
public class PopupRequest
{
	/**
	 * the component invoking the display of the tree
	 */
	private final DestinationTreeCombo source;
	
	/**
	 * Represents the root of the tree shown
	 */
	private final RouteNode root;

	/**
	 * The selected item
	 */
	private final RouteNode selected;

	/**
	 * True to expand the paths to the auto-expanding nodes
	 */
	private final boolean single;
	
	/**
	 * True to force load the model upon openings
	 */
	private final boolean forced;
	
	/**
	 * Nodes to expand again when a popup is rebuilt. This is null for requests from the
	 * two-argument constructor, which carry no expansion state.
	 */
	private final List items;
	
	/**
	 * fromTree copies this from the popup's shownAbove, so a rebuilt popup stays on the same side of
	 * the source.
	 */
	private final Boolean above;
	
	
	
	
	/**
	 * Return the component invoking the display of the tree.
	 * @return the source component.
	 */
	public DestinationTreeCombo getSource() {
		return source;
	}

	/**
	 * Return the root of the tree.
	 * @return the root of the tree.
	 */
	public RouteNode getRoot() {
		return root;
	}

	/**
	 * Retrieve the selected item.
	 * @return the selected item.
	 */
	public RouteNode getSelected() {
		return selected;
	}

	/**
	 * Should the paths to the auto-expanding nodes be expanded?
	 * @return true to expand the paths to the auto-expanding nodes.
	 */
	public boolean isSingle() {
		return single;
	}

	/**
	 * Should we force the model to load upon display?
	 * @return true to force the model to load, false to allow as may already be lazy loaded.
	 */
	public boolean isForced() {
		return forced;
	}

	/**
	 * Return the list of items to expand into.
	 * @return the list of items.
	 */
	public List getItems() {
		return items;
	}

	/**
	 * Retrieve the flag indicating whether the popup is shown above the source.
	 * @return true for above, false for below, or null to decide from the space available.
	 */
	public Boolean getAbove() {
		return above;
	}
	
	/**
	 * Construct a new tree browser request from the tree.
	 * @param tree the popup whose state is copied
	 * @param source the source component
	 * @param root the root of the tree
	 */
	static PopupRequest fromTree(TreePopup tree, DestinationTreeCombo source, RouteNode root)
	{
		final List items = tree.expandedNodes();
		// If the old popup's model was loaded, the rebuilt popup is forced to load too.
		final boolean forced = tree.hasLoadedModel();
		final Boolean above = tree.isShownAbove();
		// The private constructor sets single to false. A rebuilt popup restores the saved
		// expansions instead of re-expanding the auto-expanding nodes.
		return new PopupRequest(source, root, forced, items, above);
	}
	
	/**
	 * Create a request to display an auto expanded node tree but
	 * using the root given.
	 */
	PopupRequest(DestinationTreeCombo source, RouteNode root)
	{
		this.source = source;
		this.root = root;
		// The selection is read from the source when the request is created, not when the popup is
		// shown.
		this.selected = source.getSelectedDestination();
		// Only this constructor sets single, so only fresh requests expand the paths to
		// auto-expanding nodes.
		this.single = true;
		this.forced = false;
		this.items = null;
		this.above = null;
	}
	
	/**
	 * Build a new request with parameters.
	 * @param source the source
	 * @param root the root of the tree
	 * @param forced true to force the model to load
	 * @param items the items to expand
	 * @param above true for above, false for below, or null to decide from the space available
	 */
	private PopupRequest(DestinationTreeCombo source, RouteNode root,
			boolean forced,
			List items,
			Boolean above)
	{
		this.source = source;
		this.root = root;
		this.selected = source.getSelectedDestination();
		this.single = false;
		this.forced = forced;
		this.items = items;
		this.above = above;
	}
}
