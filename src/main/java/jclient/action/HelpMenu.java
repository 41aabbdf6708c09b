package jclient.action;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import jclient.MainWindow;
import jutils.Log;
import veldaren.ChartWindow;

/**
 * The Help menu of the main window: help mode, error report, the chart window, and the quick
 * links.  The quick links are "key=value" lines read from the resource
 * {@value #LINKS_RESOURCE}: a value "separator" makes a header, an http:// value a browser link,
 * an acctmgmt:// value an account-management (SSO) link.  Reload reads the lines again.
 */
public class HelpMenu extends HotkeyMenu {
    static final String LINKS_RESOURCE = "/jclient/action/quicklinks.txt";

    private ChartWindow chartWindow;
    private QuickLinkList links;

    public HelpMenu(MainWindow host) {
        super(host, "Help_Txt");
        build();
    }

    private void build() {
        removeAll();
        add(new HelpToggleAction(this, "Help_Mode").createMenuItem());
        add(new ErrorReportAction(this, "Error_Report").createMenuItem());
        add(new ShowWindowAction(this, "Chart_Window").createMenuItem());
        add(new ReloadAction(this, "Reload_Links").createMenuItem());
        // the application-wide search of settings and features
        javax.swing.JMenuItem search = new javax.swing.JMenuItem(ji18n.Language.get("Search"));
        search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                new feature.search.ui.SearchWindow(jclient.TradingClient.getInstance().getMainWindow()).setVisible(true);
            }
        });
        add(search);
        links = new QuickLinkList(readLinks());
        links.populateMenu(this);
    }

    /** The quick-link lines, one per non-blank line of the links resource; none when it is absent. */
    static String[] readLinks() {
        List lines = new ArrayList();
        InputStream in = HelpMenu.class.getResourceAsStream(LINKS_RESOURCE);
        if (in != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
                            lines.add(line);
                        }
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                Log.error("Cannot read quick links", e);
            }
        }
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /** The address of the Quick Start Guide link, or null when there is not exactly one. */
    public String getQuickStartUrl() {
        return links.findQuickStartUrl();
    }

    /** A disabled item that titles the links below it. */
    void addHeaderItem(String title) {
        addSeparator();
        JMenuItem header = new JMenuItem(title);
        header.setEnabled(false);
        add(header);
    }

    static ChartWindow getChartWindow(HelpMenu menu) {
        return menu.chartWindow;
    }

    static void setChartWindow(HelpMenu menu, ChartWindow window) {
        menu.chartWindow = window;
    }

    /** Builds the menu again with the links read anew. */
    static void reload(HelpMenu menu) {
        menu.build();
    }
}
