/*
 * Market-data subscription for the hub's client contract. start and stop register it with
 * DataFeed. onData stores the matching update as the hub's last data, then has the hub notify its
 * subscribers.
 */
package ia.margin;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.MarketData;
import com.ib.nia.service.DataSubscription;

import jutils.GlobalFlags;

import optionmodel.DataFeed;

class ContractListener
extends DataSubscription {
    final SubscriptionHub hub;

    public void start() {
        DataFeed.subscribe(this);
    }

    public void stop() {
        DataFeed.unsubscribe(this);
    }

    public ContractListener(SubscriptionHub _subscriptionHub) {
        // Subscribes to the conid of the hub's client, the same id onData compares each update
        // against.
        super(new ContractID(SubscriptionHub.getClient(_subscriptionHub).getConid()));
        boolean disabled = SubscriptionHub.disabled;
        this.hub = _subscriptionHub;
        if (disabled) {
            GlobalFlags.toggle = !GlobalFlags.toggle;
        }
    }

    @Override
    public void onData(MarketData[] _dataItems) {
        boolean disabled = SubscriptionHub.disabled;
        // A null batch is ignored. Within a batch only the first item for the hub's contract is
        // stored and dispatched, then the method returns; e.g. for items with conids 5, 7, 7 and
        // hub conid 7, the second item is kept and the third ignored.
        if (_dataItems != null) {
            int index = 0;
            do {
                if (index >= _dataItems.length) {
                    return;
                }
                MarketData data = _dataItems[index];
                check: {
                    if (!disabled) {
                        // only the update for the hub's own contract is kept
                        if (data.getContract().getConid() != SubscriptionHub.getClient(this.hub).getConid()) {
                            break check;
                        }
                        SubscriptionHub.setLastData(this.hub, _dataItems[index]);
                    }
                    SubscriptionHub.dispatch(this.hub);
                    if (!disabled) {
                        return;
                    }
                }
                index++;
            } while (!disabled);
        }
    }
}
