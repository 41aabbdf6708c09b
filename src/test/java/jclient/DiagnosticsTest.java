package jclient;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.diagnostics.DiagnosticsDialog;
import standin.InProcessStandIn;

/**
 * The diagnostics window of the logged-in client (the private hotkey's): its market-data tree lists
 * the data farms the stand-in server reported, and Refresh shows a farm the server lost.
 */
class DiagnosticsTest {
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void marketDataTreeShowsTheServersFarms() throws Exception {
        SwingUtilities.invokeAndWait(DiagnosticsDialog::show);
        // Both farms must be listed before the server is changed; otherwise the later check that
        // usfarm is gone would prove nothing.
        ServerSessionTest.await("farms listed", () -> text().contains("Top Market Data > usfarm, connected")
                && text().contains("History > ushmds, connected"));
        server.farm("usfarm", false);
        ServerSessionTest.await("usfarm lost", () -> {
            ((AbstractButton) find(ServerSessionTest.dialog("Diagnostics"), AbstractButton.class)).doClick();
            return !text().contains("usfarm, connected");
        });
        // a history query sent (a chart's) holds an HMDS session until it is cancelled
        solleza.xml.Query q = new solleza.xml.Query();
        q.setId("chart-7");
        // The query's id is what the sessions node lists, and the cancel below refers to the same
        // id.
        TradingClient.getInstance().sendQueries(java.util.List.of(q), 'W', null);
        // Built without a parent and filled by loadSessions from the sessions held at that moment,
        // so it is loaded again after each change.
        feature.diagnostics.hmdssessions.HmdsSessionsNode node = new feature.diagnostics.hmdssessions.HmdsSessionsNode(null);
        node.loadSessions();
        // The newest session is expected as the last child.
        org.junit.jupiter.api.Assertions.assertEquals("chart-7", String.valueOf(node.getChildAt(node.getChildCount() - 1)));
        TradingClient.getInstance().sendQueries(java.util.List.of(new solleza.xml.CancelQuery("chart-7")), 'Z', null);
        node.loadSessions();
        // After the cancel no session is left, so this also requires that no other query was
        // holding one.
        org.junit.jupiter.api.Assertions.assertEquals(0, node.getChildCount());
    }

    /** The tree as "group > leaf, leaf" lines. */
    static String text() {
        // The tree is found in the dialog each call, so the text follows whatever model the dialog
        // shows now.
        TreeModel m = ((JTree) find(ServerSessionTest.dialog("Diagnostics"), JTree.class)).getModel();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
            Object group = m.getChild(m.getRoot(), i);
            sb.append(group).append(" >");
            for (int j = 0; j < m.getChildCount(group); j++) {
                // The first leaf follows " " and the rest follow ", "; for example, a group G with
                // leaves a and b gives "G > a, b".
                sb.append(j == 0 ? " " : ", ").append(m.getChild(group, j));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Depth-first search that returns the first showing component of the type, searching each
     * child's own children before its next sibling, or null when there is none.
     */
    static Object find(Container c, Class<?> type) {
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k) && k.isShowing()) {
                return k;
            }
            if (k instanceof Container) {
                Object t = find((Container) k, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
