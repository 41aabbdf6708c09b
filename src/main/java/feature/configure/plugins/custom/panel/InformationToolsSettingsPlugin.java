package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The settings node of the information tools; its pages are added under it.
 */
public class InformationToolsSettingsPlugin extends ConfigPlugin {

    public InformationToolsSettingsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 9000;
    }

    @Override
    public String getName() {
        return "Information_Tools_Settings";
    }
}
