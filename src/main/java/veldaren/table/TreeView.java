package veldaren.table;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * The tree of a route popup. While force-loading, expansions do not reload the model.
 */
class TreeView extends JTree
{
	private static final long serialVersionUID = 1L;

	final TreePopup owner;
	private boolean forceLoad;

	TreeView(NodeTreeModel model, TreePopup owner, PathTreeCellRenderer renderer)
	{
		super(model);
		this.owner = owner;
		setCellRenderer(renderer);
		setRootVisible(false);
		setShowsRootHandles(true);
		setToggleClickCount(1);
	}

	void setForceLoad(boolean forceLoad)
	{
		this.forceLoad = forceLoad;
	}

	boolean isForceLoad()
	{
		return forceLoad;
	}

	/** Recomputes the row sizes (after a model change). */
	void refreshRows()
	{
		treeDidChange();
		revalidate();
		repaint();
	}

	boolean isEmptyTree()
	{
		Object root = getModel().getRoot();
		return root == null || getModel().getChildCount(root) == 0;
	}

	/** Expands again the paths that were expanded. */
	void restoreExpanded(Enumeration expanded)
	{
		while (expanded != null && expanded.hasMoreElements())
			expandPath((TreePath) expanded.nextElement());
	}
}
