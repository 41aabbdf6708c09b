/*
 * Links a session manager's login events to the login window. It locks the window when a session
 * is prepared and unlocks parts of it on lockout, and it sends messages, dialogs, alerts and busy
 * or idle changes through submitted tasks. Status and authentication changes are logged, and
 * status text also updates the splash. The login UI is the base class's client session and may be
 * null; without controlFlag, getDialogParent and sendRequest check for that.
 */
package jclient;

import java.awt.Window;

class LoginConnection extends jconnection.AbstractSessionManager
{
    final LoginWindow2 loginWindow;

    public jclient.login.LoginSettings getLoginPanel()
    {
        // Casts the window's login settings, so they must be a LoginSettings.
        return (jclient.login.LoginSettings) loginWindow.getLoginSettings();
    }

    /**
     * Build a new connection monitor
     */
    public LoginConnection( LoginWindow2 win, jclient.login.DemoAccount demo)
    {
        super( demo);
        loginWindow = win;
    }

    public String getVersion()
    {
        return jclient.login.SettingsLocator.isWebStart()? "W": "S";
    }

    public void showMessage(final String wMsg) {
        jutils.Logger.execute( new MessageTask(this, wMsg));
    }

    public void onLockout()
    {

        jauthentication.PasswordNoticeFrame.showPasswordLockout( loginWindow);

        // prepareSession disabled the login button, so a lockout turns it back on to allow another
        // attempt.
        loginWindow.getPortField().setEnabled( true);
        loginWindow.getLoginButton().setEnabled( true);
        loginWindow.getPortField().requestFocusInWindow();
    }

    public jconnection.LoginUi prepareSession()
    {
        loginWindow.getHostField().setEditable( false);
        loginWindow.getLoginButton().setEnabled( false);
        loginWindow.setEnabled( false);

        if( !TradingClient.controlFlag) {
            if( !getLoginOptions().isAutoLogin()) {
                loginWindow.getPortField().setText( "");
                loginWindow.getPortField().setCaretPosition(0);
            }
            loginWindow.setBusy( false);
        }
        // Returns the client session, which can be null at this point.
        return getLoginUi();
    }

    public void sendRequest(jconnection.ConnectionError connectionError)
    {
        jconnection.LoginUi loginUi = getLoginUi();

        // Without controlFlag, an error is passed on only while a login UI exists.
        if( TradingClient.controlFlag || loginUi != null) {
            getLoginUi().onError( connectionError);
        }
    }

    public void showDialog() {
        jutils.Logger.execute(new DialogTask(this));
    }

    public void showAlert( final String msg) {
        jutils.Logger.execute( new AlertTask(this, msg));
    }

    @Override
    protected Window getDialogParent()
    {
        // Without controlFlag, the parent is the login UI's window while that UI exists and is
        // showing, and the login window otherwise; with controlFlag it is always the login window.
        return (TradingClient.controlFlag? loginWindow : ( getLoginUi() != null ?
                                (TradingClient.controlFlag? loginWindow : ( getLoginUi().isShowing() ?
                                        getLoginUi().getWindow() : loginWindow))
                                        : loginWindow));
    }

    @Override
    protected void onDialogClosed(Window parent)
    {
        // Without controlFlag, a parent other than a ClosableFrame closes the login window, while
        // a ClosableFrame parent gets onCloseFrame and the login window stays. With controlFlag,
        // the parent must be a ClosableFrame; it is closed and then the login window is closed
        // too.
        if(!(TradingClient.controlFlag || parent instanceof ClosableFrame))
        {
            loginWindow.onWindowClosed();
            if(!TradingClient.controlFlag)
                return;
        }
        ((ClosableFrame)parent).onCloseFrame();
        if(!TradingClient.controlFlag)
            return;
        loginWindow.onWindowClosed();
    }

    public void close()
    {
        feature.welcome.Splash.close();
        loginWindow.clearLoginFailures();
        // Hidden, not disposed: disposing the login window ends the program.
        loginWindow.setVisible( false);
    }

    public void setBusy( boolean isBusy)
    {
        // setBusy(false) submits only IdleTask without controlFlag and both IdleTask and BusyTask
        // with it; setBusy(true) submits BusyTask.
        if( !isBusy) {
            jutils.UiQueue.submit( new IdleTask( this));
            if( !TradingClient.controlFlag)
                return;
        }
        jutils.UiQueue.submit( new BusyTask( this));
    }

    /** The server refused the login: its reason is shown and the login window can be used again. */
    public void onFailure( String reason)
    {
        feature.welcome.Splash.close();
        loginWindow.recordLoginFailure();
        showAlert( reason);
        setBusy( false);
    }

    /** The login stopped before it connected (cancelled or given up). */
    public void onStopped()
    {
        feature.welcome.Splash.close();
        setBusy( false);
    }

    public jconnection.LoginUi getLoginUi()
    {
        return getClientSession();
    }

    /** The connection dropped: the session shows it while the connection retries. */
    public void onDisconnected( jconnection.ConnectionError error)
    {
        jutils.Logger.log( "Disconnected: " + error);
        // Takes the same path as sendRequest, so without controlFlag the error is dropped when no
        // login UI exists.
        sendRequest( error);
    }

    public void showStatus( String text)
    {
        jutils.Logger.log( "Login status: " + text);
        feature.welcome.Splash.updateMessage( text);
    }

    public void onAuthStateChanged( jauthentication.AuthState state)
    {
        jutils.Logger.log( "Authentication: " + state);
    }

    public void onAuthStateScheduled( jauthentication.AuthState state, String message, java.util.Date time)
    {
        jutils.Logger.log( "Authentication " + state + " at " + time + ": " + message);
    }

    public void setEnabled( boolean enabled)
    {
        // Enabled is the inverse of busy: setEnabled(true) runs setBusy(false).
        setBusy( !enabled);
    }

    public jclient.login.DemoAccount getAccount()
    {
        // The base class's login options serve as the account.
        return getLoginOptions();
    }

    public jclient.login.LoginContext getLoginInfo()
    {
        return getLoginPanel();
    }
}
