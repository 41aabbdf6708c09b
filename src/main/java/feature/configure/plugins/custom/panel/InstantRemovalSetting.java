/*
 * Boolean setting that reads and writes the instant basket-removal preference in the client
 * configuration. It converts between that preference and a boxed Boolean for the generic setting
 * framework.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

class InstantRemovalSetting extends ConfigSetting {
	final OrderRemovalPanel owner;

	InstantRemovalSetting(OrderRemovalPanel owner, String prompt) {
		super(prompt);

		this.owner = owner;
	}

    @Override
    protected Object getValue() {
        return new Boolean(ConfigPanel.getClient().getConfig().getPreferences().isInstantBasketRemoval());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException.
        boolean cancelImmediate = ((Boolean)value).booleanValue();
		ConfigPanel.getClient().getConfig().getPreferences().setInstantBasketRemoval(cancelImmediate);
    }
}
