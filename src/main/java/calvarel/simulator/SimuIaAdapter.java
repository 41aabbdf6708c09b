/*
 * Simulated application adapter that ReplayEngine registers with Directory for replay runs. Most
 * methods only print their class and method name and return null, 0 or false, so callers must cope
 * with those defaults; file, portfolio and settings operations have no effect. The members with
 * real behaviour hand out shared objects: the query adapter, a daemon timer, a lock object and the
 * SimuJalvaTra feed, the same instance on every call.
 */
package calvarel.simulator;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Timer;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.BrabeToIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;

public class SimuIaAdapter implements IaAdapterIf {
	private SimuJConQueryAdapter jConQueryAdapter = new SimuJConQueryAdapter();
	/**
	 * A daemon timer thread, so tasks scheduled on it do not keep the JVM running after the replay
	 * ends.
	 */
	private Timer timer = new Timer(true);
	/**
	 * Plain monitor object handed out by getLock for callers to synchronize on; this class itself
	 * never locks it.
	 */
	private Object lock = new Object();
	/**
	 * getJalvaTra and getSimuJalvaTra both return this one feed, so positions stored through it
	 * are what getJalvaTra callers read.
	 */
	private SimuJalvaTra jalvaTra = new SimuJalvaTra();

	public boolean applySettingsToJInternalFrame(Object context, JInternalFrame iFrame, String key) {
		// Reports success without applying any settings to the frame.
		return true;
	}

	public void applySettingsToSplit(Object context, JSplitPane split, String key) {

	}

	public void closePortfolio(BrabeToIf brabeTo) {
		System.out.println("SimuIaAdapter.closePortfolio()");

	}

	public void deleteVirtualPortfolio(String vpFileName) {
		System.out.println("SimuIaAdapter.deleteVirtualPortfolio()");
	}

	public int downloadFileIfNewer(String remoteFileName, String localFileName) {
		System.out.println("SimuIaAdapter.downloadFileIfNewer()");
		// Returns 0 without downloading anything.
		return 0;
	}

	public void featureVARUsed() {
		System.out.println("SimuIaAdapter.featureVARUsed()");

	}

	public String getBaseNameOnFileFilter(String name) {
		System.out.println("SimuIaAdapter.getBaseNameOnFileFilter()");
		// Null here and in the other printing getters below; nothing is read from or written to
		// disk.
		return null;
	}

	public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener listener) {
		System.out.println("SimuIaAdapter.getECImporter()");
		return null;
	}

	public String getEnvironmentDirectory() {
		System.out.println("SimuIaAdapter.getEnvironmentDirectory()");
		return null;
	}

	public Timer getTimer() {
		return timer;
	}

	public IaTraderIf getIaTrader() {
		System.out.println("SimuIaAdapter.getIaTrader()");
		return null;
	}

	public JConQueryToolAdapterIf getJConQueryToolAdapter() {
		// The same SimuJConQueryAdapter on every call, so its account and symbol stubs are shared.
		return jConQueryAdapter;
	}

	public int getParsePT() {
		System.out.println("SimuIaAdapter.getParseTPSextPT()");
		return 0;
	}

	public int getParsePVD() {
		System.out.println("SimuIaAdapter.getParseTPSextPVD()");
		return 0;
	}

	public int getParsePVU() {
		System.out.println("SimuIaAdapter.getParseTPSextPVU()");
		return 0;
	}

	public JFileChooser getPortfolioFileChooser(BrabeToIf analysis) {
		System.out.println("SimuIaAdapter.getPortfolioFileChooser()");
		return null;
	}

	public SimuJalvaTra getSimuJalvaTra(){
		return jalvaTra;
	}
	
    public JalvaTraITF getJalvaTra() {
		return getSimuJalvaTra();
	}
	

	public String getRiskNavStaticsURL() {
		System.out.println("SimuIaAdapter.getRiskNavStaticsURL()");
		return null;
	}

	public Properties getRiskSrvURL() {
		System.out.println("SimuIaAdapter.getRiskSrvURL()");
		return null;
	}

	public Object getLock() {
		return lock;
	}

	public boolean isFeatureVAREnabled() {
		System.out.println("SimuIaAdapter.isFeatureVAREnabled()");
		return false;
	}

	public boolean isSimulated() {
		// True marks this environment as simulated for code that checks it.
		return true;
	}

	/**
	 * Messages are dropped, not printed.
	 */
	public void logMessage(Object message) {

	}

	public File makeCompliantPortfolioFile(File file) {
		System.out.println("SimuIaAdapter.makeCompliantPortfolioFile()");
		return null;
	}

	public void saveVirtualPortfolio(VirtualPortfolioIf vp) throws IOException {
		// Nothing is saved; the IOException in the signature is never thrown here.
		System.out.println("SimuIaAdapter.saveVirtualPortfolio()");

	}

	public void scrapeSettingsFromJInternalFrame(Object context, JInternalFrame iFrame, String key) {
		System.out.println("SimuIaAdapter.scrapeSettingsFromJInternalFrame()");
	}

	public void scrapeSettingsFromSplit(Object context, JSplitPane split, String key) {
		System.out.println("SimuIaAdapter.scrapeSettingsFromSplit()");

	}

	public void writePortfolioXML(String fileName, PortfolioIf portfolio) throws IOException {
		System.out.println("SimuIaAdapter.writePortfolioXML()");

	}

	public boolean importClipBoardContent(JComponent c) {
		// The clipboard always reads as empty and nothing is imported.
		return false;
	}

	public boolean isClipBoardNonEmpty() {
		return false;
	}

	public void clearQuickPortfolio() {
		
	}

	public void mergeQuickAndRealToWhatIf() {
		
	}

	public JPanel createMultipleAcctSelectionPanel() {
		// No account selection panel exists in the simulation; callers get null.
		return null;
	}

	public Properties getPscanSrvURL() {
		return null;
	}

	public void exportRealPortfolio(String fileName, boolean includeVolRows, boolean executeBatch2Accounts, boolean exchangeOMM) throws IOException {
		
	}

	public void errMessage(Object a) {
		
	}

	public String sFormat(double val) {
		// Formats with Double.toString, so 1.5 gives "1.5" and 1e7 gives "1.0E7".
		return Double.toString(val);
	}

	public boolean sIsValidNonNegativeValue(double val) {
		// Returns false for every input, including 0 and positive values.
		return false;
	}
}
