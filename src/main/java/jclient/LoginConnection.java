package jclient;

import java.awt.Window;

class LoginConnection extends jconnection.AbstractSessionManager
{
    final LoginWindow2 loginWindow;

    public jclient.login.LoginSettings getLoginPanel()
    {
        return LoginWindow2.getSettings( loginWindow);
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
        // Returns "W" when launched through Web Start and "S" otherwise.
        return jclient.login.SettingsLocator.isWebStart()? "W": "S";
    }

    public void showMessage(final String wMsg) {
        jutils.Logger.execute( new MessageTask(this, wMsg));
    }

    /**
     * After the lockout notice, the password field and settings button are enabled again and focus
     * is reset so another attempt is possible.
     */
    public void onLockout()
    {

        jauthentication.PasswordNoticeFrame.showPasswordLockout( loginWindow);

        loginWindow.getPasswordField().setEnabled( true);
        loginWindow.getSettingsButton().setEnabled( true);
        loginWindow.resetFocus();
    }

    /**
     * Locks the login window. Without controlFlag, the password is cleared unless the login is
     * saved or remembered, and progress is shown.
     */
    public jconnection.LoginUi prepareSession()
    {
        loginWindow.getUserField().setEditable( false);
        loginWindow.getLoginButton().setEnabled( false);
        loginWindow.setEnabled( false);

        if( !TradingClient.controlFlag) {
            if( !getOptions().isSavedLogin()) {
                if( !loginWindow.isPasswordRemembered()){
                    loginWindow.getPasswordField().setText( "");
                    loginWindow.getPasswordField().setCaretPosition(0);
                }
            }
            loginWindow.showProgress();
        }
        return getLoginUi();
    }

    public void sendRequest(jconnection.ConnectionError connectionError)
    {
        jconnection.LoginUi loginUi = getLoginUi();

        // Without controlFlag, the error is passed on only when a login UI exists.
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
    protected Window getOwnerWindow()
    {
        // The login UI's window is used only when controlFlag is clear and that UI exists and is
        // showing. In every other case the login window is used.
        return (TradingClient.controlFlag? loginWindow : ( getLoginUi() != null ?
                                (TradingClient.controlFlag? loginWindow : ( getLoginUi().isShowing() ?
                                        getLoginUi().getWindow() : loginWindow))
                                        : loginWindow));
    }

    @Override
    protected void closeWindow(Window parent)
    {
        // Without controlFlag, a ClosableFrame parent gets onCloseFrame and any other parent
        // closes the login window instead. With controlFlag set, the parent is cast unchecked,
        // closed, and then the login window is closed as well.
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
        LoginWindow2.closeLogin( loginWindow);
    }

    public void setBusy( boolean isBusy)
    {
        // Without controlFlag exactly one task is queued. With it, false queues the idle task and
        // then the busy task.
        if( !isBusy) {
            jutils.UiQueue.submit( new IdleTask( this));
            if( !TradingClient.controlFlag)
                return;
        }
        jutils.UiQueue.submit( new BusyTask( this));
    }

    public jclient.login.LoginContext getLoginInfo()
    {
        return getLoginPanel();
    }
}
