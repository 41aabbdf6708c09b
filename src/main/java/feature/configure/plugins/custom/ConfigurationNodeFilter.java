/*
 * Settings filter node that accepts a section only when the section's root is not a
 * ConfigurationPlugin; it also keeps the FX price plugin that created it.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigCache;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.configure.plugins.generic.SettingsFilterNode;

/**
 * Filter that rejects sections whose root is the configuration tree
 *
 */
class ConfigurationNodeFilter extends SettingsFilterNode {

	final FxPricePlugin fxPlugin;

	ConfigurationNodeFilter(FxPricePlugin fxPlugin, ConfigPlugin parent) {
		super(parent);
		this.fxPlugin = fxPlugin;

	}

	@Override
	public boolean accepts(ConfigCache section) {
		return !(section.getRoot() instanceof ConfigurationPlugin);
	}

}
