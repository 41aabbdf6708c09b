/*
 * Binds a RatioSet to one contract's price feed. attach switches to a new contract, registers an
 * adapter observer and a registry listener, applies the current price at once and updates the
 * client subscriptions. detach undoes these steps for the current contract. Each onUpdate reads
 * the registry's last price and notifies the set's listeners only when that price differs from the
 * previous one and also changes the set's multiplier.
 */
package feature.company.ratios;

import jclient.ObserverRegistry;
import jclient.PriceRegistry;
import jclient.Contract2;
import jclient.FeedObserver;

/**
 * Abonnement au prix d'un instrument pour mettre a jour le multiplicateur d'un set de ratios
 */
class RatioSubscriber implements FeedBinding {
    final RatioSet owner;
    private final FeedObserver adapter;
    private Contract2 source;
    private double lastValue;

    RatioSubscriber(RatioSet set) {
        owner = set;
        adapter = new SourceAdapter(this);
        // Starting at Double.MAX_VALUE makes any first real price count as new.
        lastValue = Double.MAX_VALUE;
    }

    public void attach(Contract2 item) {
        boolean bypassed = RatioFormat.bypass;
        Contract2 cached = source;
        if (!bypassed) {
            // Attaching the same contract again does nothing; a different contract first releases
            // the old one.
            if (cached == item) return;
            detach();
            source = item;
        }
        source.addObserver(adapter);
        source.registry().addListener(this, 4);
        // Applies the current price right away instead of waiting for the next update.
        onUpdate(source.registry());
        RatioSet.clientOf(owner).subscriptions().update(source);
    }

    public void detach() {
        boolean bypassed = RatioFormat.bypass;
        Contract2 cached = source;
        if (!bypassed) {
            if (cached == null) return;
            cached.removeObserver(adapter);
            cached.registry().removeListener(this);
            RatioSet.clientOf(owner).subscriptions().update(cached);
        }
        source = null;
    }

    public void onUpdate(ObserverRegistry registry) {
        boolean bypassed = RatioFormat.bypass;
        // The registry must be a PriceRegistry; any other type throws ClassCastException.
        PriceRegistry prices = (PriceRegistry) registry;
        double price = prices.lastPrice();
        boolean changed = price != lastValue;
        if (!bypassed) {
            if (!changed) return;
            lastValue = price;
            changed = RatioSet.applyPrice(owner, price);
        }
        boolean dirty = changed;
        if (dirty) {
            RatioSet.notifyListenersOf(owner);
        }
    }
}
