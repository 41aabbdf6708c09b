package jalrotor.summary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.AccountValue;

/**
 * Account summary subscriptions: a listener subscribes for a group of accounts ("All" or a group
 * name) and a set of tags; published values of those tags reach it.
 */
public class AccountSummary {
    public static final AccountSummary INSTANCE = new AccountSummary();

    private static final class Subscription {
        final String group;
        final List tags;

        Subscription(String group, Collection tags) {
            this.group = group;
            this.tags = tags == null ? new ArrayList() : new ArrayList(tags);
        }
    }

    private final Map<AccountSummaryListener, Subscription> subscriptions =
            new ConcurrentHashMap<AccountSummaryListener, Subscription>();

    public void subscribe(String group, Collection tags, AccountSummaryListener listener) {
        subscriptions.put(listener, new Subscription(group, tags));
    }

    public void unsubscribe(AccountSummaryListener listener) {
        subscriptions.remove(listener);
    }

    public boolean isSubscribed(AccountSummaryListener listener) {
        return subscriptions.containsKey(listener);
    }

    /**
     * Hands each subscriber the values of its tags (all values when it gave no tags); a
     * subscriber whose tags match none gets nothing.
     */
    public void publish(AccountValue[] values) {
        for (Map.Entry<AccountSummaryListener, Subscription> e : subscriptions.entrySet()) {
            List tags = e.getValue().tags;
            List<AccountValue> mine = new ArrayList<AccountValue>();
            for (AccountValue v : values) {
                if (tags.isEmpty() || tags.contains(v.getTag())) {
                    mine.add(v);
                }
            }
            if (!mine.isEmpty()) {
                e.getKey().onAccountValues(mine.toArray(new AccountValue[mine.size()]));
            }
        }
    }
}
