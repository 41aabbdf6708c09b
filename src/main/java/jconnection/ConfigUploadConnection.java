/*
 * Sets up a login connection, sends the logon message, and then acts on the server's reply text.
 * The reply is parsed on the Swing event thread. An error reply, or a server without S3 storage,
 * finishes the login at once. An S3 server with an upload requested keeps the text pending and
 * starts a settings XML download; onProperties later delivers that pending text. Every finish goes
 * through deliverLoginResult, which hands finishLogin to Log.execute. finishLogin gets its session
 * from createSession, which prefers the session manager's own UI and otherwise builds and starts
 * an App.
 */
package jconnection;

import java.io.File;

import javax.swing.SwingUtilities;

import jclient.App;

import jclient.context.ClientContext;
import jclient.login.DemoAccount;
import jclient.login.JarDependencyChecker;
import jclient.login.LoginSupport;
import jclient.login.LoginContext;
import jclient.login.LoginSession;
import jclient.login.LoginSettings;

import jfix.FixFieldMap;
import jfix.LogonMessage;

import belvalio.Settings;

import veldaren.effect.Effects;

import jutils.Log;

import feature.welcome.Splash;

import feature.configupload.ConfigUploadMgr;

public class ConfigUploadConnection extends AbstractLoginConnection {
    static {
        StartupHelper.applyGreekPortfolioShortcut();
        jclient.login.LoginSupport.initClient();

        Effects.init();
        // A failed dependency check ends the whole JVM with status 0 while this class is still
        // loading, before any login can start.
        if (!jclient.login.JarDependencyChecker.checkDependencies()) {
            System.exit(0);
        }
    }

    /**
     * True once the collection initialization has been started.
     */
    private static boolean configUploadPending = false;

    /**
     * Set up the connection for login and start the login steps.
     */
    @Override
    public boolean validateLogon(final ServerConnection _connection, DemoAccount _loginOptions) {
        // Must run first: it creates the LogonContext and installs the default login processor
        // that performLoginSteps relies on. Its false return is ignored.
        super.validateLogon(_connection, _loginOptions);

        setVersionInfo(StartupHelper.createVersionInfo());
        StartupHelper.applyLookAndFeel();
        StartupHelper.configureUpload(_connection.getClientConfig().getLoginSession(), _loginOptions);

        final LoginContext loginContext =  _connection.getClientConfig().getLoginSession();
        // The flag is static, so collection initialization starts at most once per JVM, however
        // many instances validate a logon.
        if (!configUploadPending) {
            StartupHelper.startCollectionInit((ClientContext) loginContext, _loginOptions);
            configUploadPending = true;
        }
        StartupHelper.applyLauncherSettings();

        Splash.updateMessage("Step7");
        return performLoginSteps();
    }

    public void onMessage(final String text) {
        // The reply is only parsed later on the event dispatch thread, so onMessage returns before
        // any result is delivered.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                handleS3Support(text);
            }
        });
    }

    private void handleS3Support(String text) {
        LogonMessage reject = new LogonMessage(text);
        if (reject.hasError()) {
            // Passing false means finishLogin keeps any pending login message instead of clearing
            // it.
            deliverLoginResult(text, false);
        } else if ("S3".equals(reject.getStorageType())) {
            Log.info("S3: CCP supports S3");
            ConfigUploadMgr.getInstance().setAccessKeyId(reject.getAccessKeyId());
            ConfigUploadMgr.getInstance().setS3Host(reject.getS3Host());
            if (ConfigUploadMgr.getInstance().isUploadRequested()) {
                Log.info("S3: checkbox was checked by user");
                // Kept so onProperties can later deliver this same text with true, which clears it
                // once the login finishes.
                setPendingLoginMessage(text);
                String location = Settings.getSettingsDir();
                String className = App.getUserDirectoryName(getLoginContext().getConnection().getAccount().getAccountName(),
                        getLoginContext().getConnection().getClientConfig().getLoginSession().getUserName());
                String sep = System.getProperty("file.separator");
                // The path joins settings dir, user directory name, separator, ROOT and ".xml"; no
                // separator is added between the settings dir and the user directory name.
                String downloadLocation = location + className + sep + Settings.ROOT + ".xml";
                Splash.updateMessage("Step3");
                File dstFolderDir = new File(downloadLocation);

                ConfigUploadMgr.getInstance().requestTwsXmlDownload(
                        getLoginContext().getConnection().getClientConfig().getLoginSession(),
                        getLoginContext().getConnection().getAccount(),
                        getLoginContext(),
                        dstFolderDir);
            } else {
                Log.info("S3: checkbox was not checked by user");
                deliverLoginResult(text, false);
            }
        } else {
            Log.warn("S3: CCP does not support S3");
            // The download request is rejected before the login finishes, so the upload manager is
            // no longer waiting when the session is built.
            ConfigUploadMgr.getInstance().rejectDownloadRequest();
            deliverLoginResult(text, false);
        }
    }

    static void handleS3SupportStatic(ConfigUploadConnection connection, String text) {
        connection.handleS3Support(text);
    }

    void process(String text, boolean dropPending) {
        finishLogin(text, dropPending);
    }

    public void handleProperties(FixFieldMap _properties) {
        Splash.updateMessage("Step2");
        super.onProperties(_properties);
    }

    /**
     * Finish the login with the given result.
     */
    @Override
    protected void deliverLoginResult(final String primarySubaccount, final boolean validationError) {
        // finishLogin is handed to Log.execute rather than called directly; the flag becomes its
        // clear-pending argument.
        Log.execute(new Runnable() {
            public void run() {
                finishLogin(primarySubaccount, validationError);
            }
        });
    }

    /**
     * @return the KI/TWS session.
     */
    protected App createKiSession() {
        // The cast throws ClassCastException if Log's settings are not a LoginSettings.
        LoginSettings ls = (LoginSettings)Log.getSettings();

        Splash.updateMessage("Step6");

        // Set before the ConnectionHub below is built from these same settings.
        ls.setServerAddress(getLoginContext().getConnection().getAddress());
        LoginSupport.initLanguage();

        final ConnectionHub connectionHub = new ConnectionHub(ls, getLoginContext().getConnection().getClientConfig().getHubSettings());
        boolean configUploadRejected =
                StartupHelper.isConfigUploadRejected(getLoginContext().getConnection().getClientConfig(), getLoginContext().getConnection().getAccount());
        App clientSession = new App(getLoginContext().getConnection().getClientConfig(), getLoginContext(), connectionHub);
        if (configUploadRejected) {
            clientSession.getConfig().setUploadRejected(true);
        }
        Splash.updateMessage("Step15");
        // The App is started before it is returned, so finishLogin installs the session handler on
        // an already running client.
        clientSession.start();
        return clientSession;
    }

    /**
     * @return the KI/TWS session.
     */
    @Override
    protected LoginUi createSession() {
        // A session manager that builds its own client (the gateway's) hands it back here.
        LoginUi own = ((AbstractSessionManager) getLoginContext().getConnection().getListener()).completeLogin();
        // When no App exists yet, the session manager's lookup can return null, and a new App is
        // built here. A listener that is not an AbstractSessionManager makes the cast above throw.
        return own != null ? own : createKiSession();
    }
}
