/*
 * Delivers one result string to the forwarder's handler; ScanResultForwarder hands these tasks to
 * the repository's executor.
 */
package scanner.similarproducts;

class ResultDispatchTask implements Runnable {
    final ScanResultForwarder owner;
    final String value;

    ResultDispatchTask(ScanResultForwarder owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.listener.onResult(value);
    }
}
