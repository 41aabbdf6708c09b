package jclient;

class DeferredDispatch implements Runnable {

    final PendingRowUpdate update;
    DeferredDispatch(PendingRowUpdate table) {
        update = table;
    }

    public void run() {
        // Applies the stored row to its target under the stored key when this runs.
        update.target.update(update.key, (TableRow) update.row);
    }

}
