package feature.integratedticket.config;

import java.util.ArrayList;
import java.util.List;

import chart.settings.ChartWindowConfig;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

import trader.configuration.data.ConfigurationPage;

/**
 * Settings of the integrated ticket: the chart shown in the ticket and the configuration pages
 * the plug-ins add for it.
 */
public class IntegratedTicketConfig implements DontObfuscate {
    private transient TradingClient control;
    private transient ChartWindowConfig context;
    private transient List pages = new ArrayList();

    public void init(TradingClient app) {
        control = app;
        if (context == null) {
            context = new ChartWindowConfig();
        }
        context.setClient(app);
        if (pages == null) {
            pages = new ArrayList();
        }
    }

    public TradingClient getControl() {
        return control;
    }

    /** The configuration of the chart shown in the ticket. */
    public ChartWindowConfig getContext() {
        if (context == null) {
            context = new ChartWindowConfig();
        }
        return context;
    }

    public void addPage(ConfigurationPage page) {
        if (pages == null) {
            pages = new ArrayList();
        }
        pages.add(page);
    }

    public List getPages() {
        return pages == null ? new ArrayList() : new ArrayList(pages);
    }
}
