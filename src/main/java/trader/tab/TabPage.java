package trader.tab;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import belvalio.AbstractContent;
import trader.common.PageKind;
import trader.common.TabHost;

/**
 * A page with a view: a table page, a scanner page. Its kind and host are fixed when it is made.
 */
public abstract class TabPage extends TabEvent {
	private final PageKind kind;
	private final TabHost host;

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
}
