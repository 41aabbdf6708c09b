/*
 * Creates and holds one BulletinManager per holder instance.
 */
package torviria;

public class ManagerHolder
{
    private final BulletinManager manager = new BulletinManager();
    public BulletinManager getManager()
    {
        return manager;
    }
}
