/*
 * Declares the services the calvarel code asks of its host through one adapter. These cover the
 * trader and feed, clipboard and drag import into portfolios, portfolio files and export, and
 * saving and restoring the layout of internal frames and split panes under a key. They also cover
 * logging, number formatting, server settings, file download and the quick portfolio. Directory
 * holds the instance in use, and RecIaDelegator implements it by passing calls on to another
 * instance.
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

public interface IaAdapterIf {

    public IaTraderIf getIaTrader();
    public JalvaTraITF getJalvaTra();
    public void featureVARUsed();
    public boolean isFeatureVAREnabled();

    public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener listener);
    public boolean isClipBoardNonEmpty();
    public boolean importClipBoardContent(JComponent comp);

    public JFileChooser getPortfolioFileChooser(BrabeToIf analysis);
    public String getBaseNameOnFileFilter(String name);
    public File makeCompliantPortfolioFile(File file);
    public void writePortfolioXML(String fileName, PortfolioIf portfolio) throws IOException;
    public void saveVirtualPortfolio(VirtualPortfolioIf vp) throws IOException;
    public void deleteVirtualPortfolio(String vpFileName);
    public void exportRealPortfolio(String realPortfolioName, boolean singleModel, boolean reSortPuts, boolean combineInstrument) throws IOException;
    
    public JConQueryToolAdapterIf getJConQueryToolAdapter();
    public void closePortfolio(BrabeToIf brabeTo);

    public void scrapeSettingsFromJInternalFrame(Object context, JInternalFrame iFrame, String key);
    public boolean applySettingsToJInternalFrame(Object context, JInternalFrame iFrame, String key);
    public void scrapeSettingsFromSplit(Object context, JSplitPane split, String key);
    public void applySettingsToSplit(Object context, JSplitPane split,    String key);

    public void logMessage(Object message);
    public void errMessage(Object message);

    public String  sFormat(double value);
    public boolean sIsValidNonNegativeValue(double value);

     public String getRiskNavStaticsURL();
     public Properties getRiskSrvURL();
     public Properties getPscanSrvURL();
     public String getEnvironmentDirectory();

     public int downloadFileIfNewer(String remoteFileName, String localFileName);
     
     public void mergeQuickAndRealToWhatIf();
     public void clearQuickPortfolio();
     
     public JPanel createMultipleAcctSelectionPanel();

     /**
      * Interface fields are implicitly final. These start from 0 and alternate with XOR: CODE_1 =
      * 0^1 = 1, CODE_2 = 1^1 = 0, CODE_3 = 0^1 = 1. So CODE_0 and CODE_2 both equal 0, CODE_1 and
      * CODE_3 both equal 1, and a comparison cannot tell those pairs apart.
      */
     static public int CODE_0 = 0;
     static public int CODE_1 = CODE_0 ^ 1;
     static public int CODE_2 = CODE_1 ^ 1;
     static public int CODE_3 = CODE_2 ^ 1;
     /**
      * Counting by addition from CODE_3 gives CODE_4 = 2, CODE_5 = 3 and CODE_6 = 4.
      */
     static public int CODE_4 = CODE_3 + 1;
     static public int CODE_5 = CODE_4 + 1;
     static public int CODE_6 = CODE_5 + 1;

}
