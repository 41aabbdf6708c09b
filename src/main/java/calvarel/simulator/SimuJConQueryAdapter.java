/*
 * Query-tool settings stub for replay: each getter returns a fixed default of 0, null or false and
 * each setter discards its argument, so a value set is never read back. getECSymbolFromConId
 * prints the id and returns a placeholder symbol, and getCurrentAccount builds a TestAccount.
 */
package calvarel.simulator;

import calvarel.JConQueryToolAdapterIf;

import jalvatra.api.AccountITF;

public class SimuJConQueryAdapter implements JConQueryToolAdapterIf {

	public int analyticsSettingActualReport() {
		return 0;
	}

	public void analyticsSettingActualReport(int i) {
	}

	public String analyticsSettingReport1() {
		return null;
	}

	public void analyticsSettingReport1(String s) {

	}

	public String analyticsSettingReport2() {
		return null;
	}

	public void analyticsSettingReport2(String s) {

	}

	public String analyticsSettingReport3() {
		return null;
	}

	public void analyticsSettingReport3(String s) {

	}

	public String analyticsSettingReport4() {
		return null;
	}

	public void analyticsSettingReport4(String s) {

	}

	public boolean booleanSetting1() {
		return false;
	}

	public void booleanSetting1(boolean a) {

	}

	public boolean booleanSetting2() {
		return false;
	}

	public void booleanSetting2(boolean a) {

	}

	public boolean booleanSetting3() {
		return false;
	}

	public void booleanSetting3(boolean a) {

	}

	public String getECSymbolFromConId(int s) {
		System.out.println("SimuaJConQueryAdapter.getECSymbolFromConId("+ s + ")");
		// Same placeholder for every contract id, so symbols cannot distinguish contracts.
		return "DUMMY SYMBOL";
	}

	public boolean booleanSetting4() {
		return false;
	}

	public void booleanSetting4(boolean d) {

	}

	public AccountITF getCurrentAccount() {
		// A new TestAccount on each call, all with the same account id, so two results are never
		// the same object.
		return new TestAccount(this);
	}

	public int clonedRealPf() {
		return 0;
	}

	public void clonedRealPf(int i) {

	}

	public void analyticsSettingDownloadGlobalRisk(boolean s) {

	}

	public boolean analyticsSettingDownloadGlobalRisk() {
		return false;
	}

	public boolean analyticsSettingHedgeColumn() {
		return false;
	}

	public void analyticsSettingHedgeColumn(boolean s) {

	}

}
