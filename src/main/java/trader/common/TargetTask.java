package trader.common;

/**
 * A task that acts on a target object; subclasses check the target before running.
 */
public class TargetTask implements Runnable
{
    private Object target;

    public Object getTarget()
    {
        return target;
    }

    public void run()
    {
    }
}
