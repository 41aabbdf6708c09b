package jclient;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.company.CompanyTickerSearchDialog;
import standin.InProcessStandIn;

/**
 * Search by company name in the logged-in client: the query goes to the stand-in server, its
 * companies fill the dialog's table, and OK hands the chosen company to the row it was opened from.
 */
class CompanySearchTest {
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

    /**
     * The yield optimizer's company rows offer the company selector: a name typed into a row opens
     * the search by company name with it, and the company chosen is looked up into the row.
     */
    @Test
    void companiesOfTheServerAreListedAndTheChosenOneHandedOn() throws Exception {
        SwingUtilities.invokeAndWait(() -> veldaren.newpage.NewPageDialog.open(App.getInstance(),
                java.util.Arrays.asList(veldaren.newpage.NewPageDialog.KINDS).indexOf("Yield Optimizer")));
        javax.swing.JTabbedPane pages = TradingPageTest.find(ServerSessionTest.window().getContentPane(), javax.swing.JTabbedPane.class);
        feature.yieldoptimizer.tables.TickerRequestTable company = TradingPageTest.find((Container) pages.getSelectedComponent(),
                feature.yieldoptimizer.YieldOptimizerTab.class).getCompanyPanel().getTableModel();
        SwingUtilities.invokeAndWait(() -> company.setValueAt("ba", 0, 1));
        choose(1);
        ServerSessionTest.await("BAC in the row", () -> company.getRow(0).getContainer() != null
                && "BAC".equals(company.getRow(0).getContainer().getSymbol()));
    }

    /** In the open search by company name: Search, then OK on its first company once it lists the count given. */
    static void choose(int count) throws Exception {
        CompanyTickerSearchDialog[] dialog = new CompanyTickerSearchDialog[1];
        ServerSessionTest.await("search dialog", () -> (dialog[0] = (CompanyTickerSearchDialog) java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(w -> w instanceof CompanyTickerSearchDialog && w.isShowing()).findFirst().orElse(null)) != null);
        SwingUtilities.invokeAndWait(() -> find(dialog[0], JTextField.class, null).postActionEvent());
        ServerSessionTest.await("listed", () -> find(dialog[0], JTable.class, null).getRowCount() == count);
        SwingUtilities.invokeAndWait(() -> find(dialog[0], AbstractButton.class, "OK").doClick());
    }

    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
                return type.cast(k);
            }
            if (k instanceof Container) {
                T t = find((Container) k, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
