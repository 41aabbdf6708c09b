package jclient;

import jfix.SecDefRequest;

/**
 * <h3>Description:</h3>
 * Sends one queued asynchronous security-definition request and completes it in the processor's
 * request queue: the queue hands the answer (or the failure) to every callback waiting for it.
 */
class AsyncSecDefSender implements Runnable, FailureAwareProcessor {
    final SecDefRequestProcessor owner;
    final SecDefRequest request;

    AsyncSecDefSender(SecDefRequestProcessor owner, SecDefRequest request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        SecDefRequestProcessor.sendBySymbol(owner, request, this);
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        SecDefRequestProcessor.getAsyncRequests(owner).complete(request, response);
    }

    public void onFailure(TradingClient client, String message) {
        SecDefRequestProcessor.getAsyncRequests(owner).fail(request, message);
    }
}
