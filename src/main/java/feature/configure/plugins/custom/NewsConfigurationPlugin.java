/*
 * News configuration node that builds a NewsSettingsHolder panel on the first getPanel call and
 * commits it on save.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.data_holders.NewsSettingsHolder;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

import javax.swing.JTree;

import trader.common.IconSet;
import trader.common.Icons;

public class NewsConfigurationPlugin extends ConfigPlugin {

	private NewsSettingsHolder settings;

	public NewsConfigurationPlugin(ConfigPlugin parent) {
		super( parent );
	}

	@Override
	public ConfigNode getPanel() {
		if ( !isPanelCreated() ){
			setPanel( createPanel() );
			setPanelCreated(true);
		}
		return super.getPanel();
	}

	private ConfigPanel createPanel() {
		// Keeps the holder in settings so save can call onOK on it.
		return wrapPanel( settings = new NewsSettingsHolder() );
	}

	@Override
	public void save(boolean apply)
	throws ConfigException {
		
		// The holder's onOK runs only once the panel exists; the base save follows in either case.
		if ( isPanelCreated() && settings != null)
			settings.onOK();
		
		super.save(apply);
	}

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.RSS_ALT;
    }

	@Override
	public String getName() {
		return "News_Configuration";
	}

	@Override
	public String getTabKey() {
		return NEWS_TAB;
	}

}
