/*
 * Shows the location tree from the page's scan parameters, filtered for the chosen instrument, as
 * a Swing tree whose nodes wrap Location objects. start() rebuilds the nodes, first marking the
 * locations named in the page's current code, and then expands every row. A click on a row flips
 * that location's check state, and the state of the whole tree is written back as the page's code
 * before the page applies its parameters.
 */
package scanner;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The location cell of the scanner header: the location tree of the scanner parameters for the
 * page's instrument, with a check box per location. A click checks or unchecks a location (and
 * the locations under it); the checked locations become the page's location codes.
 */
public class LocationTreePanel extends ScannerPanel {
    private final MarketScannerPanel page;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);
    private LocationTree locations;

    public LocationTreePanel(MarketScannerPanel page) {
        super(page, null);
        this.page = page;
        // Hiding the root shows each top-level location as its own root, and the root handles let
        // those be collapsed.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new LocationTreeRenderer());
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The path is null when the click misses every row, so clicks on empty space do
                // nothing.
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path != null)
                    toggle((DefaultMutableTreeNode) path.getLastPathComponent());
            }
        });
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JScrollPane(tree), BorderLayout.CENTER);
        setContent(content, true);
    }

    /** Fills the tree with the locations offered for the page's instrument. */
    public void start() {
        // Old nodes are cleared first so that repeated start calls don't stack duplicates.
        root.removeAllChildren();
        ScanParameterResponse params = page.getParameterResponse();
        Instrument instrument = page.getSettings().getContent().getInstrument();
        // Missing parameters, a missing location tree or a missing instrument leave locations
        // null, and the tree is then reloaded empty.
        locations = params == null || params.getLocationTree() == null || instrument == null ? null
                : params.getLocationTree().filteredFor(instrument, false);
        if (locations != null) {
            String codes = page.getSettings().getContent().getCode();
            if (codes != null)
                locations.selectLocations(codes);
            addAll(root, locations.getLocations());
        }
        // The nodes were changed directly rather than through the model, so reload is needed for
        // the tree to show them.
        model.reload();
        // Each expansion adds its child rows to getRowCount, so the same loop reaches and expands
        // nested rows too.
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
    }

    /**
     * Recursion ends at a location whose child list is null.
     */
    private static void addAll(DefaultMutableTreeNode parent, LocationList list) {
        if (list == null)
            return;
        for (Iterator it = list.iterator(); it.hasNext();) {
            Location l = (Location) it.next();
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(l);
            parent.add(node);
            addAll(node, l.getLocations());
        }
    }

    private void toggle(DefaultMutableTreeNode node) {
        Location l = (Location) node.getUserObject();
        // A click on a location that is not editable is ignored.
        if (!l.isEditable())
            return;
        l.setAllChecked(!l.isChecked());
        model.nodeChanged(node);
        tree.repaint();
        // Nodes only exist when locations is non-null, so this call is reached only then; the cast
        // selects the Set overload, and its result becomes the page's code.
        page.getSettings().getContent().setCode(locations.selectLocations((java.util.Set) null));
        page.applyParams();
    }

    public void reset() {
        if (locations != null)
            locations.setAllSelected(false);
        tree.repaint();
    }

    static boolean isExpanded(LocationTreePanel panel) {
        return panel.locations != null && panel.locations.isExpanded();
    }

    /**
     * A null code and an empty code both count as no selection.
     */
    static boolean hasSelection(LocationTreePanel panel) {
        return panel.page.getSettings().getContent().getCode() != null
                && panel.page.getSettings().getContent().getCode().length() > 0;
    }
}
