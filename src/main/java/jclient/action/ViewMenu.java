package jclient.action;

import javax.swing.JOptionPane;

import jclient.MainWindow;
import jclient.TablePageModel;

import trader.common.tag.FieldTag;

/**
 * The page and view menu of the main window: new page, page settings, layout, sort tickers,
 * detach the page or all pages, show or hide the rapid order panel, and the tool windows.
 * The menu's actions reach the main window through {@link #getMainWindow} and {@link #getHost}.
 */
public class ViewMenu extends HotkeyMenu {
    /** Opaque switch of the decompiled actions; keeps its plain default. */
    public static boolean BYPASS = false;

    private final trader.action.TaggedAction newPageAction =
            new NewPageAction(this, new FieldTag("New_Page"), null);
    private final trader.action.TaggedAction pageSettingsAction =
            new PageSettingsAction(this, new FieldTag("Page_Settings"), null);
    private final trader.action.TaggedAction layoutAction =
            new LayoutAction(this, new FieldTag("Layout"), null);
    private final trader.action.TaggedAction saveLayoutAction =
            new SaveLayoutAction(this, new FieldTag("Save_Layout"), null);
    private final trader.action.TaggedAction sortTickersAction =
            new SortTickersAction(this, new FieldTag("Sort_Tickers"), null);
    private final trader.action.TaggedAction detachPageAction =
            new DetachPageAction(this, new FieldTag("Detach_Page"), null);
    private final trader.action.TaggedAction detachAllPagesAction =
            new DetachAllPagesAction(this, new FieldTag("Detach_All_Pages"), null);
    private final trader.action.TaggedAction showRapidAction =
            new ShowRapidAction(this, new FieldTag("Show_Rapid_Order_Entry"), null);
    private final trader.action.TaggedAction hideRapidAction =
            new HideRapidAction(this, new FieldTag("Hide_Rapid_Order_Entry"), null);
    private final trader.action.TaggedAction showPortfolioAction =
            new ShowPortfolioAction(this, new FieldTag("Portfolio"), null);
    private final trader.action.TaggedAction openToolAction =
            new ComponentOpenAction(this, new FieldTag("Open_Tool"), null);
    private final trader.action.TaggedAction refreshToolAction =
            new ComponentRefreshAction(this, new FieldTag("Refresh_Tool"), null);
    private final trader.action.TaggedAction dispatchToolAction =
            new ComponentDispatchAction(this, new FieldTag("Dispatch_Tool"), null);
    private final trader.action.TaggedAction flagToggleAction =
            new FlagToggleAction(this, new FieldTag("Show_Flag"));
    private final trader.action.TaggedAction deselectAction =
            new DeselectAction(this, new FieldTag("Deselect"));

    public ViewMenu(MainWindow host) {
        super(host, "View_Txt");
        addAction(newPageAction);
        addAction(pageSettingsAction);
        addAction(layoutAction);
        addAction(saveLayoutAction);
        addAction(sortTickersAction);
        addSeparator();
        addAction(detachPageAction);
        addAction(detachAllPagesAction);
        addSeparator();
        addAction(showRapidAction);
        addAction(hideRapidAction);
        addSeparator();
        addAction(showPortfolioAction);
        add(ji18n.Language.translate("Portfolio_Analysis")).addActionListener(e -> brabeto.BrabeToController.getInstance().start());
        addAction(openToolAction);
        addAction(refreshToolAction);
        addAction(dispatchToolAction);
        addSeparator();
        addAction(flagToggleAction);
        addAction(deselectAction);
        addSeparator();
        // the global configuration window, opened at its root node
        trader.action.PanelConfigAction configAction = new trader.action.PanelConfigAction("Configuration");
        configAction.putValue(javax.swing.Action.NAME, ji18n.Language.translate("Global_Configuration"));
        addAction(configAction);
    }

    static MainWindow getMainWindow(ViewMenu menu) {
        return menu.getHost();
    }

    static MainWindow getHost(ViewMenu menu) {
        return menu.getHost();
    }

    /**
     * Page settings of the active page: asks for the page's name and description; without an
     * active page nothing happens, and a cancelled prompt changes nothing.
     */
    void onPageSettings() {
        TablePageModel page = getApp().getActivePage();
        if (page == null) {
            return;
        }
        String name = JOptionPane.showInputDialog(getHost(), "Page name", page.getPageName());
        if (name == null || name.trim().length() == 0) {
            return;
        }
        page.setPageName(name.trim());
        page.setTitle(name.trim());
        String description = JOptionPane.showInputDialog(getHost(), "Page description", page.getDescription());
        if (description != null) {
            page.setDescription(description.trim());
        }
        page.refresh();
        getHost().refreshLayout();
    }
}
