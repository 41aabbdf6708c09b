/*
 * Login dialog built on LoginWindow that adds "store settings on server" and "migrate settings"
 * checkboxes, rebuilds the form layout, and starts the login through a LoginConnection controller.
 * The LoginSettings model given to the constructor holds the connection config, the server-storage
 * flags and the login steps, and the window also hands it out as its LoginContext. onLogin saves
 * settings, writes the upload choice to the ini file, opens the splash and passes the credentials
 * to the controller. The store checkbox's enabled state is recomputed whenever the user name or
 * the no-internet state changes.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import feature.search.recorder.StoreSettingsOption;
import feature.welcome.Splash;

import jclient.login.DemoAccount;
import jclient.login.LoginContext;
import jclient.login.LoginInfo;
import jclient.login.LoginSettings;

import jconnection.LoginUi;
import jconnection.LoginUiLocator;
import jconnection.ServerAddress;

import ji18n.LanguageBundles;

import belvalio.IniFile;

import obtator.veldaren.TipLabel;
import obtator.trader.common.icons.AppIcons;
import obtator.trader.common.icons.HelpIcons;

public class LoginWindow2 extends LoginWindow implements StoreSettingsOption
{
	/**
	 * Read through isStoreSettingsChecked, which ignores the selection while the box is disabled.
	 */
	private final JCheckBox storeSettingsCheck = new JCheckBox();
	private final JCheckBox migrateSettingsCheck = new JCheckBox();
	private final JLabel storeSettingsLabel = new TipLabel(HelpIcons.getHelpIcon());
	private final JLabel migrateSettingsLabel = new TipLabel(HelpIcons.getHelpIcon());
	/**
	 * Returned by getFormFields; supplies the user name, password and their labels.
	 */
	private final LoginPanel settingsPanel = new LoginPanel();
	private final LoginConnection	loginController;
	private final LoginSettings loginModel;
	
	public LoginSettings getLoginModel() { return loginModel; }

	@Override
	protected LoginPanel getFormFields() { return settingsPanel; }

	/**
	 * A selected but disabled box counts as unchecked: with a demo user name typed in, this
	 * returns false and no upload is requested.
	 */
	public boolean isStoreSettingsChecked() {
	    return storeSettingsCheck.isEnabled() ? storeSettingsCheck.isSelected() : false;
    }

	/**
	 * The base class gets an empty title; refreshLabels sets the localized one. The controller
	 * keeps this window and the last user info.
	 */
	public LoginWindow2(LoginSettings loginModel, DemoAccount lastUserInfo) {
		super("", lastUserInfo);
		this.loginModel = loginModel;
		this.loginController = new LoginConnection(this, lastUserInfo);
        setIconImage(AppIcons.getAppImage());
	}

	@Override
	protected void initDefaults() {
        jutils.Logger.attach(this);
	}

	@Override
	protected void registerComponents() {
	    // The box's selection is taken from the model before the login action is attached to the
	    // form fields.
	    super.registerComponents();
        updateStoreSettingsSelection();
        getFormFields().addActionListener(getLoginAction());
	}

	@Override
	protected void attachSettings() {
		super.attachSettings();
		settingsPanel.attachTo(getBrowseButton());
	}

	@Override
	public void launch(boolean newIbLogin) {
		super.launch(newIbLogin);
	}

	@Override
	protected void populateCredentials(LoginInfo lastUserInfo) {
		super.populateCredentials(lastUserInfo);
        // Added only after the base class has filled in the fields, so that initial fill does not
        // reach the listener.
        DocumentChangeListener documentListener = new DocumentChangeListener(this);
        getHostField().getDocument().addDocumentListener(documentListener);
	}
	
	private void updateStoreSettingsState() {
	    // Enabled only while all three hold: the user name is not a demo name, the client is not
	    // offline, and the no-internet box is clear. The selection itself is left alone.
	    storeSettingsCheck.setEnabled(!DemoAccount
	        .isDemoName(getFormFields().getUserName()) && !jutils.Logger.isOfflineMode() && !getNoInternetCheckBox()
	        .isSelected());
	}

    /**
     * Refreshes the store box first, then the login button.
     */
    void onUserNameChanged() {
        updateStoreSettingsState();
        updateLoginButtonState();
    }

    private void updateStoreSettingsSelection() {
        // A restricted login or disabled server storage forces the box off and unselected;
        // otherwise its selection follows the stored choice (useRemoteSettings in jts.ini).
        if (getLoginInfo().isRestricted() || getLoginModel().isServerStorageDisabled()) {
            storeSettingsCheck.setEnabled(false);
            storeSettingsCheck.setSelected(false);
        }
        else {
            storeSettingsCheck.setSelected(getLoginModel().isUseRemoteSettings());
        }
        storeSettingsCheck.setBorder(null);
    }

    @Override
    protected void onNoInternet() {
        // The no-internet box is one of the store box's conditions, so its state is re-evaluated
        // after the base class reacts.
        super.onNoInternet();
        updateStoreSettingsState();
    }

    @Override
	protected void clearProxyNotice() {
	    super.clearProxyNotice();
	    /* Restructure the GUI a little bit */
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.PAGE_AXIS));
		getContentPane().add(bottomPanel);
		JPanel topPanel = new JPanel(new BorderLayout());
		bottomPanel.add(topPanel);

		// The user panel is emptied so the rows added below replace any earlier ones instead of
		// appending to them.
		getUserPanel().removeAll();
		topPanel.add(Box.createVerticalStrut(15), BorderLayout.NORTH);
		topPanel.add(getUserPanel(), BorderLayout.CENTER);
		topPanel.add(getErrorPanel(), BorderLayout.SOUTH);

		boolean languageReady = initLanguageButton();

		// The region row appears only when a proxy is required, and showing all fields is switched
		// on here only if the language button also initialized.
		if (isProxyRequired()) {
			getUserPanel().addRow(new Component[] {getRegionLabel(), getRegionCombo(), new JLabel()});
			if (languageReady) {
				setShowAllFields(true);
			}
		}

		// Each row has three cells; an empty label fills the third, except in the settings
		// directory row, which holds the browse button.
		getUserPanel().addRow(new Component[] {getFormFields().getUserLabel(), getHostField(),	new JLabel()});
		getUserPanel().addRow(new Component[] {getFormFields().getPasswordLabel(), getPortField(), new JLabel()});
		getUserPanel().addRow(new Component[] {getColorPaletteLabel(), getColorPaletteCombo(), new JLabel()});
		getUserPanel().addRow(new Component[] {getSettingsDirLabel(), getSettingsDirField(), getBrowseButton()});

		// The store box is offered only when server storage is enabled; the migrate box and the
		// proxy and private WAN sections appear only when all fields are shown.
		if (!getLoginModel().isServerStorageDisabled()) {
			addCheckboxRow(storeSettingsCheck, storeSettingsLabel);
			}
		if (isShowAllFields()) {
			addCheckboxRow(migrateSettingsCheck, migrateSettingsLabel);
			}
		
		if (hasSavedProxy()) {
			addCheckboxRow(getSslCheckBox(), getSslIcon());
			}
		
		if (isShowAllFields()) {
			addProxySection(bottomPanel);
			addPrivateWanSection(bottomPanel);
		}

	    // Buttons are sized alike before the bottom panel is attached and the styler is refreshed.
	    equalizeAllButtons();
		addBottomPanel(bottomPanel);
		getButtonStylerField().update(true);
	}

	@Override
	protected void onUseSsl() {
	    // Copies the SSL box straight into the model's connection config.
	    getLoginModel().getConnectionConfig().setUseSsl(getSslCheckBox().isSelected());
	}
	
	@Override
	protected void connect(boolean autoConnect, ServerAddress lastServer) {
	    // There are three cases. An auto-connect with a known last server uses that server.
	    // Otherwise, failing credentials or a config found in SERVER_LIST falls back to
	    // DEFAULT_CONNECTION. Any other config is kept. For example, autoConnect true with a null
	    // lastServer goes on to the second test.
	    if (autoConnect && lastServer != null) {
	        getLoginModel().applyConnectionConfig(lastServer);
	    } else if (!getLoginModel().checkCredentials() || SERVER_LIST.contains(getLoginModel().getConnectionConfig())) {
	        getLoginModel().applyConnectionConfig(DEFAULT_CONNECTION);
	    }
		jutils.Logger.log("host = "
				+ getLoginModel().getConnectionConfig()
						.getHost());

		jutils.Logger.log("remotePort = "
				+ getLoginModel().getConnectionConfig()
						.getPort());

		jutils.Logger.log("localPort = "
				+ getLoginModel().getConnectionConfig()
						.getLocalPort());
		
		// Whichever config was chosen is logged and then written to the ini file.
		IniFile.write(getLoginModel().getConnectionConfig());
	}

	@Override
	protected void onLogin() {
		// The order is: start the log, build the account, save the directory, language and
		// settings, record the upload choice, then select the server, all before the
		// frequent-login check.
		jutils.Logger.startLog();
		DemoAccount userInfo = new DemoAccount(
				getFormFields().getUserName(),
				getFormFields().getPassword()
				);

		jutils.Logger.log("username = " + userInfo.getPrefixedUsername());
		saveSettingsDir();
		restoreLanguage();
		saveSettings();
		// The "Store settings on server" choice goes to the ini file, which the login reads back.
		IniFile.setUploadRequested(feature.configupload.ConfigUploadMgr.getInstance(), isStoreSettingsChecked());
		onServerSelected();

		// Returning here leaves the splash closed and the login button enabled, so the user can
		// try again.
		if (checkFrequentLogin())
			return;

		Splash.open(this, getLoginModel().getSteps());
		// shows the splash: "Logging in <user>" over the progress of the login steps
		Splash.setStatusAsync("Step7", userInfo.getUserName());
		// Disabled before connecting so it cannot be pressed again while the controller works.
		getLoginButton().setEnabled(false);
		loginWith(userInfo);
	}

	private void loginWith(DemoAccount userInfo) {
		loginController.connect(userInfo);

	}

	private void exitSession() {
		jutils.Logger.log("LoginWindow.exitSession()");
		dispose();
	}

	@Override
	protected void onWindowClosed() {
		jutils.Logger.log("Application exit");
		// The log is stopped before the property check, so it is closed whether or not the process
		// exits.
		jutils.Logger.stopLog();
		// the process is left running under test
		if (Boolean.getBoolean("tws.under_test")) {
			return;
		}
		System.exit(0);
	}
	
	@Override
	protected void onCancel() {
		this.dispose();
	}

	@Override
	public void dispose() {
		try {
			super.dispose();
		} catch (Exception e) {
			// exceptions on closing are ignored
		}
	}

	/**
	 * Brings the window forward and shows the message modally. The process exits only when no
	 * connection UI is registered; otherwise that UI is disabled and the application keeps
	 * running.
	 */
	private void showErrorAndExit(String txt) {
		toFront();
		JOptionPane.showMessageDialog(this, txt);
        LoginUi connectionConfig = LoginUiLocator.getConnectionUi();
		if (connectionConfig == null) {
			System.exit(0);
		} else {
			connectionConfig.setEnabled(false);
		}
	}

	@Override
	protected void refreshLabels() {
	    super.refreshLabels();
		setTitle(LanguageBundles.getString("Login"));
		getCancelButton().setText(LanguageBundles.getString("Cancel"));
		migrateSettingsCheck.setText(LanguageBundles.getString("Attempt_to_migrate_settings"));
		storeSettingsCheck.setText(LanguageBundles.getString("Store_settings_on_server"));
		storeSettingsLabel.setToolTipText(LanguageBundles.getString("Store_settings_on_server_Tip"));
		migrateSettingsLabel.setToolTipText(LanguageBundles.getString("Migrate_settings_tip"));
		settingsPanel.updateLabels();
		getButtonStylerField().update(true);
	}

    @Override
    public LoginContext getLoginSettings() {
        return getLoginModel();
    }
}
