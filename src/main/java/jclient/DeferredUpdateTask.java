/*
 * Updates the owner's position hierarchy for one contract, using the owner's state as it is when
 * the task runs rather than when it was created.
 */
package jclient;

/** * I update the hierarchy for a contract */
class DeferredUpdateTask implements Runnable {
    final Contract2 request;

    final PositionHierarchy owner;

    DeferredUpdateTask(PositionHierarchy owner, Contract2 request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        PositionHierarchy.update(owner, request, PositionHierarchy.stateOf(owner));
    }
}
