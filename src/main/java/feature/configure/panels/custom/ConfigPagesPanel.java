/*
 * Lets the user rename one page of the trading client, picked by its index. loadData fills the
 * field from the page's current title. saveData, when confirmed and the trimmed text is not blank,
 * writes the text as both page name and title, refreshes the page, and relays out the main window
 * if there is one. The optional action gets a button beside the field.
 */
package feature.configure.panels.custom;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;
import jclient.TablePageModel;
import jclient.TradingClient;

/**
 * The page of one trading page (tab): its title can be changed.
 */
public class ConfigPagesPanel extends ConfigPanel {

    private final TradingClient client;
    private final int pageIndex;
    private final JTextField title = new JTextField(20);

    public ConfigPagesPanel(TradingClient client, Action action, int pageIndex) {
        super();
        this.client = client;
        this.pageIndex = pageIndex;
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("Page_Title")));
        title.setName("PageTitle");
        row.add(title);
        if (action != null) {
            row.add(new JButton(action));
        }
        add(row);
    }

    /**
     * Looks the page up on each call instead of holding it, so pageIndex must stay valid for the
     * client's pages.
     */
    private TablePageModel page() {
        return client.getPages().getPage(pageIndex);
    }

    @Override
    protected void loadData() {
        title.setText(page().getTitle());
    }

    @Override
    protected void saveData(boolean confirmed) {
        // Blank input leaves the page unchanged; for example, "   " trims to length 0. Spaces
        // around a saved title are dropped.
        if (confirmed && title.getText().trim().length() > 0) {
            // as the View menu's Page Settings does: name and title, then the tabs show it
            page().setPageName(title.getText().trim());
            page().setTitle(title.getText().trim());
            page().refresh();
            if (client.getMainWindow() != null) {
                client.getMainWindow().refreshLayout();
            }
        }
    }

    /** Task that puts the focus on the title field. */
    public Runnable createRunnable() {
        // Selecting all the text lets typing replace the whole current title.
        return new Runnable() {
            public void run() {
                title.requestFocusInWindow();
                title.selectAll();
            }
        };
    }
}
