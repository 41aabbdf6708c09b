package jclient;

/**
 * The versions of the chart libraries on the class path, as the libraries report them. load()
 * fails with NoClassDefFoundError when a chart jar is missing.
 */
public class ChartLibraryInfo
{
    public static ChartLibraryInfo instance;

    private final String jFreeChartVersion;
    private final String jCommonVersion;

    private ChartLibraryInfo(String jFreeChartVersion, String jCommonVersion)
    {
        this.jFreeChartVersion = jFreeChartVersion;
        this.jCommonVersion = jCommonVersion;
    }

    public static void load()
    {
        instance = new ChartLibraryInfo(org.jfree.chart.JFreeChart.INFO.getVersion(),
                org.jfree.JCommon.INFO.getVersion());
    }

    public String getJFreeChartVersion()
    {
        return jFreeChartVersion;
    }

    public String getJCommonVersion()
    {
        return jCommonVersion;
    }
}
