package chart.settings;

import java.util.List;

import javax.swing.JComponent;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

import jutils.Log;

import trader.action.ActionException;
import trader.configuration.data.ConfigurationPage;

/**
 * A node of the configuration window holding the pages the chart plug-in registers: the chart,
 * axes and chart window pages (ViewFactory2.addConfigPages) or the time and sales pages
 * (addTimeSalesPages). Each page's component is loaded when shown and saved on OK or Apply.
 */
public class ChartConfigPlugin extends ConfigPlugin {

    /** The Charts node, with the pages of the chart window settings. */
    public static ChartConfigPlugin charts(ConfigPlugin parent) {
        ChartWindowConfig config = getClient().getSettings().getChartSection().getWindowConfig();
        if (config.getPages().isEmpty()) {
            config.setClient(getClient());
            getClient().getChartPlugin().addConfigPages(config);
        }
        return new ChartConfigPlugin(parent, "Charts", config.getPages());
    }

    /** The Time and Sales node, with the pages of the time and sales settings. */
    public static ChartConfigPlugin timeSales(ConfigPlugin parent) {
        TimeSalesConfig config = getClient().getSettings().getChartSection().getTimeSalesConfig();
        if (config.getPages().isEmpty()) {
            config.getContext().setClient(getClient());
            getClient().getChartPlugin().addTimeSalesPages(config);
        }
        return new ChartConfigPlugin(parent, "Time_and_Sales", config.getPages());
    }

    private final String name;
    private final ConfigurationPage page;

    private ChartConfigPlugin(ConfigPlugin parent, String name, List pages) {
        super(parent);
        this.name = name;
        this.page = null;
        for (Object p : pages) {
            addChild(new ChartConfigPlugin(this, (ConfigurationPage) p));
        }
    }

    private ChartConfigPlugin(ConfigPlugin parent, ConfigurationPage page) {
        super(parent);
        this.name = page.getTitle();
        this.page = page;
        setTitle(page.getTitle());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ConfigNode getPanel() {
        if (page != null && !isInitialized()) {
            final JComponent component = page.createComponent(null);
            ConfigPanel panel = new ConfigPanel() {
                protected void loadData() {
                    page.loadComponent(component);
                }

                protected void saveData(boolean confirmed) {
                    if (confirmed) {
                        try {
                            page.saveComponent(component);
                        } catch (ActionException e) {
                            Log.error(e);
                        }
                    }
                }
            };
            panel.add(component);
            setPanel(panel);
            setInitialized(true);
        }
        return super.getPanel();
    }
}
