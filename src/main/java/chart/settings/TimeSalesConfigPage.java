/*
 * Time and sales configuration page that builds a TimeSalesPanel from the config's panel settings.
 * The dialog's load and save calls are forwarded to that panel.
 */
package chart.settings;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigurationPage;

/**
 * Time &amp; sales page of the configuration dialog.
 */
public class TimeSalesConfigPage extends ConfigurationPage {

    private TimeSalesConfig config;

    /**
     * Public constructor.
     *
     * @param config time & sales page settings
     */
    public TimeSalesConfigPage(TimeSalesConfig config) {
        super(TagLabels.TIME_AND_SALES);

        this.config = config;
    }


    @Override
    public JComponent createComponent(IContentProvider provider) {
        // Only the panel settings part of the config reaches the panel.
        return new TimeSalesPanel(config.getPanelSettings());
    }


    /**
     * The component must be the TimeSalesPanel created above, or the cast throws
     * ClassCastException.
     */
    @Override
    public void loadComponent(JComponent component) {
        ((TimeSalesPanel) component).load();
    }

    @Override
    public void saveComponent(JComponent component) throws ActionException {
        ((TimeSalesPanel) component).save();
    }


    /**
     * Nothing is released when the page's component is discarded.
     */
    @Override
    public void disposeComponent(JComponent component) {
    }
}
