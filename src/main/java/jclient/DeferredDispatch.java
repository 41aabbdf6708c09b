/*
 * Runnable that later applies one pending row update to its target, by key.
 */
package jclient;

class DeferredDispatch implements Runnable {

    final PendingRowUpdate update;
    DeferredDispatch(PendingRowUpdate update) {
        this.update = update;
    }

    public void run() {
        update.target.update(update.key, (TableRow) update.row);
    }

}
