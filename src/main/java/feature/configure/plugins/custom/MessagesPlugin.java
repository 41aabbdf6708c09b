/*
 * Node for the shown-messages settings that creates and loads its panel on first use.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ShownMessagesPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class MessagesPlugin extends ConfigPlugin  {

	/**
	 * Unwrapped panel, kept so save can apply it directly; null until getPanel runs.
	 */
	private ConfigNode panel;

	public MessagesPlugin(ConfigPlugin parent) {
		super( parent );
	}

	@Override
	public String getName() {
		return "Messages";
	}

	@Override
	public String getTabKey() {
		return MESSAGES_TAB;
	}

    @Override
    public int getPriority() {
        return 95;
    }

	@Override
	public ConfigNode getPanel() {
		if ( !isPanelCreated() ){
			setPanel( createPanel() );
			panel.load();
			setPanelCreated(true);
		}
		return super.getPanel();
	}

	private ConfigPanel createPanel() {
        // Assigns the field before wrapping so getPanel can load the inner panel.
        return wrapPanel( panel = new ShownMessagesPanel() );
	}

	@Override
	public void save(boolean apply)
			throws ConfigException {

		// There is nothing to save before the panel exists, and the base save is not called.
		if ( panel != null )
			panel.apply( apply );
	}

}
