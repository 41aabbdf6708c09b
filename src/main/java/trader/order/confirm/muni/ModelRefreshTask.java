package trader.order.confirm.muni;

/**
 *  lets the owner process its pending updates.
 */
class ModelRefreshTask
        implements Runnable
{
    final ChartStrokes owner;

    ModelRefreshTask( ChartStrokes owner )
    {
        this.owner = owner;
    }

    /**
     * The owner is stored, so its pending updates are processed whenever this task is run.
     */
    public void run() {
        ChartStrokes.processUpdates(this.owner);
    }
}
