/*
 * Runnable that refreshes its request table when it is run.
 */
package jclient;

class DeferredRefresh implements Runnable {

    final RequestTable table;

    DeferredRefresh(RequestTable table) {
        this.table = table;
    }

    public void run() {
        table.refresh();
    }
}
