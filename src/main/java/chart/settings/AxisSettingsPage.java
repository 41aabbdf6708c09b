/*
 * Configuration page for chart axes that keeps the chart window config and builds an
 * AxisSettingsPanel over it. The dialog's load and save calls are forwarded to that panel. The
 * component passed back to load and save must be the panel this page created, because each call
 * casts it to AxisSettingsPanel.
 */
package chart.settings;

import javax.swing.JComponent;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigurationPage;

/**
 * Page in configuration dialog showing chart interface related general settings
 */
public class AxisSettingsPage extends ConfigurationPage {

    /**
     * Kept only so it can be handed to each panel this page creates.
     */
    private ChartWindowConfig config;

    // option labels
    // top
    public static final String TOP_LABEL = Language.get("Top");

    // bottom
    public static final String BOTTOM_LABEL = Language.get("Bottom");

    // left
    public static final String LEFT_LABEL = Language.get("Left");

    // right
    public static final String RIGHT_LABEL = Language.get("Right");

    // both
    public static final String BOTH_LABEL = Language.get("Both");

    // middle
    public static final String MIDDLE_LABEL = Language.get("Middle");

    // none
    public static final String NONE_LABEL = Language.get("None");

    /**
     * Constructor.
     *
     * @param config chart settings
     */
    public AxisSettingsPage(ChartWindowConfig config) {
        super(TagLabels.CHART_AXES);

        this.config = config;
    }

    @Override
    public JComponent createComponent(IContentProvider provider) {
        // A new panel is built on every call, and all of them share the same config.
        return new AxisSettingsPanel(config);
    }

    @Override
    public void loadComponent(JComponent component) {
        ((AxisSettingsPanel) component).load();
    }

    @Override
    public void saveComponent(JComponent component) throws ActionException {
        ((AxisSettingsPanel) component).save();
    }

    /**
     * Nothing is released when the page's component is discarded.
     */
    @Override
    public void disposeComponent(JComponent component) {
    }
}
