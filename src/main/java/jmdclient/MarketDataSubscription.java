package jmdclient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.MarketDataSubscriber;
import jclient.OrderContext;
import jclient.RecordRequest;

/**
 * One market data subscription of a contract field (a tick type): its subscriber, the recipients
 * of its data, whether it is subscribed and its last status.  Subclasses build the request and
 * decode the data.
 */
public abstract class MarketDataSubscription {
    private MarketDataSubscriber subscriber;
    private boolean subscribed;
    private int status;
    private Set recipients = new HashSet();

    /** The tick type this subscription carries. */
    public abstract int getTickType();

    /** Decodes a data message; returns the decoding status (negative on error). */
    public abstract int onData(int tickType, byte[] extension);

    /** The server answered a subscription request ('1' regular, '3' snapshot). */
    public abstract void onSubscribe(char type, int serviceTypeId, MarketDataSubscriber subscriber,
            IMktDataRecipient.DataSource source);

    /** The request entry for this subscription's contract. */
    public abstract RecordRequest createRequest(OrderContext contract);

    public void subscribe(MarketDataSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public MarketDataSubscriber getSubscriber() {
        return subscriber;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Set getRecipients() {
        return Collections.unmodifiableSet(recipients);
    }

    public void setRecipients(Set recipients) {
        this.recipients = recipients == null ? new HashSet() : new HashSet(recipients);
    }
}
