/*
 * Timer task that runs its wrapped action while holding the shared lock from Log.getLock.
 */
package brabeto;

import java.util.TimerTask;

import jutils.Log;

class SynchronizedTimerTask extends TimerTask
{

    @Override
    public void run()
    {
        try
        {
            synchronized (Log.getLock())
            {
                action.run();
            }
        }
        catch (Throwable t)
        {
            // Any Throwable from the action, errors included, is logged and not rethrown.
            Log.logException(t);
        }
    }

    final TaskTimer owner;
    final Runnable action;

    SynchronizedTimerTask(TaskTimer owner, Runnable action)
    {
        super();
        this.owner = owner;
        this.action = action;
    }
}
