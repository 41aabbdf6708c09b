/*
 * Tab content for a chart window that holds an older chart settings object and a newer window
 * setting; migrate moves the old into the new. capture, reset and restore do nothing, so the state
 * comes only from loading and from migrate.
 */
package belvalio;

import java.io.Serializable;

import jclient.TradingClient;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import jxmlable.DontObfuscate;

import trader.tab.TabContext;
import trader.tab.TabEvent;

public class ChartWindowContent extends AbstractContent implements DontObfuscate, Serializable {
    private static final long serialVersionUID = 1L;

    private TwsChartSettings m_twsChartSettings;
    private ChartWindowSetting m_chartWindowSetting;

    public ChartWindowSetting getChartWindowSetting() {
        return m_chartWindowSetting;
    }

    public void setChartWindowSetting( ChartWindowSetting chartWindowSetting) {
        m_chartWindowSetting = chartWindowSetting;
    }

    /**
     * Being private, this constructor can be called only from code inside this class.
     */
    private ChartWindowContent() {
    }

    @Override
    public void capture(TabEvent event) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void restore(TradingClient client, TabContext context) {
    }

    @Override
    public boolean isEmpty() {
        // The ternary binds looser than &&, so in run mode 0 with old settings present the content
        // is never empty; in every other case it is empty when no window setting exists.
        return (BaseSettings.runMode == 0) && (m_twsChartSettings != null) ? false : m_chartWindowSetting == null;
    }

    public String toString() {
        return "ChartWindowContent: "
                +  "m_twsChartSettings ["
                + m_twsChartSettings + "]" + " " + super.toString();
    }

    // Moves old chart settings into a new window setting, unless one already exists
    @Override
    public void migrate( TradingClient client) {
        // In run mode 0, this runs only when old settings exist and no window setting exists yet.
        // In other modes, it copies into the existing window setting whatever the old settings
        // hold. Clearing the old settings afterwards makes a later call in mode 0 skip the work.
        if (( BaseSettings.runMode == 0 &&
              ( m_twsChartSettings != null )) ||
            BaseSettings.runMode != 0 )
        {
            if ( BaseSettings.runMode == 0 )
            {
                if ( m_chartWindowSetting != null )
                {
                    return;
                }
                m_chartWindowSetting = new ChartWindowSetting();
            }
            m_chartWindowSetting.copyFrom( m_twsChartSettings);
            m_twsChartSettings = null;
        }
    }
}
