package calrelor;

class StatusUpdateTask implements Runnable
{   final String message;
    final GatewayConnection host;
    StatusUpdateTask(GatewayConnection h, String toDisplay)
    {   super();
        host = h;
        message = toDisplay;
    }
    public void run()
    {   if (GatewayAdapter.getRootFrame() != null)
            GatewayAdapter.getRootFrame().showErrorMessage(message); }
} // end of class calrelor.StatusUpdateTask
