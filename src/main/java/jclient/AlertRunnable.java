/*
 * Runnable that, when run, fires the alert trigger for its owner's target.
 */
package jclient;

class AlertRunnable
    implements Runnable
{

    final AlertTrigger owner;

    public void run()
    {
        AlertTriggerable.trigger(owner.target);
    }

    AlertRunnable(AlertTrigger trigger)
    {
        owner = trigger;
    }
}
