/*
 * Holds one child node per configurable page in the client's page list, each built with its page
 * index. loadPages clears the children and rebuilds them from the list. getConfigPages finds this
 * node under the configuration root by name and reloads its pages before returning it, or returns
 * null when the found node is of another type.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigTreeNode;
import feature.configure.plugins.generic.ConfigPlugin;

import java.util.Iterator;

import javax.swing.JTree;

import jclient.TradingClient;

import trader.common.IconSet;
import trader.common.Icons;

public class ConfigPagesPlugin extends ConfigPlugin  {

	public ConfigPagesPlugin(ConfigPlugin parent) {
		super(parent);
		loadPages();
	}

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.PAGES_ICON;
    }  
    
	@Override
	public String getName() {
		return "ConfigPages";
	}
	
	@Override
	public String getTabKey() {
		return PAGES_TAB;
	}	

	/**
	 * Reloads only the existing children and does not re-read the page list; loadPages does that.
	 * Any child that is not a page node (panel.ConfigPagesPlugin) throws ClassCastException.
	 */
	@Override
	public void reload() {
		Iterator iter = iterator();
		while (iter.hasNext()) {
			((feature.configure.plugins.custom.panel.ConfigPagesPlugin)iter.next()).reload();
		}
	}

	@Override
	public boolean isLeaf() {
		// Reported as a branch even when no page is configurable and it has no children.
		return false;
	}
	
	private void loadPages() {
		clear();
		int dimension = getClient().getPageList().getPageCount();
		for (int idx=0; idx<dimension; idx++) {
			// Pages whose settings are not configurable get no node, so a child's position can
			// differ from its page index; for example, if page 0 is skipped, page 1 becomes child
			// 0.
			if (getClient().getPageList().getPage(idx).getSettings().isConfigurable())
				addChild(new feature.configure.plugins.custom.panel.ConfigPagesPlugin(this, idx));
		}
	}
	
	public static ConfigPagesPlugin getConfigPages() {
		ConfigTreeNode node = TradingClient.getInstance().getConfigRoot().findNode("ConfigPages");
		if (!(node instanceof ConfigPagesPlugin))
			return null;
		ConfigPagesPlugin pages = (ConfigPagesPlugin)node;
		pages.loadPages();
		return pages;
	}
}
