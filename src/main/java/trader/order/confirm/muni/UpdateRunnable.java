/*
 * Event-thread task queued by RefreshCallback that reloads the owning panel's rows from the
 * response it holds.
 */
package trader.order.confirm.muni;

import elrelin.SecurityResponse;

class UpdateRunnable implements Runnable {
    final RefreshCallback callback;
    final SecurityResponse data;

    UpdateRunnable(RefreshCallback owner, SecurityResponse controller) {
        this.callback = owner;
        this.data = controller;
    }

    public void run() {
        MuniOrderConfirm.loadDataFor(callback.owner, data);
    }
}
