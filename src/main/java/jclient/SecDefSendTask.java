/*
 * Wraps one security-definition request and its processor as a Runnable so the send can be queued
 * and run later; run passes the owner, message and processor to sendBySymbol.
 */
package jclient;

import jfix.SecDefRequest;

/**
 * <h3>Description:</h3>
 * Sends a security-definition request on the client thread.
 */
class SecDefSendTask implements Runnable {
    final SecDefRequestProcessor owner;
    final SecDefRequest message;
    final SecDefProcessor processor;

    SecDefSendTask(SecDefRequestProcessor owner, SecDefRequest message, SecDefProcessor processor) {
        this.owner = owner;
        this.message = message;
        this.processor = processor;
    }

    public void run() {
        SecDefRequestProcessor.sendBySymbol(owner, message, processor);
    }
}
