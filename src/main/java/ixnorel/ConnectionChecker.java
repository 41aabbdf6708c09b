/*
 * Runnable task that, each time it runs, asks the singleton trading client to check its
 * connection.
 */
package ixnorel;

import jclient.TradingClient;

class ConnectionChecker implements Runnable
{
   final ConnectionMonitor parent;
   ConnectionChecker(ConnectionMonitor parent)
   {
      this.parent = parent;
   }

   public void run()
   {
      TradingClient.getInstance().checkConnection();
   }

}
