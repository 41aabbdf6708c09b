package chart.settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import trader.configuration.data.ConfigurationPage;

/**
 * Settings of the time and sales window (rows kept, size filter, columns) and the chart settings
 * its configuration pages share. Configuration pages are registered on it.
 */
public class TimeSalesConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ChartWindowConfig context;
    private transient List pages = new ArrayList();
    private int rowCount = 500;
    private long sizeFilter;
    private boolean showExchange = true;

    public TimeSalesConfig(ChartWindowConfig context) {
        this.context = context;
    }

    /** For the settings file's reader: chart settings of its own, as ChartSettingSection gives it. */
    private TimeSalesConfig() {
        this(new ChartWindowConfig());
    }

    public ChartWindowConfig getContext() {
        return context;
    }

    public void addPage(ConfigurationPage page) {
        if (pages == null) {
            pages = new ArrayList();
        }
        pages.add(page);
    }

    public List getPages() {
        return pages == null ? new ArrayList() : pages;
    }

    /** The settings the time and sales panel edits: this object. */
    public TimeSalesConfig getPanelSettings() {
        return this;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public long getSizeFilter() {
        return sizeFilter;
    }

    public void setSizeFilter(long sizeFilter) {
        this.sizeFilter = sizeFilter;
    }

    public boolean isShowExchange() {
        return showExchange;
    }

    public void setShowExchange(boolean showExchange) {
        this.showExchange = showExchange;
    }
}
