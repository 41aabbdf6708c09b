package veldaren.newpage;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jclient.MainWindow;
import jclient.TradingClient;

/**
 * Asks for the name of a new page and adds an empty page of that name to the main window's pages.
 */
public class NewPageDialog {
    private NewPageDialog() {
    }

    /** Shows the dialog; returns the name of the page added, or null when cancelled or empty. */
    public static String show(TradingClient client) {
        MainWindow window = client == null ? null : client.getMainWindow();
        Object answer = JOptionPane.showInputDialog(window, "Page name:", "New Page", JOptionPane.PLAIN_MESSAGE);
        String name = answer == null ? null : answer.toString().trim();
        if (name == null || name.length() == 0) {
            return null;
        }
        if (window != null) {
            JTabbedPane pages = window.getPages();
            pages.addTab(name, new JPanel());
            pages.setSelectedIndex(pages.getTabCount() - 1);
        }
        return name;
    }
}
