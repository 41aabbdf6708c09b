package jclient;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ji18n.Language;

import trader.tab.TabPage;

/**
 * The commands of a trading page's context menu, run on the page's rows and its table, and the
 * menus that offer them. Pages are written and read as lines of "symbol,type,exchange,currency".
 */
public class PageController implements PageImporter {
    private final TabPage page;
    private PageMenus menus;

    public PageController(TabPage page) {
        this.page = page;
    }

    public PageMenus getMenus() {
        if (menus == null) {
            menus = new PageMenus(this);
        }
        return menus;
    }

    public TabPage getPage() {
        return page;
    }

    TablePageModel getModel() {
        return page.getPageModel();
    }

    CustomTable getTable() {
        return page.getPageTable();
    }

    boolean hasSelection() {
        return getTable() != null && getTable().getSelectedRowCount() > 0;
    }

    /** Asks for a file and adds its contracts to the page, or to a new page of the name typed. */
    void open() {
        MainWindow window = TradingClient.getInstance().getMainWindow();
        new ImportPageDialog(this, window, Language.get("Import_Page"));
    }

    public boolean importPage(String path, String newPageName) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(path));
        try {
            TablePageModel model = newPageName == null ? getModel()
                    : veldaren.newpage.NewPageDialog.addTickerPage(TradingClient.getInstance(), newPageName);
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split(",", -1);
                if (f.length < 4 || f[0].trim().length() == 0) {
                    continue;
                }
                // each symbol is looked up as if typed into the page's last (blank) row
                if (model.getRowCount() == 0 || !OrderContext.isEmpty(model.getRow(model.getRowCount() - 1).getContext())) {
                    model.appendRow();
                }
                model.setValueAt(f[0].trim(), model.getRowCount() - 1, 0);
            }
        } finally {
            in.close();
        }
        return true;
    }

    /** Removes the page from its window. */
    void close() {
        if (page.getContext() != null) {
            page.getContext().removePage(page);
        }
    }

    /** Puts the contracts of the selected rows on the clipboard, one line each. */
    void copy() {
        TableRow[] rows = getTable().getSelectedRowObjects();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            OrderContext c = rows[i].getContext();
            if (OrderContext.isMissing(c)) {
                continue;
            }
            text.append(c.getSymbol()).append(',').append(c.getSecType() == null ? "" : c.getSecType().toString())
                    .append(',').append(c.getExchange()).append(',').append(c.getCurrency()).append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }

    void sort() {
        getTable().sort();
    }

    void clear() {
        getModel().clearContents();
    }

    void print() {
        getModel().getPrinter().print();
    }

    /** Asks for a file and writes the page's contracts to it. */
    void export() {
        JFileChooser chooser = new JFileChooser(TradingClient.getDataPath());
        if (chooser.showSaveDialog(getTable()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        if (!getModel().exportTo(chooser.getSelectedFile().getPath())) {
            JOptionPane.showMessageDialog(getTable(), Language.get("Export_Failed"));
        }
    }

    /** Asks for the page's name and description. */
    void editProperties() {
        TablePageModel model = getModel();
        String name = JOptionPane.showInputDialog(getTable(), Language.get("Page_name"), model.getPageName());
        if (name == null || name.trim().length() == 0) {
            return;
        }
        model.setPageName(name.trim());
        model.setTitle(name.trim());
        String description = JOptionPane.showInputDialog(getTable(), Language.get("Page_description"),
                model.getDescription());
        if (description != null) {
            model.setDescription(description.trim());
        }
        model.refresh();
    }

    void showHelp() {
        if (page instanceof TraderPage) {
            TraderPage.showHelp((TraderPage) page);
        }
    }
}
