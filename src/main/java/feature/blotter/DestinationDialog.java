/*
 * Modal dialog that shows a destination route tree and writes the user's pick back onto the root
 * route. init builds a Swing tree from the route, skips hidden children and expands every row. A
 * selection change enables OK only for a selectable, type-enabled node that has a destination. OK
 * stores that node as the root's selection and disposes the dialog, while Cancel disposes it
 * without touching the root. init has to run before isConfirmed, or the dialog opens on the empty
 * placeholder tree.
 */
package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import feature.destination.DestinationRoute;

import veldaren.table.RouteNode;

/**
 * Modal chooser of a destination in a route tree. Only selectable destination nodes (enabled
 * types, no special entries) can be confirmed. isConfirmed shows the dialog the first time it is
 * asked and waits for OK or Cancel.
 */
class DestinationDialog extends JDialog
{
    /**
     * The empty placeholder model is replaced by init.
     */
    private final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
    private final JButton okButton = new JButton("OK");
    private DestinationRoute root;
    private boolean shown;
    private boolean confirmed;

    static DestinationDialog create(final Frame owner, final String title)
    {
        return new DestinationDialog(owner, title);
    }

    private DestinationDialog(final Frame owner, final String title)
    {
        super(owner, title, true);
        final JButton cancelButton = new JButton("Cancel");
        // OK starts disabled because no node is selected until the user picks one.
        okButton.setEnabled(false);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e)
            {
                close(true);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e)
            {
                close(false);
            }
        });
        // The hidden root node holds the route passed to init, so only its children appear in the
        // tree.
        tree.setRootVisible(false);
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(final javax.swing.event.TreeSelectionEvent e)
            {
                okButton.setEnabled(selectedNode() != null);
            }
        });
        final JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing from the window frame disposes the dialog without calling close, so confirmed
        // stays false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Shows the route tree under root (the owner argument is not used). */
    void init(final Object owner, final DestinationRoute route)
    {
        this.root = route;
        final DefaultMutableTreeNode top = new DefaultMutableTreeNode(route);
        if (route != null) {
            addChildren(top, route);
        }
        tree.setModel(new DefaultTreeModel(top));
        // getRowCount grows as rows expand, so the loop also reaches rows revealed by earlier
        // expansions and the whole tree ends up open.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    private static void addChildren(final DefaultMutableTreeNode parent, final RouteNode route)
    {
        for (final Iterator i = route.getChildren().iterator(); i.hasNext();) {
            final RouteNode child = (RouteNode) i.next();
            // A hidden route is skipped together with its whole subtree, because the recursion
            // never reaches it.
            if (child.isHidden()) {
                continue;
            }
            // The label shown is the route's display name rather than the route object's own
            // toString.
            final DefaultMutableTreeNode node = new DefaultMutableTreeNode(child) {
                public String toString()
                {
                    return child.getDisplayName();
                }
            };
            parent.add(node);
            addChildren(node, child);
        }
    }

    private DestinationRoute selectedNode()
    {
        final TreePath path = tree.getSelectionPath();
        if (path == null) {
            return null;
        }
        final Object value = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        // A node whose user object is not a DestinationRoute counts as no selection, and OK stays
        // disabled.
        if (!(value instanceof DestinationRoute)) {
            return null;
        }
        final DestinationRoute node = (DestinationRoute) value;
        // All three checks must pass. For example, a selectable node whose type is disabled keeps
        // OK disabled.
        return node.isSelectable() && node.isTypeEnabled() && node.getDestination() != null ? node : null;
    }

    private void close(final boolean ok)
    {
        // When init was given a null route, root is null and the pick is dropped, but confirmed
        // still becomes true.
        if (ok && root != null) {
            root.setSelected(selectedNode());
        }
        confirmed = ok;
        dispose();
    }

    boolean isConfirmed()
    {
        // Because the dialog is modal, setVisible blocks until close disposes it. Later calls skip
        // showing it and return the stored answer.
        if (!shown) {
            shown = true;
            setLocationRelativeTo(getOwner());
            setVisible(true);
        }
        return confirmed;
    }

    /** The route tree whose selection (getSelected) is the chosen destination. */
    DestinationRoute getSelectedRoute()
    {
        return root;
    }
}
