package jclient;

import trader.order.confirm.WizardStep;

/**
 * Makes the last step of a wizard through the chart plug-in: a chart of the contracts chosen in
 * the wizard's earlier pages.
 */
public class StepFactory {
    public static final StepFactory INSTANCE = new StepFactory();

    private ViewFactory2 plugin;

    private StepFactory() {
    }

    public synchronized WizardStep create(OrderContext context) {
        if (plugin == null) {
            plugin = new com.ib.chart.ChartPluginFactory();
        }
        return plugin.createWizardPage(context);
    }
}
