/*
 * Settings-tree node whose page, built on first request, stacks the preference sections in a fixed
 * top-to-bottom order: window options, order options, completed-order blink, style, tooltips,
 * ticker row and settings storage. Vertical glue after them keeps the sections packed at the top.
 * Most sections are ConfigPanels passed to addSection. The blink section instead wraps a
 * CompletedOrderBlinkPanel in an anonymous ConfigNode, so that loading, applying and reverting the
 * page reach the blink panel's own load and save methods.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.Box;

import feature.configure.panels.custom.driver_panels.CompletedOrderBlinkPanel;
import feature.configure.panels.custom.driver_panels.ConfigHostPanel;
import feature.configure.panels.custom.driver_panels.OptionsHost;
import feature.configure.panels.custom.driver_panels.OrderOptionsPanel;
import feature.configure.panels.custom.driver_panels.StyleSettingsPanel;
import feature.configure.panels.custom.driver_panels.TickerRowSettingsPanel;
import feature.configure.panels.custom.driver_panels.TooltipsSettingsPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import trader.common.ComponentFactory;

/**
 * The preferences node: window, order, blink, style, tooltip, ticker row and settings-storage
 * options on one page.
 */
public class PreferencesPlugin extends ConfigPlugin {

    public PreferencesPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public String getName() {
        return "Preferences";
    }

    @Override
    public ConfigNode getPanel() {
        // No page is built while OtherLayoutsPlugin.guard is set; the page is made once, on the
        // first call after the guard clears.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        ConfigPanel panel = new ConfigPanel();
        ConfigPanel windowOptions = new OptionsHost();
        windowOptions.setBorder(ComponentFactory.createLocalizedBorder("Window_Options"));
        panel.addSection(windowOptions);
        ConfigPanel orderOptions = new OrderOptionsPanel();
        orderOptions.setBorder(ComponentFactory.createLocalizedBorder("Order_Options"));
        panel.addSection(orderOptions);
        final CompletedOrderBlinkPanel blink = new CompletedOrderBlinkPanel();
        // This wrapper sends the page's load, apply and revert to the blink panel. load runs the
        // default loading, then reads the blink type. apply saves the blink type whatever flag it
        // receives. revert reads the blink type again, which drops any unsaved choice.
        ConfigNode blinkSection = new ConfigNode() {
            @Override
            public void load() {
                super.load();
                blink.loadBlinkType();
            }

            @Override
            public void apply(boolean apply) {
                blink.saveBlinkType();
            }

            @Override
            public void revert() {
                blink.loadBlinkType();
            }
        };
        blinkSection.setLayout(new java.awt.BorderLayout());
        blinkSection.add(blink);
        blinkSection.setBorder(ComponentFactory.createLocalizedBorder("Completed_Order_Blink"));
        panel.addSection(blinkSection);
        panel.addSection(new StyleSettingsPanel());
        panel.addSection(new TooltipsSettingsPanel());
        panel.addSection(new TickerRowSettingsPanel());
        ConfigPanel storage = new ConfigHostPanel();
        storage.setBorder(ComponentFactory.createLocalizedBorder("Settings_Storage"));
        panel.addSection(storage);
        panel.add(Box.createVerticalGlue());
        return panel;
    }
}
