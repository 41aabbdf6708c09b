/*
 * Runnable that, when run, calls the controller's update for one order context, with the force
 * flag fixed when the task is built.
 */
package lannovio;

import jclient.OrderContext;

class RefreshTask implements Runnable {
   final OrderContext session;
   final boolean force;
   final DeepBookController controller;

   RefreshTask(DeepBookController controller, OrderContext session, boolean complete) {
      this.controller = controller;
      this.session = session;
      this.force = complete;
   }

   public void run() {
      this.controller.update(this.session, this.force);
   }
}
