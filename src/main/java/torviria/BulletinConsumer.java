/*
 * Callback registered with BulletinManager to receive bulletin events.
 */
package torviria;

public interface BulletinConsumer
{
    void accept(BulletinEvent event);
}
