package jclient;

import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import jclient.login.ConfigFile;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;
import jclient.login.LoginSettings;
import jclient.login.LoginSupport;

import belvalio.BaseSettings;
import belvalio.IniFile;
import belvalio.Setting;

import jutils.ArgParser;
import jutils.DateUtils;
import jutils.FileUtils;
import jutils.GlobalFlags;
import jutils.Logger;

import jxmlable.DontObfuscate;

public class Launcher implements DontObfuscate
{
	private static LaunchContext instance;

	// ini file settings
	/**
	 * section key for pacing
	 */
	private static final String PACING_SECTION = "Pacing";
	/**
	 * key to use when setting ServiceDebug String flag
	 */
	private static final String SERVICE_DEBUG_KEY = "ServiceDebug";
	/**
	 * key to use when setting DeepData Debug String flag
	 */
	private static final String DEEP_DATA_DEBUG_KEY = "DeepDataDebug";
	/**
	 * key to use when setting Histogram Debug String flag
	 */
	private static final String HISTOGRAM_DEBUG_KEY = "HistogramDebug";
	/**
	 * key to use when setting Hmds Debug String flag
	 */
	private static final String HMDS_DEBUG_KEY = "HmdsDebug";
	/**
	 * key to use when setting Out of Band Debug String flag
	 */
	private static final String OUT_OF_BAND_DEBUG_KEY = "OutOfBandDebug";
	/**
	 * key to use when setting UseAnotherEncryption flag
	 */
	private static final String USE_ANOTHER_ENCRYPTION_KEY = "UseAnotherEncryption";
	private static final String USE_REMOTE_SETTINGS_KEY = "useRemoteSettings";
	/**
	 * key to use when setting number of message per time slice
	 */
	private static final String MSGS_PER_SLICE_KEY = "MsgsPerSlice";
	/**
	 * key to use when setting length of time slice
	 */
	private static final String TIME_SLICE_KEY = "TimeSlice";
	private static final String DELAYED_DIRECT_ROUTE_KEY = "delayedDirectRoute";

	public static LaunchContext getInstance()
	{
		return instance;
	}

	/**
	 * Order matters here. The model is registered globally first, the directory from the first
	 * config file sets up logging, and flags load before ini settings and the server address built
	 * from them. The language bundle is checked last.
	 */
	public static LaunchContext initialize(String[] args)
	{
		LoginSupport.setDefaultLocale();
		 // setup the model
		LoginSettings model = createLoginModel();
		// do some app initialization
		LoginSupport.initializeApplication( "JTS-Main");
		// parse args and populate overrides
		Properties plaf = ArgParser.parse( args, "param");
		// Only the first selected config file decides the directory, so at least one is required.
		ConfigFile[] configFiles = LoginSupport.selectServers( plaf.getProperty("param1"));
		setJtsDir( model, configFiles[0].getPath());
		// get the ini file
		IniFile iniFile = createIniFile();
		// load the ini file
		boolean iniFileValid = iniFile.loadFile(IniFile.getIniPath());
		// load settings and defaults
		loadFlags( model, iniFile, plaf);
		// load the settings
		LoginSupport.applyIniSettings( model, iniFile, iniFileValid);
		// apply the server address built from the flags and the ini file
		model.setServerAddress( LoginSupport.createServerAddress( model, plaf, iniFile));
		LoginSupport.initLanguageAndRegion( model, iniFileValid, iniFile, plaf);
		// without a valid ini file the connection config must already be set
		boolean alreadyCheckedConnectivity = iniFileValid;
		// An invalid ini file is tolerated only when connectivity was already checked. Otherwise
		// the user is informed and the process exits with status 0.
		if (!iniFileValid)
		{
			alreadyCheckedConnectivity = model.getConnectionConfig().isConnectivityChecked();
			if (!alreadyCheckedConnectivity)
			{
				// show error
				obtator.jutils.MessageDialogs.show( null,
										 ji18n.LanguageBundles.getString("LoginFrame_Inf_3"),
										 JOptionPane.INFORMATION_MESSAGE, true);
				System.exit(0);
			}
		}
		loadSettings( model, plaf, iniFile);

		LoginSupport.setupSettingsDirs( model, configFiles, iniFile);

		// Runs after language and region are set, so a missing bundle for the chosen language
		// stops startup.
		if (!ji18n.LanguageBundles.isBundleAvailable())
		{
			// error if the resource bundle failed to load
			Logger.error("Error loading language resource file");
			System.exit( 0);
		}

		// Set only once every step has passed, so getInstance returns null until then.
		instance = new LaunchContext( model, iniFile, plaf);
		return instance;
	}

	public static void main(String[] args)
	{
		if (args.length < 1)
		{
			Logger.error("Usage: java -cp <required jar files> " + Launcher.class.getName() + " <srcDir>");
			System.exit(0);
		}
		LaunchContext contextApplication = initialize( args);

		download.TwsLauncher.launch();

		// Login creation and the session check run on the calling thread. Only the final launch is
		// queued on the Swing event thread.
		final DemoAccount demoAccount = LoginSupport.createLogin(contextApplication.getLoginSettings(), contextApplication.getIniFile());
		final boolean offlineFlag = LoginSupport.canStartSession(contextApplication.getLoginSettings(), contextApplication.getIniFile());
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				// Any code that involves swing components go in here
				initUi();
				LoginSupport.launchApplication(contextApplication, demoAccount, offlineFlag);
			}
		});
	}

	/**
	 * Initialize the theme manager with the color palette from the ini file
	 */
	public static void initTheme()
	{
		obtator.veldaren.plaf.ThemeManager.setPalette(IniFile.getColorPalette(IniFile.getIniPath()));
	}

	private static void initLookAndFeel()
	{
		// The palette must be in place before the theme is fetched from ThemeManager.
		initTheme();
		// set l&f
		try
		{
			MetalTheme theme = obtator.veldaren.plaf.ThemeManager.getTheme("classic");
            MetalLookAndFeel.setCurrentTheme(theme);
			UIManager.setLookAndFeel(obtator.veldaren.plaf.TwsLookAndFeel.class.getName());
		} catch (Throwable ignore)
		{
            try
            {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e)
            {
            }
		}
	}

	private static void loadSettings( LoginSettings model, Properties plaf, IniFile iniFile)
	{
		model.getConnectionConfig().setLocalPort(LoginSupport.getLocalPort(plaf, iniFile));
		model.getConnectionConfig().setUseSsl(iniFile.getBoolean("Logon", "UseSSL"));
		// Steps defaults to 60. Both pacing values default to 0 when absent.
		model.setSteps(iniFile.getInt("Logon", "Steps", 60));
		model.setServiceDebug(iniFile.getBoolean("Communication", SERVICE_DEBUG_KEY));
		model.setDeepDataDebug(iniFile.getBoolean("Communication", DEEP_DATA_DEBUG_KEY));
		model.setHistogramDebug(iniFile.getBoolean("Communication", HISTOGRAM_DEBUG_KEY));
		model.setHmdsDebug(iniFile.getBoolean("Communication", HMDS_DEBUG_KEY));
		model.setOutOfBandDebug(iniFile.getBoolean("Communication", OUT_OF_BAND_DEBUG_KEY));
		model.setUseAnotherEncryption(iniFile.getBoolean("Logon", USE_ANOTHER_ENCRYPTION_KEY));
		model.setDelayedDirectRoute(iniFile.getBoolean("Communication", DELAYED_DIRECT_ROUTE_KEY));
		model.getConnectionConfig().setTimeSlice(iniFile.getInt(PACING_SECTION, TIME_SLICE_KEY, 0));
		model.getConnectionConfig().setMsgsPerSlice(iniFile.getInt(PACING_SECTION, MSGS_PER_SLICE_KEY, 0));
		model.setUseRemoteSettings( iniFile.getBoolean("Logon", USE_REMOTE_SETTINGS_KEY));
	}

	private static LoginSettings createLoginModel()
	{
		// Registered with GlobalFlags and BaseSettings before any other step reads settings.
		LoginSettings model = new LoginSettings();
		GlobalFlags.setSettings(model);
		BaseSettings.setSettings( model);
		return model;
	}

	private static void setJtsDir( LoginContext context, String dir)
	{
		LoginSupport.applyDirectory( context, dir);
		initLogFiles(dir);
		Logger.info("Jts dir is " + dir);
	}

	public static IniFile createIniFile()
	{
		String iniFilePath = IniFile.getIniPath();
		IniFile iniFile = new IniFile();
		iniFile.touchFile( iniFilePath);
		return iniFile;
	}

	private static void loadFlags( LoginSettings model, IniFile iniFile, Properties plaf)
	{
		boolean debug = iniFile.getBoolean("Communication", "Debug", false);
		boolean internal = iniFile.getBoolean("Communication", "Internal", false);
		boolean beta = iniFile.getBoolean("Logon", "beta", false);
		boolean qa = iniFile.getBoolean("Logon", "qa", false);

		model.setDebug( debug);
		model.setInternal( internal);
		// Beta and qa are on if either the ini file or a command-line property enables them. Debug
		// and internal come from the ini file only.
		model.setBeta(beta || LoginSupport.getBooleanProperty(plaf, "beta"));
		model.setQa( qa || LoginSupport.getBooleanProperty(plaf, "qa"));
		// A command-line value overrides the UI section entry, whose default is an empty string.
		model.putExtraProperty( "uiLockCheckDelay", getSettingOrProperty( plaf, "uiLockCheckDelay", new Setting(iniFile, "UI", "uiLockCheckDelay", "")));
		model.putExtraProperty( "uiLockStartGrace", getSettingOrProperty( plaf, "uiLockStartGrace", new Setting(iniFile, "UI", "uiLockStartGrace", "")));
		model.putExtraProperty( "uiLockWindowGrace", getSettingOrProperty( plaf, "uiLockWindowGrace", new Setting(iniFile, "UI", "uiLockWindowGrace", "")));
	}

	private static String getSettingOrProperty( Properties properties, String key, Setting setting)
	{
		String propertyValue = properties.getProperty( key);
		// When GlobalFlags.isEmpty accepts the property value, the setting is used instead; a null
		// setting yields null.
		if (GlobalFlags.isEmpty( propertyValue))
		{
			return setting == null ? null : setting.getString();
		}
		return propertyValue;
	}

	private static void initLogFiles( String jtsDir)
	{
		// The fixed-name logs are removed on every start. The active log carries a date suffix
		// instead.
		FileUtils.delete( GlobalFlags.joinPath(jtsDir, "log.txt"));
		FileUtils.delete( GlobalFlags.joinPath(jtsDir, "oldlog.txt"));
		String logFileName = GlobalFlags.joinPath(jtsDir, "log." + DateUtils.getLogDateSuffix() + ".txt");

		// Expiry is checked before the file is attached so the restart entry can record it.
		boolean fileExpired = LoginSupport.expireIfOld( logFileName);
		Logger.setLogFile(logFileName);
		LoginSupport.logRestart("TWS", fileExpired);

		LoginSupport.dispatchMessage( jtsDir);
	}

	static void initUi()
	{
		initLookAndFeel();
	}
}
