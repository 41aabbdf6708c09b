/*
 * Forwards IaAdapterIf calls to client-side singletons: portfolio storage and file naming to the
 * brabeto registry and file classes, features and accounts to TradingClient, logging and
 * formatting to Log, and window layout to the content provider's DefaultContent. The constructor
 * builds the settings and trader adapters, both handed this instance. Server addresses share one
 * chain: isInternalUrlMode and isSsoInternal choose between an ini-file or built-in address and an
 * SSO request, and the SSO path blocks the caller in awaitSsoAuthentication until properties
 * arrive. Portfolio export sums positions per contract across sources before writing XML.
 */
package app.jalvatra;

import feature.selector.Feature;
import feature.ssoserver.SsoAction;
import feature.ssoserver.SsoServer;

import brabeto.FeedRegistry;
import brabeto.PositionEntry;
import brabeto.Portfolio;
import brabeto.BrabeToController;
import brabeto.PortfolioFileFilter;
import brabeto.PortfolioIO;
import brabeto.PortfolioModel;
import brabeto.PortfolioRegistry;

import jalrotor.AccountSelectionDialog;
import jalrotor.PortfolioSources;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import jclient.TradingClient;

import belvalio.DefaultContent;
import belvalio.IContentProvider;
import belvalio.IniFile;

import veldaren.FileChooser;
import veldaren.SplitComponent;

import jutils.DownloadStatus;
import jutils.FileUtils;
import jutils.InputValidator;
import jutils.Log;

import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.BrabeToIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;

import trader.common.ServerUrls;
import trader.common.url.UrlUtils;

/**
 * Exposes the trading client's portfolio registry, settings, SSO, logging and download services
 * through IaAdapterIf. Most methods read JalvaTraRegistry.isEnabled once and take a different path
 * on each value.
 */
public class RiskNavAdapter implements IaAdapterIf {

  /**
   * Read as a system property and compared with "true"; isSsoInternal inverts that result when the
   * registry flag is off.
   */
  private static final String ssoInternalProperty = "risknav.sso.internal";

  private final JConQueryToolAdapterIf conQueryToolAdapter;
  private IaTraderIf iaTrader;

  /**
   * AnalyticsSettingsAdapter reads the TradingClient settings in its own constructor, so the
   * client singleton must be ready before this adapter is built.
   */
  public RiskNavAdapter() {
    this.conQueryToolAdapter = new AnalyticsSettingsAdapter(this);
    this.iaTrader = new IaTraderAdapter(this);
  }

  public IaTraderIf getIaTrader() {
    return iaTrader;
  }

  public JConQueryToolAdapterIf getJConQueryToolAdapter() {
    return conQueryToolAdapter;
  }

  @Override public void deleteVirtualPortfolio(String name) {
    PortfolioRegistry.getInstance().removePortfolio(name);
  }

  @Override public void featureVARUsed() {
    TradingClient.getInstance().getFeatureSelector().markUsed(Feature.VAR);
  }

  @Override public String getBaseNameOnFileFilter(String fileName) {
    return PortfolioFileFilter.stripPortExtension(fileName);
  }

  public Timer getRefreshTimer() {
    return FeedRegistry.getState().getTimer();
  }

  @Override public JalvaTraITF getJalvaTra() {
    return JalvaTraRegistry.getJalvaTra();
  }

  public Object getSessionObject() {
    return Log.getSessionObject();
  }

  @Override public boolean isFeatureVAREnabled() {
    return TradingClient.getInstance().getFeatureSelector().isEnabled(Feature.VAR);
  }

  public boolean isTimerActive() {
    return FeedRegistry.getState().isActive();
  }

  @Override public String getEnvironmentDirectory() {
    return TradingClient.getInstance().getEnvironmentDirectory();
  }

  @Override public File makeCompliantPortfolioFile(File selectedFile) {
    return PortfolioFileFilter.ensurePortFile(selectedFile);
  }

  @Override public String getRiskNavStaticsURL() {
    // Internal mode serves statics from the ini-configured or built-in location; otherwise the
    // public STATICS endpoint is used.
    return isInternalUrlMode()
      ? getRiskNavStaticsLocation()
      : ServerUrls.STATICS.getEndpoint().getUrl();
  }


  @Override public Properties getRiskSrvURL() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    boolean internalUrl = isInternalUrlMode();
    // With the flag off, outside internal mode the address comes from an SSO request. In internal
    // mode isSsoInternal decides: with the system property unset, the ini or default risksrv
    // address is returned under key URL, while setting it to "true" sends the request to SSO
    // instead.
    if (!jalvaTraEnabled) {
      if (!internalUrl) {
        return awaitSsoAuthentication(SsoAction.RISKSRV);
      }
      internalUrl = isSsoInternal();
    }
    if (internalUrl) {
      Properties props = new Properties();

      String url = getRiskSrvLocation();
      props.setProperty("URL", url);
      Log.err("Internal risksrv: " + url);
      return props;
    }
    return awaitSsoAuthentication(SsoAction.RISKSRV);
  }

  public static Properties buildPscanSrvProperties() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    String url = IniFile.readString("Communication", "RISKNAV_PSCANSRV", null);
    String param = url;
    // With the flag off the ini value wins and the debug system property is only a fallback, while
    // the encode value is always taken from its own system property, never from the ini file.
    if (!jalvaTraEnabled) {
      if (param == null) {
        url = System.getProperty("risknav.debug.pscansrv");
      }
      param = System.getProperty("risknav.debug.pscansrv.encode");
    }
    String encode_upper = param;
    if (!jalvaTraEnabled) {
      // The encode value is upper-cased before storing, e.g. "abc" becomes "ABC".
      if (encode_upper != null) {
        encode_upper = param.toUpperCase();
      }
    }

    Properties props = new Properties();

    String msg = url;
    resolved: {
      noConfiguredUrl: {
        if (!jalvaTraEnabled) {
          // A configured address short-circuits the rest: it is stored under
          // risknav.debug.pscansrv and logged, and the internal or SSO choice below is skipped.
          if (msg == null) {
            break noConfiguredUrl;
          }
          props.setProperty("risknav.debug.pscansrv", url);
          msg = "Pscansrv from ini file: " + url;
        }
        Log.err(msg);
        if (!jalvaTraEnabled) {
          break resolved;
        }
      }
      // With the flag off, reached only when neither the ini key nor the debug property gives an
      // address; the same internal-mode and isSsoInternal rules as getRiskSrvURL then choose
      // between the internal location and an SSO request.
      boolean internalUrl = isInternalUrlMode();
      if (!jalvaTraEnabled) {
        if (!internalUrl) {
          props = awaitSsoAuthentication(SsoAction.DYNPSSRV);
          break resolved;
        }
        internalUrl = isSsoInternal();
      }
      if (internalUrl) {
        // With the flag off and the ini key just read as absent, getPscanSrvLocation falls back to
        // its built-in default here.
        String internal = getPscanSrvLocation();
        props.setProperty("risknav.debug.pscansrv", internal);
        Log.err("Internal pscansrv: " + internal);
        if (jalvaTraEnabled) {
          props = awaitSsoAuthentication(SsoAction.DYNPSSRV);
        }
      } else {
        props = awaitSsoAuthentication(SsoAction.DYNPSSRV);
      }
    }
    // Added after the address is resolved, so it is attached on the configured, internal and SSO
    // paths.
    if (!jalvaTraEnabled) {
      if (encode_upper != null) {
        props.setProperty("risknav.debug.pscansrv.encode", encode_upper);
      }
    }
    return props;
  }

  @Override public Properties getPscanSrvURL() {
    return buildPscanSrvProperties();
  }

  private static boolean isSsoInternal() {
    // With the flag off the test is inverted: an unset or any non-"true" value means internal, and
    // only "true" selects SSO.
    boolean ret = "true".equals(System.getProperty(ssoInternalProperty));
    if (!JalvaTraRegistry.isEnabled) {
      ret = !ret;
    }
    return ret;
  }

  @Override
  public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener m) {
    return new ActionImportHandler(this, TradingClient.getInstance(), (PortfolioModel) portfolio, m);
  }

  @Override public boolean isClipBoardNonEmpty() {
    return TradingClient.getInstance().getMainWindow().getClipboard().hasContent();
  }

  @Override public boolean importClipBoardContent(JComponent drop) {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    boolean success = false;
    TransferHandler importer = drop.getTransferHandler();
    // With the flag off, no transfer handler or a null clipboard list yields false; otherwise
    // every clipboard item is offered to the handler, even after one succeeds, and the result is
    // true if any import succeeded.
    if (importer != null) {

      List list =
          TradingClient.getInstance().getMainWindow().getClipboard().getContents();
      if (jalvaTraEnabled || list != null) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          Transferable clipContent = (Transferable) iterator.next();
          boolean imported = importer.importData(drop, clipContent);

          if(jalvaTraEnabled) {
            return imported;
          }
          if (!jalvaTraEnabled) {
            if (imported) {
              success = true;
            }
          }
        }
      }
    }

    return success;
  }

  @Override public JPanel createMultipleAcctSelectionPanel() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    JPanel panel = null;

    TradingClient tc = TradingClient.getInstance();
    boolean qhTrade = tc.isAdvisor();

    // With the flag off the multi-account view applies to an advisor, a multi-account or an
    // account-group login.
    if (!jalvaTraEnabled) {
      if (!qhTrade) {
        qhTrade = tc.isMultiAccount();
        if (!qhTrade) {
          qhTrade = tc.isAccountGroup();
        }
      }
    }
    boolean showMulti = qhTrade;
    boolean acctSel = tc.isAccountSelectionEnabled();
    if (!jalvaTraEnabled) {
      if (!acctSel) {
        acctSel = showMulti;
      }
    }
    // A null panel is returned when neither account selection is enabled nor a multi-account view
    // applies.
    if (!acctSel) {
      return panel;
    }
    AccountSelectionDialog multiAcctSelDialog =
        new AccountSelectionDialog(InputValidator.DEFAULT, tc.getAccount(), true);
    // Each call registers one more AccountSelectionListener with the account manager for the new
    // dialog.
    tc.getAccountManager().addListener(
        new AccountSelectionListener(this, multiAcctSelDialog));
    panel = multiAcctSelDialog;
    return panel;
  }

  @Override public JFileChooser getPortfolioFileChooser(
      BrabeToIf brabeTo) {
    FileChooser returnVal =
        new FileChooser(TradingClient.getInstance().getEnvironmentDirectory());
    PortfolioFileFilter portfoliofilter = new PortfolioFileFilter();
    returnVal.setFileFilter(portfoliofilter);
    return returnVal;
  }

  @Override public void saveVirtualPortfolio(VirtualPortfolioIf vp)
      throws IOException {
    PortfolioRegistry.getInstance().savePortfolio((Portfolio) vp);
  }

  @Override public void writePortfolioXML(String fileName, PortfolioIf port)
      throws IOException {
    PortfolioIO.savePortfolio(fileName, (PortfolioModel) port);
  }

  @Override public void exportRealPortfolio(String fileName, boolean real,
                                            boolean quick, boolean cloned)
      throws IOException {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    boolean flag = real;
    export: {
      selected: {
        // With the flag off the labelled blocks act as an any-of test: if real, quick and cloned
        // are all false the method skips to the final IOException, otherwise the selected sources
        // are summed and written.
        if (!jalvaTraEnabled) {
          if (flag) {
            break selected;
          }
          flag = quick;
        }
        if (!jalvaTraEnabled) {
          if (flag) {
            break selected;
          }
          flag = cloned;
        }
        if (!flag) {
          break export;
        }
      }
      HashMap posMap = new HashMap();
      boolean add = real;
      // Each selected source is added into one map, so a contract held in several sources gets one
      // summed quantity.
      if (!jalvaTraEnabled) {
        if (add) {
          addPortfolioPositions(posMap,
                                PortfolioSources.REAL.getPortfolio());
        }
        add = quick;
      }
      if (!jalvaTraEnabled) {
        if (add) {
          addPortfolioPositions(posMap,
                                PortfolioSources.QUICK.getPortfolio());
        }
        add = cloned;
      }
      if (add) {
        addPortfolioPositions(posMap,
                              PortfolioSources.CLONED.getPortfolio());
      }
      String xml_head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
      String ind = "  ";
      BufferedWriter bw = null;
      try {
        bw = new BufferedWriter(new FileWriter(fileName));
        bw.write(xml_head);
        bw.newLine();
        bw.write("<Portfolio>");
        bw.newLine();
        // Entries come out in HashMap order, so Position elements follow no defined order.
        Iterator it = posMap.entrySet().iterator();
        while (true) {
          if (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            if (jalvaTraEnabled) {
              break;
            }
            // Contracts whose summed quantity is zero are left out, e.g. real 5 and quick -5 on
            // one conid write nothing for it, while a lone 3 on conid 200 writes <Position
            // conid="200">3</Position>.
            if (((Integer) next.getValue()).intValue() != 0) {
              bw.write(ind);
              bw.write("<Position conid=\"" + next.getKey() + "\">"
                  + next.getValue() + "</Position>");
              bw.newLine();
            }
            continue;
          }
          bw.write("</Portfolio>");
          bw.newLine();
          break;
        }
      } finally {
        // Closing in finally releases the file even when a write throws; bw stays null if the
        // FileWriter constructor throws, and with the flag off it is then skipped.
        if (jalvaTraEnabled || bw != null) {
          bw.close();
        }
      }
      // With the flag off a successful export returns here; the IOException below is reached only
      // when no source was chosen.
      if (!jalvaTraEnabled) {
        return;
      }
    }
    throw new IOException("Export at least one portfolio!");
  }

  private void addPortfolioPositions(HashMap totalPosMap, PortfolioModel pe) {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    // With the flag off a null source portfolio is skipped, so that source contributes nothing.
    if (!jalvaTraEnabled) {
      if (pe == null) {
        return;
      }
    }
    Iterator it = pe.positionEntries();
    while (it.hasNext()) {
      PositionEntry pos = (PositionEntry) it.next();
      Integer posn = (Integer) totalPosMap.get(pos.getContractId());
      int total;
      // The first quantity seen for a contract starts its total and later ones, including
      // duplicates within the same portfolio, are added, e.g. 5 then -2 gives 3.
      if (!jalvaTraEnabled && posn == null) {
        total = pos.getQuantity();
      } else {
        total = posn.intValue() + pos.getQuantity();
      }
      totalPosMap.put(pos.getContractId(), total);
      if (jalvaTraEnabled) {
        break;
      }
    }
  }

  @Override public void closePortfolio(BrabeToIf brabeTo) {
  }

  @Override public void scrapeSettingsFromJInternalFrame(
      Object contentProvider, JInternalFrame frame, String key) {
    // Both casts require the provider to be an IContentProvider whose content is a DefaultContent;
    // any other type fails with ClassCastException.
    IContentProvider cp = (IContentProvider) contentProvider;
    DefaultContent content = (DefaultContent) cp.getContent();
    content.saveState(frame, key);
  }

  @Override public boolean applySettingsToJInternalFrame(
      Object contentProvider, JInternalFrame frame, String key) {
    IContentProvider cp = (IContentProvider) contentProvider;
    DefaultContent content = (DefaultContent) cp.getContent();
    return content.restoreState(frame, key);
  }

  @Override public void applySettingsToSplit(Object contentProvider,
                                             JSplitPane split, String key) {
    IContentProvider cp = (IContentProvider) contentProvider;
    // A temporary SplitComponent carries the key and the pane's orientation and current divider,
    // with placeholder labels; restoreState updates it, and only its divider location is copied
    // back to the real pane.
    SplitComponent sc =
        new SplitComponent(cp, key, split.getOrientation(), false,
                                   new JLabel(), new JLabel(),
                                   split.getDividerLocation());
    sc.setDividerLocation(split.getDividerLocation());
    DefaultContent content = (DefaultContent) cp.getContent();
    content.restoreState(sc);
    split.setDividerLocation(sc.getDividerLocation());
  }

  public void scrapeSettingsFromSplit(Object contentProvider,
                                      JSplitPane split, String key) {
    IContentProvider cp = (IContentProvider) contentProvider;
    // Mirrors applySettingsToSplit: the live divider location is wrapped in a temporary
    // SplitComponent and saved under the key.
    SplitComponent sc =
        new SplitComponent(cp, key, split.getOrientation(), false,
                                   new JLabel(), new JLabel(),
                                   split.getDividerLocation());
    sc.setDividerLocation(split.getDividerLocation());
    DefaultContent content = (DefaultContent) cp.getContent();
    content.saveState(sc);
  }

  @Override public void logMessage(Object o) {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    // With the flag off a Throwable is logged with its exception details; any other object is
    // logged through toString.
    if (!jalvaTraEnabled) {
      if (o instanceof Throwable) {
        Log.infoException((Throwable) o);
        return;
      }
    }
    Log.info(o.toString());
  }

  @Override public void errMessage(Object o) {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    // Same split as logMessage, at error level.
    if (!jalvaTraEnabled) {
      if (o instanceof Throwable) {
        Log.errException((Throwable) o);
        return;
      }
    }
    Log.err(o.toString());
  }

  @Override public String sFormat(double value) {
    return Log.format(value);
  }

  @Override public boolean sIsValidNonNegativeValue(double value) {
    return Log.isValidNonNegative(value);
  }

  @Override public int downloadFileIfNewer(String src, String target) {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    DownloadStatus st = FileUtils.createDownloadStatus();
    FileUtils.downloadIfNewer(src, target, st);
    // Returns 1 when the download status reports an update and 0 otherwise; the flag-off branch
    // keeps the same mapping.
    int returnStatus = st.isUpdated() ? 1 : 0;
    if (!jalvaTraEnabled) {
      if (returnStatus != 0) {
        return 1;
      }
      returnStatus = 0;
    }
    return returnStatus;
  }

  @Override public void clearQuickPortfolio() {
    // Clearing is done by closing the controller's report frame.
    BrabeToController.getInstance().closeReportFrame();
  }

  public void mergeQuickAndRealToWhatIf() {
    BrabeToController.getInstance().reset();
  }

  /**
   * With the flag off the ini value wins and a built-in address is the fallback; the risksrv and
   * pscansrv lookups below follow the same rule.
   */
  private static String getRiskNavStaticsLocation() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    String url = IniFile.readString("Communication", "RISKNAV_STATICS_LOCATION", null);
    if (!jalvaTraEnabled) {
      url = url == null
          ? "http://statics.example/java/classes/"
          : url;
    }
    return url;
  }

  private static String getRiskSrvLocation() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    String url = IniFile.readString("Communication", "RISKNAV_RISKSRV", null);
    if (!jalvaTraEnabled) {
      url = url == null
          ? "http://risksrv.example:9000"
          : url;
    }
    return url;
  }

  private static String getPscanSrvLocation() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    String url = IniFile.readString("Communication", "RISKNAV_PSCANSRV", null);
    if (!jalvaTraEnabled) {
      url = url == null
          ? "http://pscansrv.example:8680/WebFilter/PriceScan"
          : url;
    }
    return url;
  }

  private static boolean isInternalUrlMode() {
    boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
    // With the flag off, internal mode holds when the URL config says internal or the client runs
    // in dev mode.
    boolean ret = UrlUtils.getInstance().getConfig().isInternal();
    if (!jalvaTraEnabled) {
      if (!ret) {
        ret = Log.isDevMode();
      }
    }
    return ret;
  }

  // Blocks the calling thread until the SSO callback clears the pending flag or the thread is interrupted.
  private static Properties awaitSsoAuthentication(SsoAction endPoint) {
    // The handler gets the properties to fill, the pending flag and this thread.
    SsoServer ssoServer = TradingClient.getInstance().getServices().getSsoServer();
    Thread currentThread = Thread.currentThread();

    Properties props = new Properties();
    AtomicBoolean pending = new AtomicBoolean(true);
    ssoServer.request(endPoint, new SsoCallbackHandler(props, //
        pending, currentThread));

    Log.info("Waiting for SSO Authentication: " + endPoint);
    // pending is checked before each park and park may return early, so every wake-up rechecks the
    // flag rather than assuming the answer arrived.
    do {
      if (!pending.get()) {
        Log.info("SSO Authentication arrived: " + endPoint + " " + props);
        return props;
      }

      LockSupport.park();

    } while (!Thread.interrupted());

    // Thread.interrupted clears the interrupt status as it tests it, so the caller no longer sees
    // the thread as interrupted; with the flag off null is returned instead of properties.
    Log.err("Interrupted SSO Authentication: " + endPoint);
    if (!JalvaTraRegistry.isEnabled) {
      return null;
    }
    return props;
  }
}
