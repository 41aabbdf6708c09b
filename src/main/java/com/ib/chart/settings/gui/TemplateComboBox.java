/*
 * Combo box of chart templates tied to a settings dialog. selectDefault selects either the
 * client's graph template or the window config's template, and saveSelection writes the chosen
 * template and a derived template name back to the graph settings supplied by
 * ClientSettingsSource.
 */
package com.ib.chart.settings.gui;

import jclient.OrderContext;

import chart.settings.ChartWindowConfig;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.ComboBoxDecorator;

import solleza.settings.ChartTemplate;

@SuppressWarnings("serial")
class TemplateComboBox extends ComboBoxDecorator{
    private final boolean useDefaults;
    private final ClientSettingsSource settingsSource;

	
	private final ChartWindowConfig config;

	final BaseSettingsDialog parent;
	
	TemplateComboBox(BaseSettingsDialog parent, boolean useDefaults, ClientSettingsSource source, ChartWindowConfig config){
		super();
		this.parent = parent;
		this.useDefaults = useDefaults;
		this.settingsSource = source;
		this.config = config;

		addActionListener(new ComboSelectionListener(this));
	}

    public ChartTemplate getSelectedSettings() {
        return (ChartTemplate) super.getSelectedItem();
    }

    public void selectDefault() {
        ChartTemplate settings;
        // Outside compatMode with useDefaults false the client's template is selected; otherwise,
        // which includes all of compatMode, the window config's template is selected.
        if (!BaseSettingsDialog.compatMode && !useDefaults) {
            settings = settingsSource.clientOf().getTemplate();
        } else {
            settings = config.getTemplate();
        }
        setSelectedItem(settings);
    }

    public void saveSelection() {
        TwsGraphSettings graphSettings = settingsSource.clientOf();

        graphSettings.setTemplate(getSelectedSettings());

        // The order context is looked up for the dialog's selected key; it is used only when
        // deriving the name from the graph settings' template.
        OrderContext oc = BaseSettingsDialog.getClient(parent).getOrderContext(BaseSettingsDialog.getSelectedKey(parent));
        String template = null;
        // The name comes from TwsChartSettings.templateNameFor unless in compatMode or when the
        // dialog uses the client template, in which case the client's own template name is used.
        if (!BaseSettingsDialog.compatMode && !BaseSettingsDialog.usesClientTemplate(parent)) {
            template = TwsChartSettings.templateNameFor(oc, BaseSettingsDialog.getGraphSettings(parent).getTemplate());
        } else {
            template = BaseSettingsDialog.getClient(parent).getTemplateName();
        }

        graphSettings.setTemplateName(template);
    }
	
	
	
@Override
public Object getSelectedItem() {
	return getSelectedSettings();
}
	
}
