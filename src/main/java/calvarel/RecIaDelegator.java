/*
 * Directory.setIaAdapter installs this wrapper when regressionRecording is on, so later calls to
 * getIaAdapter land here. Its state is two final fields set once in the constructor: the real
 * adapter, and a JalvaTraDelegator over the feed that adapter returned at that moment. Each call
 * is answered from those fields alone. The only object handed back that differs from the real
 * adapter's own is the feed wrapper.
 */
package calvarel;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import calvarel.ia.BrabeToIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;

/**
 * Wraps an IaAdapterIf while regression recording is on. Every call is forwarded unchanged, except
 * getJalvaTra, which returns a wrapper, and isClipBoardNonEmpty, which answers itself. None of
 * these methods write to the Recorder.
 */
public class RecIaDelegator implements IaAdapterIf {

    /**
     * Set once and never replaced, so using a different adapter takes a new wrapper through
     * Directory.setIaAdapter.
     */
    private final IaAdapterIf   delegate;
    /**
     * Built from the feed the delegate returned at construction; if the delegate later returns
     * another feed, this still wraps the first one.
     */
    private final JalvaTraDelegator feedDelegator;

    public RecIaDelegator(IaAdapterIf iaAdapter) {
        // The field must be assigned before the next statement, which reads it to fetch the feed;
        // a null adapter fails there with a NullPointerException.
        delegate = iaAdapter;
        feedDelegator = new JalvaTraDelegator( delegate.getJalvaTra() );
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#applySettingsToJInternalFrame(java.lang.Object, javax.swing.JInternalFrame, java.lang.String)
     */
    @Override public boolean applySettingsToJInternalFrame(Object context, JInternalFrame iFrame, String key) {
        return delegate.applySettingsToJInternalFrame(context, iFrame, key);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#applySettingsToSplit(java.lang.Object, javax.swing.JSplitPane, java.lang.String)
     */
    @Override public void applySettingsToSplit(Object context, JSplitPane split, String key) {
        delegate.applySettingsToSplit(context, split, key);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#closePortfolio(calvarel.ia.BrabeToIf)
     */
    @Override public void closePortfolio(BrabeToIf brabeTo) {
        delegate.closePortfolio(brabeTo);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#deleteVirtualPortfolio(java.lang.String)
     */
    @Override public void deleteVirtualPortfolio(String vpFileName) {
        delegate.deleteVirtualPortfolio(vpFileName);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#downloadFileIfNewer(java.lang.String, java.lang.String)
     */
    @Override public int downloadFileIfNewer(String remoteFileName, String localFileName) {
        // The status code from the real download comes back as is; this wrapper performs no
        // download of its own.
        return delegate.downloadFileIfNewer(remoteFileName, localFileName);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#featureVARUsed()
     */
    @Override public void featureVARUsed() {
        delegate.featureVARUsed();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getBaseNameOnFileFilter(java.lang.String)
     */
    @Override public String getBaseNameOnFileFilter(String name) {
        return delegate.getBaseNameOnFileFilter(name);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getECImporter(calvarel.ia.PortfolioIf, java.awt.event.ActionListener)
     */
    @Override public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener listener) {
        // The TransferHandler is the real adapter's own, so imports done through it bypass this
        // wrapper.
        return delegate.getECImporter(portfolio, listener);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getEnvironmentDirectory()
     */
    @Override public String getEnvironmentDirectory() {
        return delegate.getEnvironmentDirectory();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getIaTrader()
     */
    @Override public IaTraderIf getIaTrader() {
        // The trader is the real adapter's object, not wrapped.
        return delegate.getIaTrader();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getJConQueryToolAdapter()
     */
    @Override public JConQueryToolAdapterIf getJConQueryToolAdapter() {
        // Also unwrapped: settings read or written through it go straight to the real
        // implementation.
        return delegate.getJConQueryToolAdapter();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getPortfolioFileChooser(calvarel.ia.BrabeToIf)
     */
    @Override public JFileChooser getPortfolioFileChooser(BrabeToIf analysis) {
        return delegate.getPortfolioFileChooser(analysis);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getJalvaTra()
     */
    @Override public JalvaTraITF getJalvaTra() {
        // Returns the wrapper, not the delegate's feed, so feed calls go through
        // JalvaTraDelegator.
        return feedDelegator;
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getRiskNavStaticsURL()
     */
    @Override public String getRiskNavStaticsURL() {
        return delegate.getRiskNavStaticsURL();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#getRiskSrvURL()
     */
    @Override public Properties getRiskSrvURL() {
        return delegate.getRiskSrvURL();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#isFeatureVAREnabled()
     */
    @Override public boolean isFeatureVAREnabled() {
        return delegate.isFeatureVAREnabled();
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#logMessage(java.lang.Object)
     */
    @Override public void logMessage(Object message) {
        // Log messages go to the real adapter only; nothing is copied to the Recorder.
        delegate.logMessage(message);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#makeCompliantPortfolioFile(java.io.File)
     */
    @Override public File makeCompliantPortfolioFile(File file) {
        return delegate.makeCompliantPortfolioFile(file);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#saveVirtualPortfolio(calvarel.ia.VirtualPortfolioIf)
     */
    @Override public void saveVirtualPortfolio(VirtualPortfolioIf vp) throws IOException {
        // An IOException from the real save reaches the caller unchanged; nothing is caught here.
        delegate.saveVirtualPortfolio(vp);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#scrapeSettingsFromJInternalFrame(java.lang.Object, javax.swing.JInternalFrame, java.lang.String)
     */
    @Override public void scrapeSettingsFromJInternalFrame(Object context, JInternalFrame iFrame, String key) {
        delegate.scrapeSettingsFromJInternalFrame(context, iFrame, key);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#scrapeSettingsFromSplit(java.lang.Object, javax.swing.JSplitPane, java.lang.String)
     */
    @Override public void scrapeSettingsFromSplit(Object context, JSplitPane split, String key) {
        delegate.scrapeSettingsFromSplit(context, split, key);
        }

    /* (non-Javadoc)
     * @see calvarel.IaAdapterIf#writePortfolioXML(java.lang.String, calvarel.ia.PortfolioIf)
     */
    @Override public void writePortfolioXML(String fileName, PortfolioIf portfolio) throws IOException {
        delegate.writePortfolioXML(fileName, portfolio);
        }

    @Override
    public boolean importClipBoardContent(JComponent comp) {
        // The import still goes to the real adapter when called directly, even though
        // isClipBoardNonEmpty below reports nothing to import.
        return delegate.importClipBoardContent(comp);
        }

    @Override
    public boolean isClipBoardNonEmpty() {
        // The real adapter is not asked: the answer is false whatever the clipboard holds.
        return false;
        }

    @Override
    public void clearQuickPortfolio() {
        delegate.clearQuickPortfolio();
        }

    @Override
    public void mergeQuickAndRealToWhatIf() {
        delegate.mergeQuickAndRealToWhatIf();
        }

    @Override
    public JPanel createMultipleAcctSelectionPanel() {
        return delegate.createMultipleAcctSelectionPanel();
        }

    @Override
    public Properties getPscanSrvURL() {
        return delegate.getPscanSrvURL();
        }

    @Override
    public void exportRealPortfolio(String realPortfolioName, boolean singleModel, boolean reSortPuts, boolean combineInstrument) throws IOException {
        // All four flags and any IOException pass through unchanged.
        delegate.exportRealPortfolio(realPortfolioName, singleModel, reSortPuts, combineInstrument);
        }

    @Override
    public void errMessage(Object message) {
        // Error messages, like log messages, reach only the real adapter's output and are not
        // written to the regression log.
        delegate.errMessage(message);
        }

    @Override
    public String sFormat(double value) {
        // The text for a value comes from the real adapter, so formatting is the same with or
        // without recording.
        return delegate.sFormat(value);
        }

    @Override
    public boolean sIsValidNonNegativeValue(double value) {
        return delegate.sIsValidNonNegativeValue(value);
        }

}
