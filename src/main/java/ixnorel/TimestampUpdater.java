/*
 * Runnable task that stores the current wall-clock time in milliseconds as the parent monitor's
 * timestamp.
 */
package ixnorel;

class TimestampUpdater implements Runnable
{
   final ConnectionMonitor parent;

   TimestampUpdater(ConnectionMonitor parent)
   {
      this.parent = parent;
   }

   public void run()
   {
     ConnectionMonitor.updateTimestamp(parent, System.currentTimeMillis());
   }


}
