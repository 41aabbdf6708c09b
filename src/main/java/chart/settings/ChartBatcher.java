/*
 * Groups chart settings into windows. Charts are added to one window setting until `rows` charts
 * have been gathered or the list ends. That window is then opened, and each chart in it is given
 * the window. ChartWindowManager builds one instance with rows 16 to put many charts in a window,
 * and one with rows 1 to put one chart in each window.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import java.util.List;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

class ChartBatcher implements WindowBatcher {

    private final int rows;

    private final int columns;

    public ChartBatcher(int glueRows, int glueColumns) {
        rows = glueRows;
        columns = glueColumns;
    }

    public boolean createWindowsFromSettings(List settings) {
        if (settings == null || settings.isEmpty()) {
            return false;
        }

        ChartWindowSetting windowSettings = null;
        int chartCount = 0;
        int chartCapacity = settings.size();

        for (TwsChartSettings chartSettings : (List<TwsChartSettings>) settings) {
            if (windowSettings == null) {
                windowSettings = new ChartWindowSetting();
            }

            windowSettings.addChart(chartSettings);
            ++chartCount;

            // With rows 16 and 20 settings, windows open after the 16th and the 20th chart. With
            // rows 1, a window opens after every chart.
            if ((chartCount % rows == 0) || (chartCount == chartCapacity)) {
                ChartWindow window = ChartWindowManager.openWindow(windowSettings);

                // A failed open ends the loop and returns false. Windows already opened stay open,
                // and the remaining settings get no window.
                if (window == null) {
                    return false;
                }

                // set parent window for all chart settings
                for (TwsChartSettings v : windowSettings.getCharts()) {
                    v.setWindow(window);
                }

                windowSettings = null;
            }
        }

        return true;
    }

    public void accept(List settings) {
        createWindowsFromSettings(settings);
    }

    public int getCapacity() {
        return rows * columns;
    }

}
