package calrelor;

class ShowWindowTask implements Runnable
{   final String message;
    final GatewayConnection host;
    ShowWindowTask(GatewayConnection h, String toDisplay)
    {   super();
        host = h;
        message = toDisplay;
    }

    public void run()
    {   feature.welcome.Splash.hide();
        GatewayAdapter.getRootFrame().showErrorMessage(message);
        final LoginSettingsPanel p = GatewayAdapter.getSession();
        if (p != null)
        {   // show login window so user can fix problem
            GatewayAdapter.getSession().prepareToShow();
            GatewayAdapter.getSession().setVisible(true);
        }
    }
} // end of class calrelor.ShowWindowTask
