package jclient;

/**
 * The request an answer of the server belongs to: its id and when it was sent.
 */
public class ClientSession {
    private final int requestId;
    private final long sentTime;

    public ClientSession(int requestId, long sentTime) {
        this.requestId = requestId;
        this.sentTime = sentTime;
    }

    public int getRequestId() {
        return requestId;
    }

    public long getSentTime() {
        return sentTime;
    }
}
