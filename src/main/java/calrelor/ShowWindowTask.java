/*
 * Runnable that hides the splash screen, shows its message as an error in the root frame and, when
 * a login settings panel exists, prepares and shows it so the user can correct the login.
 */
package calrelor;

class ShowWindowTask implements Runnable
{   final String message;
    final GatewayConnection host;
    ShowWindowTask(GatewayConnection connection, String toDisplay)
    {   super();
        host = connection;
        message = toDisplay;
    }

    public void run()
    {   feature.welcome.Splash.hide();
        GatewayAdapter.getRootFrame().showErrorMessage(message);
        final LoginSettingsPanel panel = GatewayAdapter.getSession();
        if (panel != null)
        {   // show login window so user can fix problem
            GatewayAdapter.getSession().prepareToShow();
            GatewayAdapter.getSession().setVisible(true);
        }
    }
} // end of class calrelor.ShowWindowTask
