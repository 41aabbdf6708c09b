package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.company.CompanyTickerSearchDialog;
import jclient.selectmenu.SelectionMode;
import jfix.CompanyRecord;
import jfix.PositionType2;
import jfix.ProductLabel;
import standin.InProcessStandIn;

/**
 * Search by company name in the logged-in client: the query goes to the stand-in server, its
 * companies fill the dialog's table, and OK hands the chosen company to the caller.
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

    /** Every company, each product type labelled by its name. */
    static final SelectionMode ALL = new SelectionMode() {
        public boolean accept(CompanyRecord company) {
            return true;
        }

        public ProductLabel[] filterTypes(List<PositionType2> types) {
            ProductLabel[] labels = new ProductLabel[types.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = new ProductLabel(types.get(i), String.valueOf(types.get(i)));
            }
            return labels;
        }
    };

    @Test
    void companiesOfTheServerAreListedAndTheChosenOneHandedOn() throws Exception {
        String[] chosen = new String[1];
        CompanyTickerSearchDialog[] dialog = new CompanyTickerSearchDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new CompanyTickerSearchDialog(ServerSessionTest.window(), c -> chosen[0] = c.getCode(), ALL, null);
            dialog[0].setModal(false);
            dialog[0].setVisible(true);
            JTextField field = find(dialog[0], JTextField.class, null);
            field.setText("ba");
            field.postActionEvent();
        });
        ServerSessionTest.await("BAC listed", () -> find(dialog[0], JTable.class, null).getRowCount() == 1);
        SwingUtilities.invokeAndWait(() -> find(dialog[0], AbstractButton.class, "OK").doClick());
        assertEquals("BAC", chosen[0]);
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
