package jclient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jmdclient.AllServiceStatus;
import jutils.Log;
import torviria.BulletinConsumer;
import torviria.BulletinEvent;

/**
 * The main frame of a logged-in session: the menu bar (File, View), the pages as tabs, the
 * rapid order area, the bulletin line and the status bar with the connection and data farm
 * status.
 */
public class MainWindow extends JFrame implements trader.action.ActionContext, trader.tab.TabContext {
    private final TradingClient client;
    private jclient.action.FileMenu fileMenu;
    private final JTabbedPane pages = new JTabbedPane();
    private final JPanel rapidArea = new JPanel(new BorderLayout());
    private final JLabel bulletinLabel = new JLabel(" ");
    private final StatusBar statusBar = new StatusBar();
    private final JTextArea messages = new JTextArea();
    private boolean tradingRestricted;
    private boolean flag;
    private boolean blinking;
    private boolean blinkOn;
    private javax.swing.Timer blinkTimer;
    /** The rotating headline of the followed news feeds (the news page's contracts). */
    private final feature.rss.rotator.RotatorManager newsRotator = new feature.rss.rotator.RotatorManager();
    private final feature.rss.rotator.RotatorPanel rotatorPanel = new feature.rss.rotator.RotatorPanel(newsRotator);
    private final java.util.Set<Object> followed = new java.util.HashSet<Object>();

    public MainWindow(TradingClient client) {
        super(client.formatTitle("Main"));
        this.client = client;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onExit();
            }
        });
        setJMenuBar(createMenuBar());
        bulletinLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                stopBlinking(MainWindow.this);
            }
        });
        messages.setEditable(false);
        pages.addTab("Activity", new JScrollPane(messages));
        pages.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                onPageSelected();
            }
        });
        pages.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) { showPageMenu(e); }
            public void mouseReleased(java.awt.event.MouseEvent e) { showPageMenu(e); }
        });
        JPanel north = new JPanel(new BorderLayout());
        north.add(bulletinLabel, BorderLayout.CENTER);
        north.add(rapidArea, BorderLayout.SOUTH);
        north.add(rotatorPanel, BorderLayout.EAST);
        feature.rss.ItemLauncher.DEFAULT_SOURCE.addStore(this::followNews);
        showNews();
        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(pages, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        setSize(new Dimension(900, 600));
        setLocationRelativeTo(null);
        client.getHotkeyMgr().bind(this);
    }

    /** The hotkeys of this window (key presses anywhere in it run them). */
    public pelbetec.HotkeyMgr getHotkeyMgr() {
        return client.getHotkeyMgr();
    }

    private JMenuBar createMenuBar() {
        JMenuBar bar = new JMenuBar();
        fileMenu = new jclient.action.FileMenu(this);
        fileMenu.addMenuListener(new MenuSelectHandler(this));
        fileMenu.addMenuListener(new ActionMenuListener(this));
        bar.add(fileMenu);
        bar.add(new jclient.action.ViewMenu(this));
        bar.add(new jclient.action.HelpMenu(this));
        bar.add(createChartsMenu());
        return bar;
    }

    /**
     * The Charts menu of the chart plug-in: a new chart, the chart manager, charts of symbols typed
     * in ("IBM MSFT/SMART/USD", kept as a favourite) and the favourites.
     */
    private javax.swing.JMenu createChartsMenu() {
        final ViewFactory2 charts = client.getChartPlugin();
        final javax.swing.JMenu favorites = new javax.swing.JMenu(ji18n.Language.get("Favorite_Charts"));
        final javax.swing.JMenu menu = new javax.swing.JMenu(ji18n.Language.get("Charts"));
        final feature.selector.Feature chartsFeature = feature.selector.Features.CHARTS;
        menu.add(ji18n.Language.get("New_Chart")).addActionListener(e -> charts.openChart(client, this));
        menu.add(ji18n.Language.get("Chart_Manager")).addActionListener(e -> charts.openChartManager(client, this));
        menu.add(ji18n.Language.get("Chart_Symbols") + "...").addActionListener(e -> {
            String line = JOptionPane.showInputDialog(this, ji18n.Language.get("Chart_Symbols"));
            if (line != null && line.trim().length() > 0) {
                charts.addFavoriteChart(line.trim(), client);
                charts.openChartFromLine(line.trim(), client);
            }
        });
        menu.add(favorites);
        menu.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuSelected(javax.swing.event.MenuEvent e) {
                // While the charts feature is off its items ask to enable it (and run on OK).
                for (int i = 0; i < 3; i++) {
                    javax.swing.Action a = menu.getItem(i).getAction();
                    if (a instanceof feature.selector.menu.FeatureMenuAction == client.hasFeature(chartsFeature)) {
                        if (a instanceof feature.selector.menu.FeatureMenuAction) {
                            ((feature.selector.menu.FeatureMenuAction) a).restore();
                        } else {
                            feature.selector.menu.FeatureMenuAction.install(client, chartsFeature.getId(), menu.getItem(i));
                        }
                    }
                }
                favorites.removeAll();
                for (Object f : com.ib.chart.ChartWindow.getConfig(client).getFavorites()) {
                    favorites.add(String.valueOf(f)).addActionListener(a -> charts.openFavoriteChart(String.valueOf(f), client));
                }
            }

            public void menuDeselected(javax.swing.event.MenuEvent e) {
            }

            public void menuCanceled(javax.swing.event.MenuEvent e) {
            }
        });
        return menu;
    }

    /** The window's one bulletin listener: the manager keeps it once, however many logins add it. */
    private final BulletinConsumer bulletinConsumer = new BulletinConsumer() {
        public void accept(BulletinEvent event) {
            showBulletin(event);
        }
    };

    /** Shows the window once the session is logged in and starts showing bulletins. */
    void onLoggedIn() {
        setTitle(client.formatTitle("Main"));
        if (client instanceof App) {
            ((App) client).getBulletinManager().addListener(bulletinConsumer);
        }
        boolean first = !isVisible();
        setVisible(true);
        toFront();
        if (first) {
            client.restorePages();
            com.ib.chart.ChartWindow.restoreWindows(client);
            client.getDeepBookWindow().restoreWindows(client.getSettings().getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents());
        }
    }

    private void showBulletin(final BulletinEvent event) {
        if (event == null || event.getBulletin() == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                String text = event.getBulletin().getText();
                if (event.getHtmlText() != null) {
                    bulletinLabel.setText(event.getHtmlText());
                    addMessage("Bulletin " + event.getBulletin().getType() + ": " + text);
                } else if (event.getBlink() != null) {
                    new BlinkTask(MainWindow.this).run();
                } else if (event.getBulletin().isPopup()) {
                    JOptionPane.showMessageDialog(MainWindow.this, text, "Bulletin", JOptionPane.WARNING_MESSAGE);
                }
            }
        });
    }

    /** Adds a line to the activity page. */
    public void addMessage(String text) {
        messages.append(text + "\n");
    }

    private void onExit() {
        Log.info("Exit requested");
        dispose();
        if (!Boolean.getBoolean("tws.under_test")) {
            System.exit(0);
        }
    }

    public TradingClient getClient() {
        return client;
    }

    public MainWindow getFrame() {
        return this;
    }

    /** Sets the title from the title bar text of the settings. */
    public void updateTitle() {
        String text = client.getUISettings() == null ? null : client.getUISettings().getTitlebarText();
        setTitle(client.formatTitle(text == null || text.length() == 0 ? "Main" : text));
    }

    /** Lays the window out again; the page tabs show their pages' current titles. */
    public void refreshLayout() {
        for (int i = 0; i < pages.getTabCount(); i++) {
            trader.tab.TabEvent tab = tabsByView.get(pages.getComponentAt(i));
            if (tab instanceof trader.tab.TabPage && ((trader.tab.TabPage) tab).getPageModel() != null) {
                pages.setTitleAt(i, titleOf(tab, ((trader.tab.TabPage) tab).getTitleText()));
            }
        }
        validate();
        repaint();
    }

    /** Sends the settings to the server when the user keeps them there. */
    public void uploadSettings() {
        String xml = client.getSettings().toXmlForUpload();
        if (xml != null) {
            feature.configupload.ConfigUploadMgr.getInstance().uploadConfig(xml, new jutils.thread.TaskCallback() {
                public boolean onComplete(boolean success) {
                    return true;
                }
            }, true);
        }
    }

    /** Shows the window again after the settings were applied: title, layout and status bar. */
    public void update() {
        updateTitle();
        refreshLayout();
        statusBar.update();
    }

    /** Shows the market rule (price increments) of the selected contract. */
    public void onShowMarketRule() {
        OrderContext c = client.getCurrentContext();
        if (OrderContext.isEmpty(c)) {
            Log.info("select contract first");
            return;
        }
        jmarketrules.MarketRules rules = c.getRules();
        Log.showMessage(this, "Market rule " + rules.getId() + " of " + c.getSymbol() + ": min tick "
                + rules.getPriceIncrement().getMinTick());
    }

    /** The rotator follows the contracts of the news feeds: new ones join, dropped ones leave. */
    private synchronized void followNews(java.util.Set items) {
        for (Object item : items) {
            if (item instanceof OrderContext && followed.add(item)) {
                newsRotator.addItem((OrderContext) item);
            }
        }
        for (java.util.Iterator<Object> i = followed.iterator(); i.hasNext();) {
            Object item = i.next();
            if (!items.contains(item)) {
                i.remove();
                newsRotator.removeItem((OrderContext) item);
            }
        }
    }

    /** The news settings apply: the rotating headline shows while Show News is on, at the chosen alternation delay. */
    public void showNews() {
        belvalio.NewsSettings news = client.getSettings() == null ? null : client.getSettings().getNewsSettings();
        rotatorPanel.setVisible(news == null || news.getShowNews());
        if (news != null && news.getNewsAlternationDelay() != null) {
            feature.rss.rotator.RotatorHost.getInstance().setDelay(news.getNewsAlternationDelay().getDelay());
        }
    }

    /** Adds a news row component as a page. */
    /** Adds the news page behind the others; the page the user works on stays in front. */
    public void onCreateNewsRow(Component row) {
        pages.addTab("News", row);
    }

    public TradingClient getContext() {
        return client;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public JTabbedPane getPages() {
        return pages;
    }

    /** The hotkey handler of the pages of this window. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return getTicketTarget();
    }

    /** The hotkey handler that order tickets opened from the pages work through (on this window). */
    public trader.common.hotkey.HotkeyHandler getTicketTarget() {
        return trader.common.hotkey.HotkeyHandler.DEFAULT_HANDLER;
    }

    public static Object getFileMenuOf(MainWindow window) {
        return window.fileMenu;
    }

    public static App sessionOf(MainWindow window) {
        return window.client instanceof App ? (App) window.client : null;
    }

    /** Makes the bulletin line blink until stopped. */
    public static void startBlinking(MainWindow window, feature.bulletin.BulletinBlinkSourceType source) {
        if (window.blinkTimer == null) {
            window.blinkTimer = new javax.swing.Timer(500, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    window.blinkOn = !window.blinkOn;
                    window.bulletinLabel.setForeground(window.blinkOn ? Color.RED : Color.BLACK);
                }
            });
        }
        window.blinking = true;
        window.blinkTimer.start();
    }

    public static void stopBlinking(MainWindow window) {
        window.blinking = false;
        if (window.blinkTimer != null) {
            window.blinkTimer.stop();
        }
        window.bulletinLabel.setForeground(Color.BLACK);
    }

    public boolean isBlinking() {
        return blinking;
    }

    public static void updateMenu(MainWindow window) {
        window.getJMenuBar().revalidate();
        window.getJMenuBar().repaint();
    }

    public void setStatusIcon(Icon icon) {
        if (icon instanceof ImageIcon) {
            setIconImage(((ImageIcon) icon).getImage());
        }
    }

    public void setStatusIcon(trader.common.IconSet icons) {
        setStatusIcon(icons.getIcon());
    }

    public void setTradingRestricted(boolean restricted) {
        this.tradingRestricted = restricted;
        statusBar.setRestricted(restricted);
    }

    public boolean isTradingRestricted() {
        return tradingRestricted;
    }

    private final Clipboard clipboard = new Clipboard();
    private final TimeConditionMonitor timeConditionMonitor = new TimeConditionMonitor();

    /** The contracts copied in the main window, as transferables for the tools that paste them. */
    public Clipboard getClipboard() {
        return clipboard;
    }

    public TimeConditionMonitor getTimeConditionMonitor() {
        return timeConditionMonitor;
    }

    public static class Clipboard {
        private final List<java.awt.datatransfer.Transferable> contents = new java.util.concurrent.CopyOnWriteArrayList<java.awt.datatransfer.Transferable>();

        public void setContents(List<java.awt.datatransfer.Transferable> items) {
            contents.clear();
            contents.addAll(items);
        }

        public boolean hasContent() {
            return !contents.isEmpty();
        }

        public List<java.awt.datatransfer.Transferable> getContents() {
            return new java.util.ArrayList<java.awt.datatransfer.Transferable>(contents);
        }
    }

    /** Tells the user when alerts with a time condition are held back by a trading restriction. */
    public class TimeConditionMonitor {
        private boolean restricted;

        public void update(boolean tradingRestricted) {
            if (restricted != tradingRestricted) {
                restricted = tradingRestricted;
                addMessage(tradingRestricted ? "Time conditions wait: trading is restricted" : "Time conditions active again");
            }
        }

        public boolean isRestricted() {
            return restricted;
        }
    }

    public void showMessage(String text) {
        client.showMessage(text);
    }

    /** True brings the window to the front; false clears the row selection of the page shown. */
    public void setSelected(boolean selected) {
        if (selected) {
            toFront();
        } else if (client.getActivePage() != null && client.getActivePage().getTable() != null) {
            client.getActivePage().getTable().clearSelection();
        }
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    /** The View menu's Layout: the layout editor of the current page (then the window is laid out again). */
    public void onLayout() {
        TablePageModel page = client.getActivePage();
        if (page != null && page.getTable() != null) {
            page.getTable().onLayout();
        }
        refreshLayout();
    }

    /** Shows the rapid order panel, made for the active page when none is shown yet. */
    public void onShowRapid() {
        TablePageModel page = client.getActivePage();
        if (editor == null && page != null && page.getLayout() != null) {
            setRapidPanel(new RapidOrderPanel(page, page.getLayout()));
        }
        rapidArea.setVisible(true);
        validate();
    }

    public void onHideRapid() {
        rapidArea.setVisible(false);
        validate();
    }

    /** Puts the rapid order panel of the current page into the rapid order area. */
    public void setRapidPanel(Component panel) {
        rapidArea.removeAll();
        editor = panel;
        if (panel != null) {
            rapidArea.add(panel, BorderLayout.CENTER);
        }
        validate();
    }

    private Component editor;

    /** The order editor of the main window (the rapid order panel), or null when none is shown. */
    public Component getEditor() {
        return editor;
    }

    private final Map<Component, trader.tab.TabEvent> tabsByView = new java.util.HashMap<Component, trader.tab.TabEvent>();

    /** A right click on a page's tab opens the page's menu (open, close, copy, layout, print ...). */
    private void showPageMenu(java.awt.event.MouseEvent e) {
        int i = pages.indexAtLocation(e.getX(), e.getY());
        trader.tab.TabEvent tab = i < 0 ? null : tabsByView.get(pages.getComponentAt(i));
        if (e.isPopupTrigger() && tab instanceof trader.tab.TabPage && ((trader.tab.TabPage) tab).getContextMenu() != null) {
            ((trader.tab.TabPage) tab).getContextMenu().show(pages, e.getX(), e.getY());
        }
    }

    private trader.tab.TabEvent selectedTab;

    /** The selected tab is made active (the one left inactive); its page becomes the client's active page. */
    private void onPageSelected() {
        trader.tab.TabEvent tab = tabsByView.get(pages.getSelectedComponent());
        if (selectedTab != null && selectedTab != tab) {
            selectedTab.setActive(false);
        }
        selectedTab = tab;
        if (tab != null) {
            tab.setActive(true);
        }
        if (tab instanceof trader.tab.TabPage && ((trader.tab.TabPage) tab).getPageModel() != null) {
            client.getPages().select(((trader.tab.TabPage) tab).getPageModel());
        }
    }

    /** Adds a page as a tab of the main window and selects it. */
    public void addTab(trader.tab.TabEvent tab, trader.tab.TabPlacement placement) {
        Component c = tab.getPanel() instanceof Component ? (Component) tab.getPanel() : new JPanel(new BorderLayout());
        String title = tab.getTitle();
        if (tab instanceof trader.tab.TabPage && ((trader.tab.TabPage) tab).getTabView() != null) {
            trader.tab.TabPage page = (trader.tab.TabPage) tab;
            page.attachView();
            c = page.getTabView().getComponent();
            title = page.getTitleText();
        }
        tabsByView.put(c, tab);
        client.getTabManager().addTab(tab);
        tab.setContext(this);
        pages.addTab(titleOf(tab, title), tab.getTabIcon(), c, tab.getToolTip());
        pages.setSelectedComponent(c);
    }

    /** A page's tab shows the name the user gave it, else its own title. */
    private static String titleOf(trader.tab.TabEvent tab, String title) {
        return tab.getSavedContent() != null && tab.getSavedContent().getPageName() != null ? tab.getSavedContent().getPageName() : title;
    }

    /** The pages shown as tabs of this window. */
    public List<trader.tab.TabEvent> getTabs() {
        return new java.util.ArrayList<trader.tab.TabEvent>(tabsByView.values());
    }

    /** Closes the tab of the page. */
    public void removePage(trader.tab.TabEvent tab) {
        for (Map.Entry<Component, trader.tab.TabEvent> e : new java.util.ArrayList<Map.Entry<Component, trader.tab.TabEvent>>(tabsByView.entrySet())) {
            if (e.getValue() == tab) {
                pages.remove(e.getKey());
                tabsByView.remove(e.getKey());
            }
        }
        client.getTabManager().removeTab(tab);
        if (tab instanceof trader.tab.TabPage) {
            ((trader.tab.TabPage) tab).destroy(this); // a page lets go of its rows and subscriptions
        } else {
            tab.onPageClosed(this);
        }
    }

    /** The rows of the active page, when it is a table page. */
    public RowTable getRowTable() {
        TablePageModel page = client.getPages().getCurrent();
        return page instanceof RowTable ? (RowTable) page : null;
    }

    public void select(Object selection) {
    }

    /** Detaches the selected page into its own frame. */
    public void onDetachPage() {
        int i = pages.getSelectedIndex();
        if (i <= 0) {
            return;
        }
        String title = pages.getTitleAt(i);
        Component c = pages.getComponentAt(i);
        pages.removeTabAt(i);
        JFrame f = new JFrame(client.formatTitle(title));
        f.getContentPane().add(c);
        f.setSize(600, 400);
        f.setVisible(true);
    }

    public void onDetachAllPages() {
        while (pages.getTabCount() > 1) {
            pages.setSelectedIndex(pages.getTabCount() - 1);
            onDetachPage();
        }
    }

    /** View > Sort Tickers: the active page's rows in the order of their symbols, rows without one below. */
    public void onSortTickers() {
        TablePageModel page = client.getActivePage();
        if (page != null) {
            page.sortBy(java.util.Comparator.comparing((TableRow r) -> OrderContext.isMissing(r.getContext()) ? null : r.getContext().getSymbol(),
                    java.util.Comparator.nullsLast(java.util.Comparator.<String>naturalOrder())));
        }
    }

    /** Sorts the page tabs by title, the activity page first. */
    public void onSortPages() {
        Map<String, List<Component>> sorted = new java.util.TreeMap<String, List<Component>>();
        for (int i = pages.getTabCount() - 1; i > 0; i--) {
            sorted.computeIfAbsent(pages.getTitleAt(i), t -> new java.util.ArrayList<Component>()).add(0, pages.getComponentAt(i));
            pages.removeTabAt(i);
        }
        for (Map.Entry<String, List<Component>> e : sorted.entrySet()) {
            for (Component c : e.getValue()) {
                pages.addTab(e.getKey(), c);
            }
        }
    }

    /** The status line: connection text and one label per data farm. */
    public static class StatusBar extends JPanel {
        private final JLabel text = new JLabel(" ");
        private final JLabel overall = new JLabel(" ");
        private final JLabel restricted = new JLabel();
        private final JPanel farms = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        private final Map<String, JLabel> farmLabels = new LinkedHashMap<String, JLabel>();

        StatusBar() {
            super(new BorderLayout());
            add(text, BorderLayout.CENTER);
            JPanel east = new JPanel(new BorderLayout());
            east.add(farms, BorderLayout.CENTER);
            east.add(overall, BorderLayout.EAST);
            east.add(restricted, BorderLayout.WEST);
            restricted.setForeground(Color.RED);
            add(east, BorderLayout.EAST);
        }

        public void setText(String s) {
            text.setText(s == null || s.length() == 0 ? " " : s);
        }

        public String getText() {
            return text.getText();
        }

        /** Shows the trading-restricted state beside the status line, which keeps its text. */
        public void setRestricted(boolean on) {
            restricted.setText(on ? "Trading is restricted" : "");
        }

        public void setStatus(AllServiceStatus status) {
            overall.setText(status == null ? " " : status.name());
            overall.setForeground(status == AllServiceStatus.ALL_GOOD ? new Color(0, 128, 0) : Color.RED);
        }

        /** Shows a farm as green (connected) or red (broken). */
        public void setFarm(final String name, final boolean connected, final String tip) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    JLabel l = farmLabels.get(name);
                    if (l == null) {
                        l = new JLabel(name);
                        farmLabels.put(name, l);
                        farms.add(l);
                    }
                    l.setForeground(connected ? new Color(0, 128, 0) : Color.RED);
                    l.setToolTipText(tip);
                    farms.revalidate();
                    farms.repaint();
                }
            });
        }

        /** The connection to the server is lost: every farm is shown broken until it reports again. */
        public void setAllFarmsBroken(String tip) {
            for (String name : new java.util.ArrayList<String>(farmLabels.keySet())) {
                setFarm(name, false, tip);
            }
            setStatus(AllServiceStatus.ALL_DISCONNECTED);
        }

        public String getFarmState(String name) {
            JLabel l = farmLabels.get(name);
            return l == null ? null : (l.getForeground().equals(Color.RED) ? "broken" : "ok");
        }

        public void setStatusVisible(boolean visible) {
            setVisible(visible);
        }

        public void update() {
            repaint();
        }

        /** A service status report: the service's farm is shown connected or broken with the text. */
        public void update(jconnection.service.Service service, jconnection.service.ServiceType type, boolean connected,
                String text) {
            setFarm(service.getName(), connected, text);
        }
    }

    private boolean dirty;
    private final jclient.action.RowActions actions = new jclient.action.RowActions();

    /** Shows the wait cursor over the window until stopWait(). */
    public void startWait() {
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    }

    public void stopWait() {
        setCursor(java.awt.Cursor.getDefaultCursor());
    }

    /** Whether the window's pages have layout changes not yet saved. */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** The row actions of the pages' popup menus. */
    public jclient.action.RowActions getActions() {
        return actions;
    }

    /** Makes the main window's menus again for other places (the tab popups). */
    public class MenuFactory {
        /** The page menu, as a submenu. */
        public javax.swing.JMenuItem getPageMenuItem() {
            return new jclient.action.ViewMenu(MainWindow.this);
        }
    }

    public MenuFactory getMenuFactory() {
        return new MenuFactory();
    }

    /** Opens the company events calendar of a contract. */
    public feature.company.CalendarView getCalendarView() {
        return new feature.company.CalendarView();
    }

    /** The pages open in the session. */
    public trader.tab.TabManager getTabManager() {
        return client.getTabManager();
    }
}
