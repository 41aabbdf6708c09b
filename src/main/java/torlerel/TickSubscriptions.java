package torlerel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;

/**
 * The generic-tick subscriptions of one contract: which tags are asked for and by whom. The first
 * consumer of a tag creates its subscription (asked of the server); the last one to leave drops it.
 */
public class TickSubscriptions extends jclient.RowContext.Subscriptions implements TorleRelSubscriber {
    private final OrderContext context;
    private final Map<TorleRelTag, TorleRelSubscription> subscriptions = new HashMap<TorleRelTag, TorleRelSubscription>();
    private final Map<TorleRelTag, Set<Object>> consumers = new HashMap<TorleRelTag, Set<Object>>();

    public TickSubscriptions(OrderContext context) {
        this.context = context;
    }

    public OrderContext getOrderContext() {
        return context;
    }

    /**
     * Adds a consumer of the tag's ticks. Returns the subscription, or null when the tag cannot
     * be subscribed for this contract.
     */
    public synchronized TorleRelSubscription subscribe(TorleRelTag tag, Object consumer) {
        TorleRelSubscription sub = subscriptions.get(tag);
        if (sub == null) {
            if (!tag.accepts(context, OverrideValidityCheck.NONE)) {
                return null;
            }
            sub = tag.createSubscription(this);
            subscriptions.put(tag, sub);
            consumers.put(tag, new HashSet<Object>());
            new jclient.MarketDataService().subscribe(new jclient.RequestBatch(sub.createRequest(context)));
        }
        consumers.get(tag).add(consumer);
        sub.setRecipients(new HashSet<Object>(consumers.get(tag)));
        return sub;
    }

    /** Removes a consumer; the subscription goes when no consumer is left. */
    public synchronized void unsubscribe(TorleRelTag tag, Object consumer) {
        Set<Object> set = consumers.get(tag);
        if (set == null) {
            return;
        }
        set.remove(consumer);
        TorleRelSubscription sub = subscriptions.get(tag);
        if (set.isEmpty()) {
            consumers.remove(tag);
            subscriptions.remove(tag);
            if (sub != null) {
                new jclient.MarketDataService().unsubscribe(new jclient.RequestBatch(sub.createRequest(context)));
            }
        } else if (sub != null) {
            sub.setRecipients(new HashSet<Object>(set));
        }
    }

    public synchronized boolean isSubscribed(TorleRelTag tag) {
        return subscriptions.containsKey(tag);
    }

    public synchronized TorleRelSubscription getSubscription(TorleRelTag tag) {
        return subscriptions.get(tag);
    }

    /** The subscription decoding ticks of that tick type, or null. */
    public synchronized TorleRelSubscription findSubscription(int tickType) {
        for (TorleRelSubscription sub : subscriptions.values()) {
            if (sub.getTag().getCode() == tickType) {
                return sub;
            }
        }
        return null;
    }

    public TorleRelSubscription findSubscription(TorleRelTag tag) {
        return getSubscription(tag);
    }

    /** The subscription of generic requests for quote, or null. */
    public TorleRelSubscription getRfqSubscription() {
        return getSubscription(TorleRelTags.GENERIC_RFQ);
    }

    /** The receivers (trader.action.rfq.RfqSubscriber) of the quotes answering requests for quote. */
    public Set getRfqSubscribers() {
        return recipients(TorleRelTags.GENERIC_RFQ);
    }

    /** The receivers (feature.greekportfolio.PortfolioSubscriber) of the greek portfolio. */
    public Set getGreekSubscribers() {
        return recipients(TorleRelTags.GREEK_PORTFOLIO);
    }

    private Set recipients(TorleRelTag tag) {
        TorleRelSubscription sub = getSubscription(tag);
        return sub == null ? null : sub.getRecipients();
    }

    /** Decodes a generic tick of the contract; NO_RESULT when nobody asked for that tick type. */
    public int onTick(int tickType, byte[] data) {
        TorleRelSubscription sub = findSubscription(tickType);
        return sub == null ? TorleRelTag.NO_RESULT : sub.onData(tickType, data);
    }

    /** The subscribed tags, ordered by tick type. */
    public synchronized List<TorleRelSubscription> getSubscriptions() {
        List<TorleRelSubscription> list = new ArrayList<TorleRelSubscription>(subscriptions.values());
        java.util.Collections.sort(list, new TickTypeComparator());
        return list;
    }
}
