/*
 * Holds the risk analytics settings section as plain fields with getters and setters. After
 * loading, init binds the running client and replaces a missing cache type with its default. The
 * enabled flag also answers isGreeksEnabled, so the two can never differ.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of the risk analytics: report names, hedge column, global risk download, risk cache.
 */
public class AnalyticsSettings implements DontObfuscate {

    private boolean m_enabled = true;
    private boolean m_hedgeColumn;
    private boolean m_downloadGlobalRisk;
    private int m_actualReport;
    /**
     * The four report names start as empty strings, not null.
     */
    private String m_report1 = "";
    private String m_report2 = "";
    private String m_report3 = "";
    private String m_report4 = "";
    private int m_clonedRealPf;
    private int m_checkRiskPositionSource;
    /**
     * AUTO_ON is the default both here and wherever a null is read back.
     */
    private IACheckRiskCacheType m_checkRiskCacheType = IACheckRiskCacheType.AUTO_ON;

    public AnalyticsSettings() {
    }

    /**
     * Transient, so Java serialization skips it; only init sets it.
     */
    private transient jclient.TradingClient m_client;

    /** Ties the loaded section to the running client; a missing cache type gets its default. */
    public void init(jclient.TradingClient tc) {
        m_client = tc;
        // Passing the value through the getter turns a null, left by a file without this field,
        // into AUTO_ON. The field then stays non-null until setCheckRiskCacheType(null) is called.
        m_checkRiskCacheType = getCheckRiskCacheType();
    }

    public boolean isEnabled() { return m_enabled; }
    public boolean isGreeksEnabled() { return m_enabled; }
    public void setEnabled(boolean enabled) { m_enabled = enabled; }
    public boolean isHedgeColumn() { return m_hedgeColumn; }
    public void setHedgeColumn(boolean hedgeColumn) { m_hedgeColumn = hedgeColumn; }
    public boolean isDownloadGlobalRisk() { return m_downloadGlobalRisk; }
    public void setDownloadGlobalRisk(boolean download) { m_downloadGlobalRisk = download; }
    public int getActualReport() { return m_actualReport; }
    public void setActualReport(int report) { m_actualReport = report; }
    public String getReport1() { return m_report1; }
    public void setReport1(String report) { m_report1 = report; }
    public String getReport2() { return m_report2; }
    public void setReport2(String report) { m_report2 = report; }
    public String getReport3() { return m_report3; }
    public void setReport3(String report) { m_report3 = report; }
    public String getReport4() { return m_report4; }
    public void setReport4(String report) { m_report4 = report; }
    public int getClonedRealPf() { return m_clonedRealPf; }
    public void setClonedRealPf(int clonedRealPf) { m_clonedRealPf = clonedRealPf; }
    public int getCheckRiskPositionSource() { return m_checkRiskPositionSource; }
    public void setCheckRiskPositionSource(int source) { m_checkRiskPositionSource = source; }

    public IACheckRiskCacheType getCheckRiskCacheType() {
        // A null set after init still reads as AUTO_ON.
        return m_checkRiskCacheType == null ? IACheckRiskCacheType.AUTO_ON : m_checkRiskCacheType;
    }

    public void setCheckRiskCacheType(IACheckRiskCacheType type) {
        m_checkRiskCacheType = type;
    }
}
