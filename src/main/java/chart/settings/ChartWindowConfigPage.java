package chart.settings;

import com.ib.chart.settings.gui.ChartSettingsPanel;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigurationPage;

/**
 * "Chart" page of the configuration dialog.
 */
public class ChartWindowConfigPage extends ConfigurationPage {

    /**
     * Passed unchanged to every panel this page creates.
     */
    private ChartWindowConfig config;

    // enabled/disabled state of the whole page
    private final boolean enabled;

    /**
     * Constructor.
     *
     * @param config chart settings
     */
    public ChartWindowConfigPage(ChartWindowConfig config) {
        this(config, true);
    }

    /**
     * Constructor.
     *
     * @param config  chart settings
     * @param enabled <code>true</code> if chart page must be editable;
     *                <code>false</code> if it must be for viewing current
     *                settings only
     */
    public ChartWindowConfigPage(ChartWindowConfig config, boolean enabled) {
        super(TagLabels.CHART);

        this.config = config;
        // When false, the panel shows the current settings but cannot edit them.
        this.enabled = enabled;
    }


    @Override
    public JComponent createComponent(IContentProvider provider) {
        // A new panel is built on each call from the same config and enabled state.
        return new ChartSettingsPanel(config, enabled);
    }


    /**
     * The component must be the ChartSettingsPanel made by createComponent; any other type fails
     * the cast.
     */
    @Override
    public void loadComponent(JComponent component) {
        ((ChartSettingsPanel) component).load();
    }


    @Override
    public void saveComponent(JComponent component) throws ActionException {
        ((ChartSettingsPanel) component).save();
    }


    /**
     * The panel holds nothing that needs releasing here.
     */
    @Override
    public void disposeComponent(JComponent component) {}
}
