package trader.tab;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import belvalio.AbstractContent;
import trader.action.TabAction;

/**
 * A page of the client (a tab of a page window): its saved content, its title, icon, tool bar and
 * menus, and the window that holds it. Subclasses override what they show.
 */
public abstract class TabEvent {
	private AbstractContent content;
	private TabContext context;

	protected TabEvent() {
	}
	protected TabEvent(AbstractContent content) {
		this.content = content;
	}
	public AbstractContent getContent() { return content; }
	/** The content the settings file keeps: the one the page was opened from (a scanner page keeps its last scan). */
	public AbstractContent getSavedContent() { return content; }
	public void setContent(AbstractContent content) { this.content = content; }
	/** The table holding the page's ticker entries; null for a page without one. */
	public jclient.TablePageModel getEntries() { return null; }
	public TabContext getContext() { return context; }
	public void setContext(TabContext context) { this.context = context; }
	public String getTitle() { return getClass().getSimpleName(); }
	public String getToolTip() { return null; }
	public Icon getTabIcon() { return null; }
	public Icon getSelectedTabIcon() { return getTabIcon(); }
	public TabPanel getPanel() { return null; }
	public boolean isRemovable() { return true; }
	/** The tab was selected (true) or left (false) in its window. */
	public void setActive(boolean active) { }
	public boolean supportsGrouping() { return false; }
	public boolean supportsFiltering() { return false; }
	public JMenuBar getMenuBar() { return null; }
	public JPopupMenu getPopupMenu() { return null; }
	public JToolBar getToolBar() { return null; }
	public TabAction createAction(Runnable runnable) { return null; }
	/** Called when the page is closed in its window. */
	public void onPageClosed(TabContext context) {
		if (this.context == context)
			this.context = null;
	}
	@Override
	public String toString() { return getTitle(); }
}
