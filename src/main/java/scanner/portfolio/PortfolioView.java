package scanner.portfolio;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResponse;
import scanner.ScannerPage2;

/**
 * The result list of a portfolio scan: in portfolio mode the scan's ranked contracts are not put
 * in the page's table but listed in this window of the page.
 */
public class PortfolioView {
    private final ScannerPage2 page;
    private final DefaultListModel model = new DefaultListModel();
    private ScanResponse response;
    private JDialog dialog;

    public PortfolioView(ScannerPage2 page) {
        this.page = page;
    }

    /** Keeps the latest result of the scan and shows it. */
    public void addResponse(ScanResponse response) {
        this.response = response;
        refresh();
    }

    /** Fills the list from the latest result and shows the window. */
    public void refresh() {
        model.clear();
        Contracts contracts = response == null ? null : response.getContracts();
        if (contracts != null) {
            for (Iterator it = contracts.iterator(); it.hasNext();) {
                Contract c = (Contract) it.next();
                model.addElement(c.getRank() + ". " + c.getContractId()
                        + (c.getUnderComp() == null ? "" : " " + c.getUnderComp()));
            }
        }
        if (dialog == null) {
            dialog = new JDialog(SwingUtilities.getWindowAncestor(page.getComponent()));
            dialog.getContentPane().add(new JScrollPane(new JList(model)), BorderLayout.CENTER);
            dialog.setSize(300, 400);
        }
        dialog.setTitle(page.getName());
        dialog.setVisible(true);
    }

    public void close() {
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }
}
