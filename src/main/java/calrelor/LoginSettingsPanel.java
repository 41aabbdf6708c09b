/*
 * Login window for the gateway, driven by LoginWindow's hooks. initComponents loads the radio
 * choice, local port, verbose flag and trusted IPs from the session and the ini file.
 * clearProxyNotice builds the form for whichever account type is selected, and
 * onAccountTypeChanged empties the content pane and rebuilds it when the radio changes. onLogin
 * first calls saveGatewaySettings, then builds the FIX and API credentials, checks the local port
 * and hands control to the gateway frame. connect picks the order routing and API servers and
 * saves them. The GatewaySession from GatewayAdapter and the GatewayWindow.state flag are shared
 * by every step.
 */
package calrelor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import feature.configure.data_holders.ListEditor;

import jclient.LoginPanel;
import jclient.LoginWindow;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;

import jconnection.ServerAddress;

import jfa.MapListModel;
import jfa.RandomAccessMap;

import ji18n.Language;

import belvalio.IniFile;

import obtator.veldaren.plaf.LoginTheme;
import obtator.veldaren.plaf.SectionTitle;
import obtator.veldaren.plaf.UiStyles;

import jutils.GlobalFlags;
import jutils.Log;

import jxmlable.ListOfStrings;

import trader.common.ComponentFactory;
import trader.common.document.TextInputField;
import trader.order.entry.FormPanel;

/**
 * Gateway login window. It chooses between FIX and TWS API account types and, for FIX, edits the
 * local server port, the trusted IPs and the market data credentials. Choices go to the session
 * and the "CalreLor" ini section.
 */
public class LoginSettingsPanel extends LoginWindow
{
	/**
	 * The gateway frame that onLogin shows after a successful login and that cancel or close shut
	 * down.
	 */
	private final GatewayWindow frame;
	
    /**
     * Backs the trusted IP list editor. initComponents loads it from the ini file and
     * saveGatewaySettings writes it back.
     */
    private final RandomAccessMap 	trustedIpsModel = new RandomAccessMap(new ListOfStrings());
    private final JLabel accountTypeLabel = new JLabel();
    private final JRadioButton fixRadio = new JRadioButton();
    private final JRadioButton apiRadio = new JRadioButton();
    private final ButtonGroup accountTypeGroup = new ButtonGroup();
    /**
     * getFormFields returns fixSettingsPanel while FIX is selected; apiSettingsPanel otherwise
     * serves the main login rows, and in FIX mode supplies the market data user and password.
     */
    private final LoginPanel fixSettingsPanel = new LoginPanel();
    private final LoginPanel apiSettingsPanel = new LoginPanel();
    private final JCheckBox verboseLoggingBox = new JCheckBox();
    private final JLabel localPortLabel = new JLabel();
    private final TextInputField localPortField = TextInputField.create(5, true);
    private final JLabel trustedIpsLabel = new JLabel();
	private final ListEditor trustedIpsList = createTrustedIpsList();
    private final JScrollPane trustedIpsScroll = new JScrollPane(trustedIpsList.getList());
    
    /**
     * Both form panels are emptied and refilled each time the layout is rebuilt.
     */
    private final FormPanel fixFormPanel = createFormPanel();
    private final FormPanel apiFormPanel = createFormPanel();

    private final SectionTitle loginSettingsTitle = new SectionTitle("", UiStyles.HEADER);
    private final SectionTitle fixSettingsTitle = new SectionTitle("", UiStyles.HEADER);
    private final SectionTitle marketDataTitle = new SectionTitle("", UiStyles.HEADER);
    private final ActionListener accountTypeListener = new ApiFieldsListener(this);    

	protected GatewaySession getSettings() {
		// Fetched anew on every call rather than cached, so each use sees the adapter's current
		// session.
		return GatewayAdapter.getCurrentGateway();
	}
	
	/** The gateway's own default server, which a found or saved server may replace. */
	private static final ServerAddress DefaultGatewayServer = new ServerAddress(GatewayConfig.DEFAULT_HOST, Integer.parseInt(GatewayConfig.DEFAULT_PORT));
	/**
	 * A single-entry list, checked with contains, so a server counts as default only if it equals
	 * DefaultGatewayServer.
	 */
	private static final java.util.List<ServerAddress> defaultServers = java.util.Arrays.asList(DefaultGatewayServer);
	private LoginTheme theme;
	private Properties loginOptions = new Properties();

	/** Keeps a list editor's button in step with the login window's button styling. */
	private void registerButton(JButton button) {
		getButtonStylerField().add(button);
	}

	/** A header row carrying the section title border. */
	private static JPanel createSectionHeader(SectionTitle title) {
		final JPanel header = new JPanel();
		header.setBorder(title);
		return header;
	}

	/** The SSL checkbox with its tooltip icon, as one row cell. */
	private static JPanel createSslRow(JCheckBox box, JLabel icon) {
		final JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
		row.add(box);
		row.add(icon);
		row.add(Box.createHorizontalGlue());
		return row;
	}

	public void setTheme(LoginTheme theme) {
		this.theme = theme;
	}

	public void setLoginOptions(Properties options) {
		// A null argument becomes an empty Properties, so loginOptions is never null.
		loginOptions = options == null ? new Properties() : options;
	}

	/** Clears a previous error before the panel is shown again after a failed login. */
	public void prepareToShow() {
		getErrorPanel().setVisible(false);
		// The login button state is recomputed because the fields may have changed since the last
		// attempt.
		updateLoginButtonState();
	}

	/** Brings the panel's labels and form up to date with the session. */
	public void refresh() {
		refreshLabels();
		invalidate();
		repaint();
	}

	public boolean allowsAccountSwitch() {
		// Always false for this window.
		return false;
	}

	public LoginSettingsPanel(GatewayWindow frame, String title, DemoAccount loginSettings) {
		super(title, loginSettings);
		this.frame = frame;
	}

	@Override
	protected void initDefaults() {
		Log.initWindow(this, false);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initComponents() {
		super.initComponents();

		// The list editor's buttons join the styler here, so getButtonStylerField().apply in
		// clearProxyNotice styles them as well.
		registerButton(trustedIpsList.getAddButton());
		registerButton(trustedIpsList.getEditButton());
		registerButton(trustedIpsList.getRemoveButton());

		accountTypeGroup.add(fixRadio);
		accountTypeGroup.add(apiRadio);
		// isReady holds the API-only choice, because saveGatewaySettings sets it from apiRadio.
		fixRadio.setSelected(!getSettings().isReady());
		apiRadio.setSelected(getSettings().isReady());

		// One listener serves both radio buttons, so either choice leads to the same handling.
		final AccountTypeListener fixRadioListener = new AccountTypeListener(this);		
		fixRadio.addActionListener(fixRadioListener);
		apiRadio.addActionListener(fixRadioListener);
		
		// Actions from the API panel go to accountTypeListener, while actions from the FIX panel
		// and the local port field start a login.
		apiSettingsPanel.addActionListener(accountTypeListener);
		fixSettingsPanel.addActionListener( getLoginAction());
		
		loginSettingsTitle.setInsets( new Insets(0,0,0,0));
		marketDataTitle.setInsets( new Insets(0,0,0,0));
		fixSettingsTitle.setInsets( new Insets(0,0,0,0));

		trustedIpsLabel.setHorizontalAlignment( SwingConstants.RIGHT);
		localPortLabel.setHorizontalAlignment( SwingConstants.RIGHT);
		// The local port is stored as the order settings count. saveGatewaySettings writes it back
		// through getLocalPort.
		localPortField.setNumber( getSettings().getOrderSettings().getCount() );
		localPortField.addActionListener( getLoginAction() );
		// The verbose flag is stored as the order settings' active flag and saved back as
		// "WriteDebug" in saveGatewaySettings.
		verboseLoggingBox.setSelected( getSettings().getOrderSettings().isActive());

    	final IniFile file = openIniFile();
		// When the ini file cannot be loaded the trusted IP list is left as it was. Entries here
		// are split with Log.split and are not checked with Log.isValidIp.
		if (file != null) {
    		trustedIpsModel.setAll( new Vector( Log.split( file.getString( "CalreLor", "TrustedIPs", ""))));
		}
		
		if (GatewayWindow.state != 0) {
			GlobalFlags.flag = !GlobalFlags.flag;
		}
	}
	
	@Override
	protected void refreshLabels() {
		super.refreshLabels();
		// The cancel button is relabelled Close because cancelling shuts the gateway through
		// onWindowClosed.
		getCancelButton().setText( Language.get("Close"));
		accountTypeLabel.setText( Language.get("Select_account_type"));
		trustedIpsLabel.setText( Language.get("Trusted_IPs"));
		fixRadio.setText( Language.get("FIX"));
		apiRadio.setText( Language.get("TWS_API"));
		verboseLoggingBox.setText( Language.get("Verbose_logging"));
		localPortLabel.setText( Language.get("Local_Port"));
		// The four leading spaces inset each title text within its section border.
		loginSettingsTitle.setTitle( "    " + Language.get("Login_Settings"));
		marketDataTitle.setTitle( "    " + Language.get("Market_Data_Connection"));
		fixSettingsTitle.setTitle( "    " + Language.get("Local_FIX_Server_Settings"));
		fixSettingsPanel.updateLabels();
		apiSettingsPanel.updateLabels();
	}
	
	@Override
	protected void clearProxyNotice() {
		// Builds the whole form top to bottom: account type row, login section, proxy and private
		// WAN sections when all fields are shown, then for FIX the trusted IP section (also only
		// with all fields) and the market data section.
		JPanel formPanel = new JPanel( );
		formPanel.setLayout(new BoxLayout(formPanel, BoxLayout.PAGE_AXIS));

		JPanel radioPanel = new JPanel( );
		radioPanel.setLayout( new BoxLayout(radioPanel, BoxLayout.LINE_AXIS));
		radioPanel.setBorder( BorderFactory.createEmptyBorder( 6, 15, 6, 15));
		radioPanel.add( accountTypeLabel);
		radioPanel.add( ComponentFactory.createSpacer() );
		radioPanel.add( fixRadio);
		radioPanel.add( ComponentFactory.createSpacer() );
		radioPanel.add( apiRadio);
		radioPanel.add( Box.createHorizontalGlue() );
		formPanel.add( radioPanel);

		addLoginSection(formPanel);

		if (isShowAllFields()) {
			addProxySection(formPanel);
			addPrivateWanSection(formPanel);
		}

		if (fixRadio.isSelected()) {
			if (isShowAllFields()) {
				addTrustedIpsSection(formPanel);
			}
			addMarketDataSection(formPanel);
		}

		// Button sizes are equalized before the bottom panel is added, and apply(true) then styles
		// every registered button, including the trusted IP editor's.
		equalizeAllButtons();
		addBottomPanel(formPanel);
		getButtonStylerField().apply(true);
		getContentPane().add(formPanel);
	}
	
	private void addTrustedIpsSection(JPanel parent) {
		final JPanel section = new JPanel(new BorderLayout() );
		section.add( createSectionHeader(fixSettingsTitle), BorderLayout.NORTH);

		final JPanel trustedIpsPanel = new JPanel();
		trustedIpsPanel.setLayout(new GridLayout(0, 1, 0, 6));
		trustedIpsPanel.add(trustedIpsList.getAddButton() );
		trustedIpsPanel.add(trustedIpsList.getEditButton() );
		trustedIpsPanel.add(trustedIpsList.getRemoveButton() );
		
		trustedIpsLabel.setAlignmentY( Component.TOP_ALIGNMENT);
		trustedIpsPanel.setAlignmentY( Component.TOP_ALIGNMENT);
		
		// The form panel is emptied first so a rebuild does not add its rows twice; each row takes
		// three cells, with an empty JLabel filling unused ones.
		fixFormPanel.removeAll();
		fixFormPanel.addRow( new Component[] { localPortLabel, localPortField, new JLabel()} );
		fixFormPanel.addRow( new Component[] { trustedIpsLabel, trustedIpsScroll, trustedIpsPanel} );
		
		section.add(fixFormPanel);
		
		parent.add( Box.createVerticalStrut(6) );
		parent.add( section, BorderLayout.CENTER );
	}

	private void addMarketDataSection(JPanel parent) {
		final JPanel section = new JPanel( new BorderLayout() );
		section.add( createSectionHeader(marketDataTitle), BorderLayout.NORTH );

		apiFormPanel.removeAll();
		// These rows show the API panel's own user and password fields, so what is typed here is
		// what onLogin reads into the API credentials.
		apiFormPanel.addRow( new Component[] { apiSettingsPanel.getUserLabel(),  apiSettingsPanel.getUserField(), new JLabel() });
		apiFormPanel.addRow( new Component[] { apiSettingsPanel.getPasswordLabel(), apiSettingsPanel.getPasswordField(), new JLabel() });

		section.add( apiFormPanel, BorderLayout.CENTER );
		parent.add( Box.createVerticalStrut(6) );
		parent.add( section );
		parent.add( Box.createVerticalStrut(6) );		
	}

	private void addLoginSection(JPanel parent) {
		final JPanel section = new JPanel( new BorderLayout() );
		section.add( createSectionHeader(loginSettingsTitle), BorderLayout.NORTH );

		// Cleared before refilling, for the same reason as the form panels, because this method
		// runs on every rebuild.
		getUserPanel().removeAll();
		
		initLanguageButton();

		// The region row appears only when a proxy is required.
		if (isProxyRequired()) {
			getUserPanel().addRow( new Component[] { getRegionLabel(), getRegionCombo(), new JLabel() } );
		}

		// The user and password rows come from whichever panel matches the selected account type.
		final LoginPanel settingsPanel = getFormFields();

		getUserPanel().addRow( new Component[] { settingsPanel.getUserLabel(), settingsPanel.getUserField(), new JLabel() } );
		getUserPanel().addRow( new Component[] { settingsPanel.getPasswordLabel(), settingsPanel.getPasswordField(), new JLabel() } );
		getUserPanel().addRow( new Component[] { getColorPaletteLabel(), getColorPaletteCombo(), new JLabel() } );
		getUserPanel().addRow( new Component[] { getSettingsDirLabel(), getSettingsDirField(), getBrowseButton() } );
		
		if (isShowAllFields()) {
			// The SSL row needs both the full field set and a saved proxy; the verbose logging row
			// needs only the full set.
			if (hasSavedProxy()) {
				final Component sslBox = createSslRow( this.getSslCheckBox(), getSslIcon() );
			    getUserPanel().addRow( new Component[] { new JLabel(), sslBox, new JLabel() } );
			}
			getUserPanel().addRow( new Component[] { new JLabel(), verboseLoggingBox, new JLabel() } );
		}
		
		section.add( getUserPanel(), BorderLayout.CENTER);
		// The error panel sits below the fields; prepareToShow and onAccountTypeChanged hide it.
		section.add( getErrorPanel(), BorderLayout.SOUTH );

		parent.add( section );
		parent.add( Box.createVerticalStrut(6) );		
	}
	
	@Override
	protected void registerComponents() {
		super.registerComponents();
		// The local port field takes the browse button's size so the form columns line up.
		ComponentFactory.matchSize(getBrowseButton(), localPortField);
		fixSettingsPanel.attachTo( getBrowseButton() );
		apiSettingsPanel.attachTo( getBrowseButton() );
	}

	private void saveGatewaySettings() {
		final IniFile file = openIniFile();
		if (GatewayWindow.state == 0) {
			if (file != null) {
				// Each choice is written to both the session and the "CalreLor" ini section:
				// ApiOnly, LocalServerPort, WriteDebug and TrustedIPs. When the file cannot be
				// loaded the session is not updated either.
				final boolean apiGateway = apiRadio.isSelected();
				
				GatewaySession settings = getSettings();
				settings.setReady( apiGateway);
				file.setValue("CalreLor", "ApiOnly", apiGateway);
	
				settings = getSettings();
				final SessionState params = settings.getOrderSettings();
				// getLocalPort is called once for the session and once for the ini file; both
				// calls give the same value.
				params.setCount(getLocalPort());
				file.setValue("CalreLor", "LocalServerPort", getLocalPort());
	
				settings = getSettings();
				final SessionState debug = settings.getOrderSettings();
				debug.setActive( verboseLoggingBox.isSelected());
				file.setValue("CalreLor", "WriteDebug", verboseLoggingBox.isSelected());
				
				file.setValue("CalreLor", "TrustedIPs", Log.join( trustedIpsModel.getAll()));
				saveIniFile(file);
			}
			// These steps run even when the ini file could not be loaded.
			saveSettingsDir();
			restoreLanguage();
			saveSettings();
			onServerSelected();
		}
		
	}

	/**
	 * Points the API and order routing connections at the found server, or otherwise at the
	 * default server where they are unset or use one of the default servers.
	 */
	@Override
	protected void connect(boolean foundServer, ServerAddress serverAddress) {
		// A found server that is in defaultServers is not applied directly; the else branch runs
		// instead.
		final boolean startup = foundServer && serverAddress != null;
		// For example, a found server equal to DefaultGatewayServer gives reusing false, so the
		// default handling below applies instead.
		final boolean reusing = startup && !defaultServers.contains(serverAddress);

		if (GatewayWindow.state == 0) {
			if (reusing) {
				getSettings().getApiSettings().send( serverAddress.getHost(), serverAddress.getPort());

				final GatewaySession settings = getSettings();
				settings.getOrderSettings().send( serverAddress.getHost(), serverAddress.getPort());
			}
			else {
				final String host;
				final int port;
				// A server chosen through UrlUtils other than ServerEntry.DEFAULT supplies host
				// and port; otherwise DefaultGatewayServer does.
				final boolean trading = trader.common.url.UrlUtils.getInstance().getServer() != trader.common.url.ServerEntry.DEFAULT;

				host = trading
					? trader.common.url.UrlUtils.getInstance().getServer().getHost()
					: DefaultGatewayServer.getHost();
				
				port = trading
					? trader.common.url.UrlUtils.getInstance().getServer().getPort()
					: DefaultGatewayServer.getPort();

				final GatewaySession settings = getSettings();
				// The API connection is replaced only when it is invalid or equals a default
				// server, so a valid non-default saved server survives.
				if (settings.getApiSettings().getConnection().isValid()) {
					if (defaultServers.contains( getSettings().getApiSettings().getConnection())) {
						getSettings().getApiSettings().send( host, port );
					}
				}
				else {
					getSettings().getApiSettings().send( host, port );
				}
				
				final GatewaySession settings2 = getSettings();
				// The order routing connection follows the same rule, expressed as a single
				// condition.
				if (!settings2.getOrderSettings().getConnection().isValid()
						|| defaultServers.contains( getSettings().getOrderSettings().getConnection())) {
					getSettings().getOrderSettings().send( host, port );
				}
			}
		}
		
		// Whatever was chosen above, the order routing host and port are written to the ini file
		// and the API connection is stored through IniFile.storeConnection.
		final IniFile file = openIniFile();
		if (GatewayWindow.state == 0) {
			if (file != null) {
				file.setValue("CalreLor", "RemoteHostOrderRouting", getSettings().getOrderSettings().getConnection().getHost());
				file.setValue("CalreLor", "RemotePortOrderRouting", getSettings().getOrderSettings().getConnection().getPort());
				saveIniFile( file);
			}

			IniFile.storeConnection( getSettings().getApiSettings().getConnection());
		}
	}
	
	private void onAccountTypeChanged() {
		final LoginPanel loginPanel;
		
		if (GatewayWindow.state == 0) {
			// The radio has already changed, so this picks the panel that was active before the
			// switch and removes the Enter key listeners from its fields.
			if ( fixRadio.isSelected() ) {
				loginPanel = apiSettingsPanel;				
			}
			else {
				loginPanel = fixSettingsPanel;				
			}
		}
		else {
			loginPanel = fixSettingsPanel;
		}

		loginPanel.getUserField().removeKeyListener(getEnterKeyListener());
		loginPanel.getPasswordField().removeKeyListener(getEnterKeyListener());
		getErrorPanel().setVisible(false);
		// The content pane is emptied before clearProxyNotice rebuilds it, and pack then resizes
		// the window to fit the new set of sections.
		getContentPane().removeAll();
		clearProxyNotice();
		invalidate();
		pack();
		getHostField().requestFocusInWindow();
		getHostField().addKeyListener( getEnterKeyListener() );
		getPortField().addKeyListener( getEnterKeyListener() );
		updateLoginButtonState();
	}

	@Override
	protected void onCancel() {
		// Cancelling shuts the whole gateway through the frame, not just this window.
		onWindowClosed();
	}

	@Override
	protected void onLogin() {
		// Settings are saved first so that isReady reflects the radio choice used just below.
		saveGatewaySettings();

		// In API-only mode the FIX credentials are blank; the API credentials always come from the
		// API panel.
		final DemoAccount fixSettings = ! getSettings().isReady()
			? new DemoAccount( fixSettingsPanel.getUserName(), fixSettingsPanel.getPassword())
			: new DemoAccount("", "");

		final DemoAccount apiSettings = new DemoAccount( apiSettingsPanel.getUserName(), apiSettingsPanel.getPassword());

		fixSettings.applyDefaultPassword();
		apiSettings.applyDefaultPassword();
		
		// Without FIX credentials, the local port must pass Log.isValidPort; otherwise an error is
		// shown, all fields are revealed, the port field is focused and the login stops.
		boolean connect = fixSettings.hasCredentials();

		if (GatewayWindow.state == 0) {
			if (!connect) {
				connect = Log.isValidPort( getLocalPort() );
			
				if (GatewayWindow.state == 0) {
					if (!connect) {
						JOptionPane.showMessageDialog(this, Language.get("Invalid_Local_Port"));
						if (GatewayWindow.state == 0) {
							if (!isShowAllFields()) {
								onShowAllFields();
							}
							localPortField.requestFocusInWindow();
						}
						return;
					}
					else {
						connect = checkFrequentLogin();
					}
				}
			}
			else {
				connect = checkFrequentLogin();
			}
		}
		
		if (GatewayWindow.state == 0) {
			// A true result from checkFrequentLogin ends the login here; otherwise connect becomes
			// the API-only flag, which decides whether the splash opens.
			if (connect) return;

			connect = getSettings().isReady();
		}
			
		if (connect) {
			feature.welcome.Splash.open(this, getSettings().getDefaultPort());
		}
			
		// Credentials go into the session before this window hides and the frame's showWindow
		// starts the connection.
		getSettings().getOrderSettings().setLoginConfig(fixSettings);
		getSettings().getApiSettings().setLoginConfig(apiSettings);
		setVisible(false);
		frame.showWindow();
	}

	@Override
	protected void onUseSsl() {
		// Both connections take the same SSL flag from the one checkbox.
		getSettings().getApiSettings().getConnection().setSsl( getSslCheckBox().isSelected());
		getSettings().getOrderSettings().getConnection().setSsl( getSslCheckBox().isSelected());
	}

	@Override
	protected void onWindowClosed() {
		frame.onWindowClosing();
	}

	private ListEditor createTrustedIpsList() {
		// Runs from a field initializer; trustedIpsModel is declared above trustedIpsList, so it
		// is already set when this runs.
		final MapListModel model = new MapListModel(trustedIpsModel);
		final MapListDialog listHandler = new MapListDialog( this, model );
		final ListEditor tempList = new ListEditor( model, listHandler );
		// The list shows four rows before it scrolls.
		tempList.getList().setVisibleRowCount(4);
		return tempList;
	}

	private int getLocalPort() {
		// Negative values and Integer.MAX_VALUE both become 0, so -5 gives 0 and 4001 stays 4001.
		int number = localPortField.getNumber();
		if (GatewayWindow.state == 0) {
			if (number < 0) {
				number = 0;
			}
			else if (GatewayWindow.state == 0 && number == Integer.MAX_VALUE) {
				number = 0;
			}
		}
		return number;
	}

	@Override
	protected LoginPanel getFormFields() {
		// With FIX selected the FIX panel is returned; in every other case the API panel is
		// returned.
		if (GatewayWindow.state == 0) {
			if ( fixRadio.isSelected() ) {
				return fixSettingsPanel;
			}
		}

		return apiSettingsPanel;
	}

	private static IniFile openIniFile() {
		final String filename = IniFile.getDefaultPath();
		final IniFile file = new IniFile();
		if (GatewayWindow.state == 0) {
			// When state is 0 a file that fails to load gives null, which is why callers check for
			// null before use.
			if (file.load(filename, false)) {
				return file;
			}
			return null;
		}
		return file;
	}
	
	private static void saveIniFile(IniFile iniFile) {
		if (GatewayWindow.state == 0) {
			if (iniFile == null) return;
		}
		// Always saves to the default ini path, whatever file was loaded.
		iniFile.save(IniFile.getDefaultPath());
	}

	@Override
	protected LoginContext getLoginSettings() {
		return getSettings();
	}

	/**
	 * @return the fixRadio
	 */
	static JRadioButton getFixRadio(LoginSettingsPanel settingsPanel) {
		return settingsPanel.fixRadio;
	}

	/**
	 * @return the apiSettingsPanel
	 */
	static LoginPanel getApiSettings(LoginSettingsPanel settingsPanel) {
		return settingsPanel.apiSettingsPanel;
	}

	/**
	 * @return the login action
	 */
	static ActionListener getAccountActionListener(LoginSettingsPanel settingsPanel) {
		// Returns the same login action as getLoginActionListener.
		return settingsPanel.getLoginAction();
	}

	/**
	 * @return the login action
	 */
	static ActionListener getLoginActionListener(LoginSettingsPanel settingsPanel) {
		return settingsPanel.getLoginAction();
	}

	static void refreshAccountType(LoginSettingsPanel settingsPanel) {
		// Lets the account type listener trigger a rebuild of the form.
		settingsPanel.onAccountTypeChanged();
	}
}
