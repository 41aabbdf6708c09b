/*
 * Runnable that shows its stored message as an error in the gateway root frame, doing nothing
 * while that frame is null.
 */
package calrelor;

class StatusUpdateTask implements Runnable
{   final String message;
    final GatewayConnection host;
    StatusUpdateTask(GatewayConnection connection, String toDisplay)
    {   super();
        host = connection;
        message = toDisplay;
    }
    public void run()
    {   if (GatewayAdapter.getRootFrame() != null)
            GatewayAdapter.getRootFrame().showErrorMessage(message); }
} // end of class calrelor.StatusUpdateTask
