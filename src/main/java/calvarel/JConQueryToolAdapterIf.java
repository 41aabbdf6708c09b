/*
 * Declares a symbol lookup by contract id, the current account, and analytics settings. Each
 * setting is an overloaded pair by name: a no-argument form returns a value, and a one-argument
 * form of the same type takes one.
 */
package calvarel;

import jalvatra.api.AccountITF;

public interface JConQueryToolAdapterIf {
    public String  getECSymbolFromConId(int conId);
    public AccountITF getCurrentAccount();
   
    public String analyticsSettingReport1();
    public String analyticsSettingReport2();
    public String analyticsSettingReport3();
    public String analyticsSettingReport4();
    public int analyticsSettingActualReport();
    
    public void analyticsSettingReport1(String settingName);
    public void analyticsSettingReport2(String settingName);
    public void analyticsSettingReport3(String settingName);
    public void analyticsSettingReport4(String settingName);
    public void analyticsSettingActualReport(int resportNO);
    public void analyticsSettingDownloadGlobalRisk(boolean downloadOrNot);
    public boolean analyticsSettingDownloadGlobalRisk();
    public void analyticsSettingHedgeColumn(boolean cloneOnly);
    public boolean analyticsSettingHedgeColumn();
    public int clonedRealPf();
    public void clonedRealPf(int clonedPf);
    
    /**
     * Implicitly final; each constant adds 1 to the one before, so CODE_0 to CODE_4 are 0 through
     * 4.
     */
    static public int CODE_0 = 0;
    static public int CODE_1 = CODE_0 + 1;
    static public int CODE_2 = CODE_1 + 1;
    static public int CODE_3 = CODE_2 + 1;
    static public int CODE_4 = CODE_3 + 1;
}
