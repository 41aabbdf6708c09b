/*
 * Main gateway frame, used in two steps. The constructor sizes the window from the ini file and
 * prepares the login panel; showWindow, which the login panel calls after a login, builds the
 * menus and panels, sends Log output into the window and starts or reuses a ConnectionManager.
 * Status methods turn a fixed server index into a translated name for the status panel. Log text
 * goes either to Log or, through the event queue, to the log panel. Most branches test the static
 * state field, and closing saves the window size, cleans up the adapter and submits an exit task.
 */
package calrelor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import torviria.ManagerHolder;

import jclient.TradingClient;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;

import ji18n.Language;

import jmdclient.AllServiceStatus;

import belvalio.IniFile;

import obtator.veldaren.plaf.LoginTheme;
import obtator.veldaren.plaf.UiStyles;
import veldaren.JtsMenu;
import veldaren.JtsMenuBar;

import jutils.Log;

import jxmlable.ListOfStrings;

/**
 * Main gateway frame holding the status panel, the log panel and the menu bar. Its size is kept
 * under the "CalreLor" section of the default ini file.
 */
public class GatewayWindow extends JFrame implements GatewayView {
	private static final Border border = BorderFactory.createLineBorder(Color.black);
	
	/**
	 * Looked up by index in setServerStatus, showServerStatus and setServerDetail, and each entry
	 * is passed through Language.get on every call: 0 is the order routing server, 1 the API
	 * server and 2 the order routing client. An index outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] serverNames = {	
		 "Gateway_Order_Routing_Server"
		,"Gateway_API_Server"
		,"Gateway_Order_Routing_Client"
		,"Gateway_API_Client" 
		,"Gateway_Market_Data"
		,"Gateway_Historical_Data"
	};

	private static final String appTitle = Language.get("IB_Gateway");
	/**
	 * Both size keys are read and written under the "CalreLor" ini section, and are also looked up
	 * in GatewayConfig to supply defaults.
	 */
	private static final String widthKey = "MainWindow.Width";
	private static final String heightKey = "MainWindow.Height";
	private static final OutputStream logStream = new LogOutputStream();
	
	private LogPanel logPanel;
	private StatusPanel statusPanel;
	private ConnectionManager connectionManager;

	/**
	 * Shared with LoginSettingsPanel; the checks and early returns described in these comments are
	 * those taken when it is 0.
	 */
	public static int state;
	private final LoginSettingsPanel loginPanel;
	/**
	 * Filled lazily by getTrustedIps and kept for the life of the window.
	 */
	private final ListOfStrings trustedIps = new ListOfStrings();
	/**
	 * Disabled in buildLayout and enabled only by onLoginSuccess, so configuration can't be opened
	 * before a login.
	 */
	private final trader.action.TaggedAction loginMenuItem = new ConfigAction(this, trader.common.tag.TagLabels.CONFIGURE);

	public GatewayWindow(String title, GatewayConfig gatewayConfig, IniFile iniFile, Properties arguments) {
		super();
		// Sizing comes before the login panel exists, so no component is laid out against a
		// default size.
		restoreWindowSize(gatewayConfig);
		setTitle(title);
		
		// Credentials and login options are read from both the ini file and the launch arguments.
		final DemoAccount loginSettings = LoginSupport.readCredentials(iniFile, arguments);
		loginPanel = new LoginSettingsPanel(this, appTitle, loginSettings );
		loginPanel.setTheme( new LoginTheme() );
		loginPanel.setLoginOptions( LoginSupport.readLoginOptions(iniFile, arguments) );
	}

	/** 
	 * Builds the menu bar and the status and log panels; the log panel is only created once.
	 */
	private void buildLayout() {
		// When state is 0, a second call returns here once logPanel exists, so the close listener
		// and panels are not added twice.
		if (state == 0) {
			if (logPanel != null) return;
			
			addWindowListener( new WindowCloseListener(this) );
			logPanel = new LogPanel();
		}
		
		statusPanel = new StatusPanel();

		JtsMenu fileMenu = new JtsMenu( trader.common.tag.TagLabels.FILE_MENU );
		fileMenu.add( new CloseWindowAction(this, trader.common.tag.TagLabels.CLOSE));
		
		JtsMenu customizeMenu = new JtsMenu( trader.common.tag.TagLabels.CONFIGURE_MENU );
		loginMenuItem.setEnabled(false);
		customizeMenu.add( loginMenuItem );
		
		JtsMenu helpMenu = new JtsMenu( trader.common.tag.TagLabels.HELP_MENU );
		helpMenu.add(new ShowHelpAction(this, Language.get("About_IB_Gateway")));
		
		JtsMenuBar menuBar = new JtsMenuBar();
		menuBar.add( fileMenu );
		menuBar.add( customizeMenu );
		menuBar.add( helpMenu );
		getRootPane().setJMenuBar(menuBar);

		statusPanel.setBorder( new obtator.veldaren.plaf.SectionTitle(Language.get("Gateway_Connection_Status"), UiStyles.HEADER));
		
		JPanel panel = new JPanel( new BorderLayout() );
		panel.add(BorderLayout.NORTH, statusPanel);
		panel.add(BorderLayout.CENTER, logPanel);
		
		getContentPane().add(BorderLayout.CENTER, panel);
		
		// Runs last so that Log attaches to the frame only after its menu bar and content are in
		// place.
		Log.initWindow(this, false);
	}

	/**
	 * Fills in missing size entries from the gateway config, then sizes the window from the ini file.
	 */
	private void restoreWindowSize(GatewayConfig gatewayConfig) {
		final IniFile iniFile = new IniFile();
		// width briefly holds 1 or 0 to record whether the default ini file loaded, before the
		// stored width replaces it.
		int width = iniFile.load(IniFile.getDefaultPath(), false) ? 1 : 0;
		if (state == 0) {
			if (width != 0) {
				// Only missing entries are filled, so a size already in the ini file wins over
				// GatewayConfig; with neither present the window is 700 by 550. These values are
				// read back just below, and this method does not save the file.
				if (iniFile.getValue("CalreLor", widthKey) == null) {
					iniFile.setValue("CalreLor", widthKey, gatewayConfig.getIntOrDefault(widthKey, 700));
				}
				if (iniFile.getValue("CalreLor", heightKey) == null) {
					iniFile.setValue("CalreLor", heightKey, gatewayConfig.getIntOrDefault(heightKey, 550));
				}
			}
			width = iniFile.getInt("CalreLor", widthKey, 700);
		}
		
		setSize( width, iniFile.getInt("CalreLor", heightKey, 550));
	}

	public LoginSettingsPanel getLoginPanel() {
		return loginPanel;
	}

	public void refreshLog() {
		logPanel.refresh();
	}

	public void setOrderRoutingClientStatus(boolean status) {
		// Each wrapper fixes the index into serverNames; the client and API variants always pass
		// reason 0.
		setServerStatus( 2, status, 0);
	}

	public void setOrderRoutingServerStatus(boolean status, int reason) {
		setServerStatus( 0, status, reason);
	}
	
	public void setApiServerStatus(boolean status) {
		setServerStatus( 1, status, 0);
	}

	public void setServerStatus(int serverNum, boolean status, int reason) {
		final String serverName = Language.get( serverNames[serverNum]);
		statusPanel.setStatus(serverName, status, reason);
	}

	public void showServerStatus(int serverNum, boolean status, int timeDiff){
		final String serverName = Language.get( serverNames[serverNum]);

		// With state 0, a true status only updates the panel; a false status also schedules a
		// refresh.
		if (state == 0) {
			statusPanel.showStatus(serverName, status, timeDiff);
			
			if (status) return;
		}

		scheduleRefresh();
	}

	public void setServerDetail(int serverNum, String tradingServerAddress, AllServiceStatus services) {
		final String serverName = Language.get( serverNames[serverNum]);
		statusPanel.setDetail(serverName, tradingServerAddress, services);
	}

	/**
	 * The ListenerRunnable runs through Log.execute rather than on the calling thread.
	 */
	public void scheduleRefresh() {
		Log.execute( new ListenerRunnable(this));
	}
	
	public boolean isTrustedIp(String ip) {
		final ListOfStrings trusted = getTrustedIps();
		return trusted.contains(ip);
	}

	/**
	 * Reads the valid trusted IPs from the ini file while the list is still empty.
	 */
	public ListOfStrings getTrustedIps() {
		if (state == 0) {
			// The file is read only while the list is empty, so if no entry passes Log.isValidIp
			// the file is read again on every call.
			if (trustedIps.isEmpty()) {
				final IniFile file = new IniFile();
				if (file.open( IniFile.getDefaultPath())) {
					// Empty pieces are skipped by StringTokenizer, so an empty setting or ",,"
					// adds nothing; "a,b" yields two tokens, each kept only if Log.isValidIp
					// accepts it.
					final StringTokenizer tokenizer = new StringTokenizer(file.getString("CalreLor", "TrustedIPs", ""), ",");
					while (tokenizer.hasMoreTokens()) {
						final String ip = tokenizer.nextToken();
						if (Log.isValidIp(ip)) {
							trustedIps.add( ip);
						}
					}
				}
			}
		}
		return trustedIps;
	}
	
	public void showErrorMessage(String message) {
		JOptionPane.showMessageDialog(this, message, appTitle, JOptionPane.ERROR_MESSAGE);
	}
	
	public JFrame getFrame() {
		return this;
	}

	public void showWindow() {
		// Layout is built before Log output is redirected, so the log panel exists by the time
		// LoggingPrintStream writes to it.
		buildLayout();
		Log.setOutput(new LoggingPrintStream(this, Log.getConsole()));
		if (state == 0) {
			// The first call creates the ConnectionManager; later calls reuse it and log in again.
			if (connectionManager != null) {
				connectionManager.login();
			} else {
				connectionManager = new ConnectionManager(this);
			}
		}
		
		setVisible(true);
	}
	
	public void appendLog(String logEntry, boolean error) {
		// Errors, and any text arriving before the log panel exists, go to Log.write; with state 0
		// they stop there, and other text reaches the panel on the event dispatch thread.
		if (error || logPanel == null) {
			Log.write(logEntry);
			if (state == 0) return;
		}
		EventQueue.invokeLater( new MessageRunnable(this, logEntry) );
	}

	public void logException(Exception e) {
		// Stack traces reach the log panel only with debug logging on and a log panel present;
		// otherwise they are dropped.
		if (!Log.isDebugEnabled() || logPanel == null) return;

		final ByteArrayOutputStream bas = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(bas));
		logPanel.append( bas.toString() );
	}
	
	/**
	 * Opens the configuration dialog and offsets it when it would cover the whole window.
	 */
	private void onConfigure() {
		TradingClient server = GatewayAdapter.getMarketServer();
		
		if (state == 0) {
			if (server == null) return;
			
			// The config is reloaded before the server is fetched again, so the dialog opens on
			// fresh settings.
			GatewayAdapter.getMarketServer().getConfigManager().reload();
			server = GatewayAdapter.getMarketServer();
		}
		
		final JDialog dialog = server.getConfigManager().openDialog(this);
		
		JDialog temp = dialog;
		if (state == 0) {
			if (temp == null) return;
			temp = dialog;
		}
		
		// The dialog is moved only when its bounds fully contain the frame's bounds; it is placed
		// 20 pixels right of and below the frame's top-left corner, so a frame at (100, 50) puts
		// the dialog at (120, 70).
		final boolean inside = temp.getBounds().contains(this.getBounds());
		
		if (state == 0) {
			if (!inside) return;
		}

		final int screenX = (int) this.getLocation().getX();
		
		dialog.setLocation( screenX + 20, (int) this.getLocation().getY() + 20);
	}
	
	public void onConnectionEvent(ManagerHolder errorEvent) {
	}
	public void onLoginSuccess() {
		// Enabling the configure item here is the only place it becomes usable; the method ends
		// with the login panel hidden.
		loginMenuItem.setEnabled(true);
		if (state == 0) {
			if (loginPanel == null) {
				return;
			}

			loginPanel.setVisible(true);
		}
		loginPanel.setVisible(false);
	}
	public void onWindowClosing() {
		// The size is saved before cleanup and the exit task, so it is written while the frame
		// still has its final size.
		saveWindowSize();
		GatewayAdapter.cleanup();
		Log.submit( new ExitRunnable(this));
	}
	public void closeWindow() {
		onWindowClosing();
	}

	private void saveWindowSize() {
		final Dimension size = this.getSize();
		final IniFile iniFile = new IniFile();
		final String filename = IniFile.getDefaultPath();
		final boolean loaded = iniFile.open(filename);
		// The size is written only when the default ini file opens, and only to the two size keys.
		if (state == 0 && loaded) {
			iniFile.setValue("CalreLor", widthKey, size.width);
			iniFile.setValue("CalreLor", heightKey, size.height);
			iniFile.save(filename);
		}
	}

	/**
	 * Static accessors like this one let the action and runnable classes reach private members of
	 * a given frame.
	 */
	static void configureDialog(GatewayWindow frame) {
		frame.onConfigure();
	}
	
	/**
	 * @return the appTitle
	 */
	static String getAppTitle() {
		return appTitle;
	}
	
	/**
	 * @return the logPanel
	 */
	static LogPanel getLogPanel(GatewayWindow frame) {
		return frame.logPanel;
	}
	
	/**
	 * @return the logStream
	 */
	static OutputStream getLogStream() {
		return logStream;
	}
	
	/**
	 * @return the border
	 */
	static Border getLineBorder() {
		return border;
	}
}
