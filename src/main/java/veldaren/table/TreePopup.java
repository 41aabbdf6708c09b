package veldaren.table;

import feature.destination.DestinationRoute;
import feature.destination.DestinationRouting;
import feature.destination.FavoriteRoutes;
import feature.selector.SelectorController;
import feature.selector.SelectorGroup;
import feature.selector.menu.DialogCallback;
import feature.selector.menu.SelectorDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.TreePath;

import jclient.TradingClient;

import jutils.Log;
import jutils.WindowRegistry;
import jutils.health.Health;

import trader.common.ComponentFactory;
import trader.workspace.predefined.ScreenLayout;

/**
 * The actual tree which pops up.
 */
class TreePopup extends JDialog implements StayOpenPopup, NodeSelectionPopup
{
	/**
	 * Kept so that dispose can remove this same listener from the focus manager.
	 */
	private PropertyChangeListener focusListener;
	
	/**
	 * Flag read and written by the popup's listeners.
	 */
	boolean keepOpen;
	
	/**
	 * True when the popup is placed above the anchor. It controls the routing display order and
	 * how resizeToFit clamps the height.
	 */
	private boolean shownAbove;
	
	/**
	 * The tree contained in the popup
	 */
	TreeView tree;
	
	/**
	 * Scroll pane wrapping the tree
	 */
	private JScrollPane scrollPane;
	
	/**
	 * The anchor combo.
	 */
	private DestinationTreeCombo anchor;
	
	/**
	 * The request
	 */
	private PopupRequest request;
	/**
	 * Get whether the popup is shown above the anchor.
	 */
	public boolean isShownAbove() {
		return shownAbove;
	}

	/**
	 * Show a popup which is non-modal, positioned above or below the source component.
	 */
	public static TreePopup showPopup(PopupRequest request)
	{
		final DestinationTreeCombo source = request.getSource();
		final Window windowAncestor = SwingUtilities.getWindowAncestor(source);
		// If the owner window is missing or hidden, no popup is created and an error is logged.
		// Callers must handle the null return.
		if(windowAncestor != null && windowAncestor.isVisible())
		{
			TreePopup dialog = null;
			if(windowAncestor instanceof JDialog)
			{
				dialog = new TreePopup((JDialog)windowAncestor, request);
			}
			else if(windowAncestor instanceof JFrame)
			{
				dialog = new TreePopup((JFrame)windowAncestor, request);
			}
			else
			{
				// A window that is neither a dialog nor a frame falls back to the main frame as
				// owner.
				dialog = new TreePopup(TradingClient.getInstance().getMainFrame(), request);
			}
			Point point = null;
			boolean showAbove = false;
			Boolean above = request.getAbove();
			if(above == null)
			{
				// With no flag, the popup is tried below first. It moves above only when it would
				// pass the screen bottom and spaceBelow exceeds spaceAbove as computed here. For
				// example, with a screen of height 1080 at y 0, point.y 900 and a source 20 high,
				// spaceBelow is 880 and spaceAbove is 180, so the popup goes above.
				point = positionBelow(windowAncestor, source, dialog);
				Rectangle rectangle = visibleBounds(source);
				// This test uses the dialog's size from construction, before it is resized for
				// visibility.
				if((point.y + dialog.getSize().height) > (rectangle.y + rectangle.height))
				{
					final int spaceBelow = point.y - source.getHeight() - rectangle.y;
					final int spaceAbove = rectangle.y + rectangle.height - point.y;
					if(spaceBelow > spaceAbove)
					{
						showAbove = true;
						point = positionAbove(windowAncestor, source, dialog);
					}
				}
			}
			else if(above)
			{
				showAbove = true;
				point = positionAbove(windowAncestor, source, dialog);
			}
			else
			{
				point = positionBelow(windowAncestor, source, dialog);
			}

			dialog.setLocation(point);
			// setShownAbove rebuilds the model for the chosen side, so it must run after the side is
			// decided.
			dialog.setShownAbove(showAbove);
			dialog.setVisible(true);
			// resizeToFit clamps to the screen only while the popup is visible, so it must follow
			// setVisible(true).
			dialog.resizeToFit();
			return dialog;
		}
		else
		{
			Log.logError(new Exception("Attempt to open Destination Tree popup for hidden or destroyed parent window!"));
		}
		return null;
	}
	
	/**
	 * Construct a new popup for a JFrame.
	 * @param frame the frame.
	 */
	public TreePopup(JFrame frame, PopupRequest request)
	{
		super(frame);
		this.initialize(request);
	}
	
	/**
	 * Construct a new popup for a parent dialog.
	 * @param dialog the parent dialog.
	 */
	public TreePopup(JDialog dialog, PopupRequest request)
	{
		super(dialog);
		this.initialize(request);
	}

	/**
	 * Initialize the popup tree
	 */
	private void initialize(PopupRequest request)
	{
		this.request = request;
		anchor = request.getSource();
		JPanel contentPane = this.buildContent(this.request);

		// Must happen before the dialog becomes displayable, which Dialog enforces.
		this.setUndecorated(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		ComponentFactory.registerKeyActions((RootPaneContainer) this, (ActionListener) new OwnerActionListener(this));

		// The tree is created in buildContent, so this must follow it.
		tree.addKeyListener(new PopupKeyListener(this));

		// Track changes of the active window
		focusListener = new PropertyChangeForwarder(this);
		// Removed again in dispose, using the stored reference.
		FocusManager.getCurrentManager().addPropertyChangeListener("activeWindow", focusListener);

		this.setContentPane(contentPane);

		this.addWindowListener(new PopupWindowListener(this));
		
		WindowRegistry.register(this, true);
		
		this.getContentPane().requestFocus();
	}
	
	/**
	 * Build the content of the tree.
	 * @param request the tree browser request.
	 */
	private JPanel buildContent(PopupRequest request)
	{
		final JPanel contentPane = new JPanel(new BorderLayout());
		final Border blackLine = BorderFactory.createLineBorder(Color.BLACK);
		contentPane.setBorder(blackLine);
		// Tree style matches destination field.
		final PathTreeCellRenderer renderer = new PathTreeCellRenderer();
		// Relies on initialize having set anchor before buildContent runs.
		renderer.setFont(anchor.getFont());
		
		final RouteNode root = request.getRoot();
		final NodeTreeModel model = new NodeTreeModel(root);
		tree = new TreeView(model, this, renderer);
		// The scroll pane does not exist yet here. A forced reload resizes with scrollPane null,
		// which resizeToFit allows for.
		populateTree(request);
		tree.addTreeExpansionListener(new TreeExpansionRefresher(this));
		
		// Add scroller
		scrollPane = new JScrollPane(tree);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The vertical bar starts off. resizeToFit turns it on only when it clamps the height.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPane.setBackground(tree.getBackground());
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollRepainter(this));
		contentPane.add(scrollPane, BorderLayout.CENTER);
		this.resizeToFit();
		return contentPane;
	}

	/**
	 * Populate the tree.
	 * @param request the tree browser request.
	 */
	private void populateTree(PopupRequest request)
	{
		final PathTreeCellRenderer renderer = (PathTreeCellRenderer)tree.getCellRenderer();
		// Determine the set of nodes which need expansion.
		final RouteNode root = request.getRoot();

		// Force loading of the model while the paths are expanded.
		tree.setForceLoad(true);

		List path = null;
		if(request.getSelected() != null)
		{
			// The topmost parentless ancestor is replaced by root. For example, node C with parent
			// B and top node A gives [root, B, C].
			path = buildPath(root, request.getSelected());
			final TreePath treePath = new TreePath(path.toArray());
			tree.getSelectionModel().setSelectionPath(treePath);
			tree.expandPath(treePath);
			renderer.setPathList(path);
		}
		
		// Only fresh requests reach this branch. Nodes are collected parent before child, so outer
		// paths expand first.
		if(request.isSingle()) // expand the paths to every auto-expanding node.
		{
			final List list = new ArrayList();
			
			collectExpanded(root, list);
			final Iterator iterator = list.iterator();
			while(iterator.hasNext())
			{
				// Build the tree path.
				final RouteNode node = (RouteNode)iterator.next();
				final List pathNodes = new ArrayList();
				RouteNode next = node;
				while(next.getParentNode() != null)
				{
					pathNodes.add(0, next);
					next = next.getParentNode();
				}
				pathNodes.add(0, root);
				
				final TreePath treePath = new TreePath(pathNodes.toArray());
				tree.expandPath(treePath);
			}
		}	
		
		if(request.getItems() != null)
		{
			this.expandNodes(request.getItems());
		}
		
		// A non-animated reload, which removes the last root child and resizes.
		if(request.isForced())
		{
			this.reloadModel(false);
		}
		
		tree.refreshRows();
		tree.setForceLoad(false);
	}
	

	/**
	 * Build a live path for a node and its ancestors.
	 * @param node the node whose path should be built.
	 * @return the path, including all ancestors.
	 */
	private List buildPath(RouteNode root, RouteNode node)
	{
		final List list = new ArrayList();
		RouteNode next = node;
		while(next.getParentNode() != null)
		{
			list.add(0, next);
			next = next.getParentNode();
		}
		list.add(0, root);
		return list;
	}
	
	/**
	 * Collect the set of nodes that should auto expand.
	 * @param node the node to start from
	 * @param list the list receiving the nodes
	 */
	private void collectExpanded(RouteNode node, List list)
	{
		if(node.isAutoExpand())
		{
			list.add(node);
		}
		
		Iterator next = node.getChildren().iterator();
		while(next.hasNext())
		{
			final RouteNode child = (RouteNode)next.next();
			collectExpanded(child, list);
		}
	}

	/**
	 * Resize the dialog so it fits the render of the tree.
	 */
	void resizeToFit()
	{
		// An empty tree leaves the dialog's size untouched.
		if(tree.isEmptyTree())
		{
			return;
		}
		final int treeHeight = tree.getPreferredSize().height;
		// The two extra pixels cover the one-pixel line border on each side, as does the two added
		// to the height. A wider anchor sets the width instead.
		final int treeWidth = tree.getPreferredSize().width + 2 + FavoriteRoutes.EXTRA_WIDTH;
		Dimension size = new Dimension(Math.max(anchor.getSize().width, treeWidth), treeHeight + 2);
		
		
		if(scrollPane != null)
		{
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		Rectangle visibleBounds = visibleBounds(anchor);
		
		boolean hasVScroll = false;
		// Clamping against the location happens only once showPopup has placed and shown the
		// popup.
		if(isVisible())
		{
			Point location = this.getLocation();
			// For example, with the screen at y 0 and 1080 high, location.y 900 and a tree 300
			// high, the height becomes 180 and a scrollbar is added.
			if((location.y + treeHeight) > (visibleBounds.y + visibleBounds.height))
			{
				size = new Dimension(size.width, visibleBounds.y + visibleBounds.height - location.y);
				hasVScroll = true;
			}
			else if(shownAbove)
			{
				// positionAbove clamps the top to the screen top. When that happened, the height
				// becomes the anchor's screen y and the popup moves to the screen top.
				if(visibleBounds.y >= location.y)
				{
					Point anchorLocation = anchor.getLocationOnScreen();
					size = new Dimension(size.width, anchorLocation.y);
					this.setLocation(location.x, visibleBounds.y);
					hasVScroll = true;
				}
				else if(size.height < this.getHeight())
				{
					size = new Dimension(size.width, this.getHeight());
				}
			}
		}
		// The final cap to the screen height applies whether or not the popup is visible.
		if(size.height > visibleBounds.height)
		{
			size = new Dimension(size.width, visibleBounds.height);
			hasVScroll = true;
		}
		if(hasVScroll && scrollPane != null)
		{
			// With horizontal scrolling off, the width grows by the scrollbar width.
			int scrollWidth = scrollPane.getVerticalScrollBar().getPreferredSize().width;
			size = new Dimension(size.width + scrollWidth, size.height);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		this.setSize(size);
		this.validate();
	}

	/**
	 * Record whether the popup is shown above the anchor, and rebuild the model.
	 * @param shownAbove true when the popup is shown above the anchor.
	 */
	private void setShownAbove(boolean shownAbove)
	{
		this.shownAbove = shownAbove;
		
		final DestinationRouting routing = TradingClient.getInstance().getDestinations().getRouting();
		// The display order for the root is true when below and false when above.
		routing.setDisplayOrder(request.getRoot(), !this.shownAbove);
		

		// go back to basics.
		final NodeTreeModel model = new NodeTreeModel(request.getRoot());
		tree.setModel(model);
		this.populateTree(request);
	}

	public void selectNode(RouteNode selected)
	{
		// After a choice, focus returns to the enclosing table. Load-all keeps the popup open, so
		// focus is not moved.
		Container focusTarget = SwingUtilities.getAncestorOfClass(JTable.class, anchor);
		// Nodes needing a group go through the selector dialog. Adding the node and closing happen
		// later through SelectionHandler.
		if(selected.requiresGroup())
		{
			this.showSelectorMenu(selected);
		}
		else if(selected == DestinationRoute.LOAD_ALL)
		{
			this.reloadModel(true);
			focusTarget = null;
		}
		else
		{
			anchor.addAndSelect(selected);
			closePopup();
		}
		if(focusTarget != null)
		{
			focusTarget.requestFocus();
		}
	}

	/**
	 * Route the order to the specified node.
	 * @param selected the selected node.
	 */
	public void routeTo(RouteNode selected)
	{
		final DestinationRouting routing = TradingClient.getInstance().getDestinations().getRouting();
		routing.routeTo(selected);
	}

	/**
	 * Reload the model. Used if the option is clicked.
	 * @param animate true to use animation.
	 */
	private void reloadModel(boolean animate)
	{
		final NodeTreeModel model = (NodeTreeModel)tree.getModel();
		// Expanded paths are captured before the structure change, which collapses them, and
		// restored afterwards.
		final Enumeration enumeration = tree.getExpandedDescendants(new TreePath(model.getRootNode()));
		
		model.markLoaded();
		
		// The animated path returns early, so it does not call resizeToFit here.
		if(animate && Health.isResponsive())
		{
			model.setScale(0.0);
			model.fireTreeStructureChanged();
			tree.restoreExpanded(enumeration);
			final LoadingIndicator indicator = new LoadingIndicator(this, new JLabel(), 25, 5, model);
			indicator.start();
			return;
		}
		else
		{
			// Remove the option
			model.removeLastChild(false);
			model.fireTreeStructureChanged();
			tree.restoreExpanded(enumeration);
			tree.refreshRows();
		}
		this.resizeToFit();
	}

	/**
	 * Show the selector menu for a group.
	 * @param node the node to select.
	 */
	private void showSelectorMenu(RouteNode node)
	{
		final SelectorGroup item = this.getGroupFor(node);
		
		final DialogCallback callback = new SelectionHandler(this, node, item);
		
		// The popup closes before the selector dialog opens, and the dialog is owned by the
		// popup's owner.
		this.closePopup();
		
		// The name is null when no node up the parent chain has a group.
		SelectorDialog.showOnWindow(this.getOwner(), callback, item == null ? null : item.getName());
	}

	/**
	 * Retrieve the group this destination belongs to.
	 * @param node the node to select the group for.
	 * @return the selector group this node belongs to.
	 */
	public SelectorGroup getGroupFor(RouteNode node)
	{
		if(node != null)
		{
			SelectorGroup group = node.getSelectorGroup();
			// Walks up the parents until one has a group, and returns null past the top node.
			return group != null ? node.getSelectorGroup() : getGroupFor(node.getParentNode());
		}
		return null;
		
	}

	/**
	 * Retrieve the list of expanded nodes.
	 * @return the list of nodes.
	 */
	List expandedNodes()
	{
		final NodeTreeModel model = (NodeTreeModel)tree.getModel();
		final Enumeration enumeration = tree.getExpandedDescendants(new TreePath(model.getRootNode()));
		final List list = new ArrayList();
		while(enumeration.hasMoreElements())
		{
			final TreePath path = (TreePath)enumeration.nextElement();
			list.add((RouteNode)path.getLastPathComponent());
		}
		return list;
	}

	/**
	 * Expand the node specified
	 * @param items the nodes to expand
	 */
	private void expandNodes(List items)
	{
		// An empty list returns without toggling force-load.
		if(items.size() == 0)
		{
			return;
		}

		tree.setForceLoad(true);
		
		Iterator next = items.iterator();
		while(next.hasNext())
		{
			final RouteNode node = (RouteNode)next.next();
			// Parentless nodes are skipped.
			if(node.getParentNode() != null)
			{
				final TreePath path = this.pathFor(node);
				tree.expandPath(path);
			}
		}

		tree.setForceLoad(false);
	}

	/**
	 * Return true if the model is loaded.
	 * @return true if the model is loaded, else false.
	 */
	boolean hasLoadedModel()
	{
		final NodeTreeModel model = (NodeTreeModel)this.tree.getModel();
		return model.isLoaded(); 
	}

	/**
	 * Convert a destination node into a tree path.
	 * @param node the node to convert
	 * @return the tree path, or null if the node is not under the root
	 */
	private TreePath pathFor(RouteNode node)
	{
		final NodeTreeModel model = (NodeTreeModel)tree.getModel();
		final DestinationRoute rootNode = (DestinationRoute)model.getRootNode();
		DestinationRoute destination = (DestinationRoute)node;
		
		List path = DestinationRouting.pathBetween(rootNode, destination);
		
		if(path.size() > 0)
		{
			// Rebuilt through parent links from the last node on the route, so the TreePath starts
			// at the model root.
			path = this.buildPath(model.getRootNode(), (RouteNode) path.get(path.size() - 1));
		}
		else
		{
			path = null;
		}
		
		return path == null ? null : new TreePath(path.toArray());
	}


	/**
	 * Record the selection in the dialog.
	 * @param node the selected node.
	 * @param groups the groups the selection was added to.
	 */
	void addToGroups(RouteNode node, SelectorGroup[] groups)
	{
		// With or without groups, the node is added to the anchor and the popup closes.
		if(groups != null)
		{
			if(groups.length > 0)
			{
				final SelectorController selectorController = TradingClient.getInstance().getSelectorController();
				// Every group is marked selected between a single beginUpdate and endUpdate pair.
				selectorController.beginUpdate();
				for(int i=0;i<groups.length;i++)
				{
					SelectorGroup group = groups[i];
					selectorController.getSelectorModel().getEntry(group).setSelected(true);
				}
				selectorController.endUpdate();
			}
			anchor.addAndSelect(node);
			closePopup();
		}
		else
		{
			anchor.addAndSelect(node);
			closePopup();
		}
	}

	/**
	 * Dispose of the popup.
	 */
	@Override
	public void dispose()
	{
		// Every close path ends here, so the listener is always removed before disposal.
		FocusManager.getCurrentManager().removePropertyChangeListener("activeWindow", focusListener);
		super.dispose();
	}

	/**
	 * Close the dialog..
	 */
	void closePopup()
	{
		this.dispose();
	}

	/** Set once the popup itself was the active window. */
	private boolean ownerFlag;

	// Entry points of the popup's listeners

	static void handleOwnerAction(TreePopup popup)
	{
		if (!popup.keepOpen)
			popup.closePopup();
	}

	static JScrollPane getScrollPane(TreePopup popup)
	{
		return popup.scrollPane;
	}

	static boolean isOwnerValid(TreePopup popup)
	{
		return popup.ownerFlag && popup.isDisplayable();
	}

	static void setOwnerFlag(TreePopup popup, boolean flag)
	{
		popup.ownerFlag = flag;
	}

	public Component getComponent() {
		return this;
	}

	public Rectangle getCellBounds(Object node)
	{
		// Returns null for non-nodes, hidden nodes and nodes without a visible row.
		if(!(node instanceof RouteNode))
		{
			return null;
		}
		final RouteNode treeNode = (RouteNode)node;
		if(treeNode.isHidden())
		{
			return null;
		}
		final TreePath treePath = this.pathFor(treeNode);
		int row = tree.getRowForPath(treePath);
		if(row > -1)
		{
			// Side effect: the row is scrolled into view before its bounds are returned.
			tree.scrollPathToVisible(treePath);
			return tree.getRowBounds(row);
		}
		return null;
	}

	public Object getSelectedNode() {
		final TreePath path = tree.getSelectionPath();
		return path == null ? null : (RouteNode)path.getLastPathComponent();
	}

	private static Point positionAbove(Window window, DestinationTreeCombo source, TreePopup dialog)
	{
		Rectangle visibleBounds = visibleBounds(source);

		final Point location = source.getLocation(new Point());
		final int targetHeight = dialog.getHeight();
		// The position is relative to the source's parent, moved up by the popup's current height.
		location.y -= targetHeight;

		Point destination = SwingUtilities.convertPoint(source.getParent(), location, window);
		SwingUtilities.convertPointToScreen(destination, window);
		// The top never goes above the screen. For example, y -120 with the screen at y 0 becomes
		// 0.
		return new Point(destination.x, Math.max(destination.y, visibleBounds.y));
	}

	private static Point positionBelow(Window window, DestinationTreeCombo source, TreePopup dialog)
	{
		final Point location = source.getLocation(new Point());
		// Places the popup just under the source's bottom edge.
		location.y += source.getHeight();
		final Point viewLocation = SwingUtilities.convertPoint(source.getParent(), location, window);
		SwingUtilities.convertPointToScreen(viewLocation, window);
		return viewLocation;
	}

	/**
	 * Retrieve the visible bounds of the component.
	 * @param component the component.
	 * @return the bounds.
	 */
	private static Rectangle visibleBounds(Component component)
	{
		GraphicsConfiguration configuration = component.getGraphicsConfiguration();
		final Point viewLocation = new Point();
		SwingUtilities.convertPointFromScreen(viewLocation, component);
		// A component without a graphics configuration falls back to the screen holding its
		// window.
		if(configuration != null)
		{
			return configuration.getBounds();
		}
		else
		{			
			final Window windowAncestor = SwingUtilities.getWindowAncestor(component);
			return ScreenLayout.getInstance().findScreen(windowAncestor.getBounds(), false).getBounds();
		}
	}
	
}
