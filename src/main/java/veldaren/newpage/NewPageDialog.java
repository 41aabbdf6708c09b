package veldaren.newpage;

import javax.swing.JOptionPane;

import jclient.MainWindow;
import jclient.TablePageModel;
import jclient.TradingClient;

/**
 * Asks for the kind and name of a new page and adds a ticker page of that name (one blank row to
 * type a symbol into), or the page of a saved content kind, to the main window's pages.
 */
public class NewPageDialog {
    private NewPageDialog() {
    }

    /**
     * The columns of a new page: the default layout's, or when it has none the contract (the
     * column a symbol is typed into, key 0) and its bid, ask and last prices.
     */
    public static jcolumn.Layout pageLayout(String name) {
        jcolumn.Layout layout = jcolumn.ColumnLayout.parse(null);
        if (layout.getColumnCount() > 0) {
            return layout;
        }
        jcolumn.Column contract = new jcolumn.DescriptionColumn(0, 0);
        contract.setHeaderText("Contract");
        jcolumn.Column[] shown = { contract, new jcolumn.BidPriceColumn(), new jcolumn.AskPriceColumn(),
                new jcolumn.LastPriceColumn() };
        jcolumn.Columns columns = new jcolumn.TickerColumns();
        for (int i = 0; i < shown.length; i++) {
            shown[i].initialize(TradingClient.getInstance(), null, i);
            columns.add(shown[i]);
        }
        return new jcolumn.Layout(name, columns);
    }

    /** The kinds of page offered: a ticker page, then the saved contents that open a page of their own. */
    public static final String[] KINDS = { "Ticker page", "Market Scanner", "Blotter", "Penny Options", "Yield Optimizer" };
    private static final Class[] CONTENTS = { null, belvalio.ScannerContent.class, feature.blotter.BlotterContent.class,
            renretec.RenreTecTabContent.class, feature.yieldoptimizer.OptimizerContent.class };

    /** Opens a page of the kind (an index of KINDS past the ticker page) in the main window; returns its kind. */
    public static String open(TradingClient client, int kind) {
        return open(client, kind, null);
    }

    /** Opens a page of the kind named as typed (its kind's title when the name is empty); returns its name. */
    public static String open(TradingClient client, int kind, String name) {
        name = name == null || name.trim().length() == 0 ? null : name.trim();
        if (client != null) {
            belvalio.AbstractContent content = belvalio.ListOfContents.createContent(CONTENTS[kind]);
            content.setPageName(name);
            client.getMainWindow().getTabManager().openTab(true, content, trader.tab.TabPlacement.DEFAULT);
        }
        return name == null ? KINDS[kind] : name;
    }

    /** Whether the content is that of a page New Page makes (a ticker page's, a scanner's, a blotter's ...). */
    public static boolean isPage(Object content) {
        for (Class kind : CONTENTS) {
            if (kind != null && kind.isInstance(content)) {
                return true;
            }
        }
        return content instanceof belvalio.MainContent;
    }

    /** Shows the dialog; returns the name of the page added, or null when cancelled or empty. */
    public static String show(TradingClient client) {
        MainWindow window = client == null ? null : client.getMainWindow();
        javax.swing.JComboBox kind = new javax.swing.JComboBox(KINDS);
        Object answer = JOptionPane.showInputDialog(window, new Object[] { kind, "Page name:" }, "New Page", JOptionPane.PLAIN_MESSAGE);
        if (answer != null && kind.getSelectedIndex() > 0) {
            return open(client, kind.getSelectedIndex(), answer.toString());
        }
        String name = answer == null ? null : answer.toString().trim();
        if (name == null || name.length() == 0) {
            return null;
        }
        if (client != null) {
            addTickerPage(client, name).appendRow();
        }
        return name;
    }

    /** Adds an empty ticker page of that name to the main window's pages. */
    public static TablePageModel addTickerPage(TradingClient client, String name) {
        TablePageModel page = TablePageModel.create(name, client.getAccount(), null, null, pageLayout(name), false,
                false, jalrotor.ListenerContext.create(null), null, null, null);
        client.getPageManager().addPage(page, null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
        return page;
    }
}
