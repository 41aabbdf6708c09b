package trader.order.confirm.muni;

/**
 *  lets the owner process its pending updates.
 */
class ModelRefreshTask
        implements Runnable
{
    final BondRowSource owner;

    ModelRefreshTask( BondRowSource owner )
    {
        this.owner = owner;
    }

    /**
     * The owner is stored, so its pending updates are processed whenever this task is run.
     */
    public void run() {
        BondRowSource.processUpdates(this.owner);
    }
}
