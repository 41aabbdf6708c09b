package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import belvalio.IContentProvider;
import feature.selector.SelectorEvent;
import feature.selector.SelectorListener;
import jcolumn.Layout;
import jtoolbar.ToolbarButton;
import trader.tab.TabView;
import trader.workspace.ClientWorkspace;

/**
 * The view of a page tab: a header with the tab's title, a tool bar built from createTools, and
 * the page's table in a scroll pane. It is built when attached to its page and torn down by
 * release.
 */
public abstract class TabContent extends JPanel implements TabView, SelectorListener {
    private static final long serialVersionUID = 1L;

    private final ClientWorkspace workspace;
    private final JFrame frame;
    private final TabHeader tabHeader = new TabHeader();
    private final JToolBar toolBar = new JToolBar();
    private final TabEnvironment.Platform platform = new TabEnvironment.Platform(TradingClient.getInstance());
    private Layout pageLayout;
    private TraderPage page;

    /** The title line of the tab. */
    public static class TabHeader extends JLabel {
        private static final long serialVersionUID = 1L;

        public void setTitle(String title) {
            setText(title);
        }
    }

    protected TabContent(ClientWorkspace workspace, JFrame frame) {
        super(new BorderLayout());
        this.workspace = workspace;
        this.frame = frame;
        toolBar.setFloatable(false);
    }

    public JComponent getComponent() {
        return this;
    }

    public ClientWorkspace getWorkspace() {
        return workspace;
    }

    public JFrame getFrame() {
        return frame;
    }

    public TabEnvironment getEnvironment() {
        return TabEnvironment.getInstance();
    }

    public TabEnvironment.Platform getPlatform() {
        return platform;
    }

    public TabHeader getTabHeader() {
        return tabHeader;
    }

    public TraderPage getPage() {
        return page;
    }

    /** The tools of the tab's tool bar, in order. */
    protected abstract List createTools();

    /** The page's table, as the tab shows it. */
    protected abstract Component createScrollPane();

    /** Adds the tools every tab shows; a tab with tools of its own adds them here. */
    protected void addCommonTools(LinkedList tools) {
    }

    /** The button that opens the settings of the page. */
    protected ToolbarButton createCommonTool() {
        return new ToolbarButton(new trader.action.PanelConfigAction(getClass().getSimpleName()), (javax.swing.Icon) null, "Configure");
    }

    /** An extra tool of the tab, or null for none. */
    protected ToolbarButton createOptionalTool() {
        return null;
    }

    /** The quick configuration of the page changed. */
    protected void onRapidConfiguration() {
    }

    /** The tab was shown. */
    protected void onDisplay() {
    }

    public void setContentProvider(IContentProvider provider) {
    }

    public void onSelectorChanged(SelectorEvent event) {
    }

    /** Redraws the tool bar after a tool's state changed (createTools itself calls it). */
    public void refreshToolbar() {
        toolBar.revalidate();
        toolBar.repaint();
    }

    /** Builds the tool bar from createTools. */
    private void buildToolbar() {
        toolBar.removeAll();
        for (Iterator it = createTools().iterator(); it.hasNext();) {
            Object tool = it.next();
            if (tool instanceof Component) {
                toolBar.add((Component) tool);
            }
        }
        refreshToolbar();
    }

    /** Shows the page's rows in this layout. */
    public void setLayout(Layout layout) {
        this.pageLayout = layout;
    }

    public Layout getPageLayout() {
        return pageLayout;
    }

    /** Builds the view for its page: header, tool bar and table. */
    public void attach(TraderPage page) {
        this.page = page;
        removeAll();
        JPanel north = new JPanel(new BorderLayout());
        north.add(tabHeader, BorderLayout.WEST);
        north.add(toolBar, BorderLayout.CENTER);
        add(north, BorderLayout.NORTH);
        add(createScrollPane(), BorderLayout.CENTER);
        buildToolbar();
        onDisplay();
        revalidate();
    }

    public void destroy() {
        getEnvironment().getSelectorBus().unregister(this);
        removeAll();
        toolBar.removeAll();
        page = null;
    }

    /** The page closed: the view lets go of it. */
    public void release() {
        destroy();
    }
}
