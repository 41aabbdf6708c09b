package jclient;

import jfix.RejectMessage;

/**
 * <h3>Description:</h3>
 * Hands a refused security-definition request to its processor on the event thread.
 */
class FailureDispatch implements Runnable {
    final SecDefRequestProcessor owner;
    final RejectMessage rejection;

    FailureDispatch(SecDefRequestProcessor owner, RejectMessage rejection) {
        this.owner = owner;
        this.rejection = rejection;
    }

    public void run() {
        SecDefRequestProcessor.dispatchFailure(owner, rejection);
    }
}
