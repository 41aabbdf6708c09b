package trader.tab;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import belvalio.AbstractContent;
import jclient.CustomTable;
import jclient.PageController;
import jclient.TableRow;
import jclient.TablePageModel;
import jclient.TradingClient;
import jcolumn.Layout;
import trader.common.PageKind;
import trader.common.TabHost;

/**
 * A page with a view: a table page, a scanner page. Its kind and host are fixed when it is made.
 */
public abstract class TabPage extends TabEvent {
	private final PageKind kind;
	private final TabHost host;
	/** The page's rows and the table that shows them; the subclass sets them when it is made. */
	protected TablePageModel pageModel;
	protected CustomTable table;
	/** The client the page belongs to. */
	protected final TradingClient owner = TradingClient.getInstance();
	/** The page's menus and the commands behind them. */
	protected final PageController controller = new PageController(this);

	protected TabPage(AbstractContent content, PageKind kind) {
		super(content);
		this.kind = kind;
		this.host = null;
	}
	protected TabPage(AbstractContent content, TabHost host) {
		super(content);
		this.kind = null;
		this.host = host;
	}
	public PageKind getKind() { return kind; }
	public TabHost getHost() { return host; }
	public boolean isEditable() { return false; }
	public boolean isChanged() { return false; }
	public String getSubtitle() { return null; }
	public void refreshLayout() {
	}
	public boolean isClosable() { return isRemovable(); }
	public TabView getTabView() { return null; }
	public String getTitleText() { return getTitle(); }
	public boolean isVisibleFlag() { return true; }
	public String getTooltip() { return getToolTip(); }
	public boolean isMovable() { return true; }
	public boolean isDockable() { return true; }
	public boolean isAllowed() { return true; }
	public Icon getIcon() { return getTabIcon(); }
	public Icon getDisabledIcon() { return null; }
	public JPopupMenu getContextMenu() { return getPopupMenu(); }
	public void logTitle() {
	}
	public void attachView() {
	}
	public TablePageModel getPageModel() { return pageModel; }
	public CustomTable getPageTable() { return table; }
	protected TradingClient getApplication() { return owner; }
	/** Shows the page's rows in the given layout. */
	public void setLayout(Layout layout) {
		if (pageModel != null)
			pageModel.setLayout(layout);
	}
	public TableRow getRow(int pos) { return pageModel == null ? null : pageModel.getRow(pos); }
	/** The client: it hands out the main window, the hotkeys and the scanner manager. */
	protected final TradingClient context = TradingClient.getInstance();
	private boolean paused;
	public TablePageModel getModel() { return pageModel; }
	/** The page's own hotkeys; null for a page without any. */
	public trader.common.hotkey.HotkeyHandler getHotkeySet() { return null; }
	public pelbetec.HotkeyMgr getHotkeyMgr() { return owner.getHotkeyMgr(); }
	/** The page is closed in its window: it lets go of the window and of its rows, and leaves the client's pages. */
	public void destroy(TabContext tabContext) {
		onPageClosed(tabContext);
		if (pageModel != null) {
			owner.getPages().remove(pageModel);
			pageModel.dispose();
		}
	}
	public boolean isDetachable() { return true; }
	public boolean isModal() { return false; }
	public void onActivated() {
	}
	public TabComponent getTabComponent() { return null; }
	public TradingClient getMainFrame() { return owner; }
	public jclient.MainWindow getFrame() { return owner.getMainWindow(); }
	public java.awt.Window getParentWindow() { return owner.getParentWindow(); }
	public boolean isPaused() { return paused; }
	public void setPaused(boolean paused) { this.paused = paused; }
}
