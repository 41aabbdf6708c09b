/*
 * Runnable that hands its stored LoadTask to LoadTask.defaultOptEad when run.
 */
package brabeto;

class OwnerRunnable
    implements Runnable
{

    public void run()
    {
        LoadTask.defaultOptEad(owner);
    }

    final LoadTask owner;

    OwnerRunnable(LoadTask owner)
    {
        this.owner = owner;
    }
}
