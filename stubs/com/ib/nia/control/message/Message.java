// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.control.message;

/**
 * A message of the model control channel: its time and sender.
 */
public class Message {

    private final long time;
    private final Object sender;

    public Message(long time, Object sender) {
        this.time = time;
        this.sender = sender;
    }

    public long getTime() {
        return time;
    }

    public Object getSender() {
        return sender;
    }
}
