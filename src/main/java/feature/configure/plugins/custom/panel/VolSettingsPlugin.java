/*
 * Volatility and analytics settings page with a fixed priority. A vertical panel gets a volatility
 * section only when the profile enables the volatility feature, then always an analytics section,
 * then glue. The page is built once, on the first getPanel call while guard is false.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.VolatilitySectionPanel;
import feature.configure.panels.custom.driver_panels.ConfigurationPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.selector.Feature;
import trader.common.ComponentFactory;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class VolSettingsPlugin extends ConfigPlugin {

    public VolSettingsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 141;
    }

    @Override
    public String getName() {
        return "VOLSettings";
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        ConfigPanel panel = new ConfigPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // The feature is checked only at build time. Because the panel is cached, enabling the
        // feature later does not add the section while this panel is reused.
        if (getClient().getProfile().isEnabled(Feature.VOLATILITY)) {
            ConfigPanel volPanel = new VolatilitySectionPanel();
            volPanel.setBorder(ComponentFactory.createLocalizedBorder(
                    "Volatility"));
            panel.addSection(volPanel);
        }

        // The analytics section is added regardless of features, so the page always has at least
        // one section.
        ConfigPanel analyticsPanel = new ConfigurationPanel();
        analyticsPanel.setBorder(
                ComponentFactory.createLocalizedBorder("Analytics_Border"));
        panel.addSection(analyticsPanel);

        panel.add(Box.createVerticalGlue());
        return panel;
    }
}
