package jclient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.destination.DestinationService;
import feature.selector.Feature;
import feature.selector.FeatureSelector;

/**
 * The features of the session: which are switched on (through the user's feature selection and
 * selector groups), listeners told when one is switched, and the services some features bring.
 */
public class ClientFeatures {
    private final TradingClient client;
    private final Map<String, List<ChangeListener>> listeners = new ConcurrentHashMap<String, List<ChangeListener>>();
    private volatile boolean crossNotification = true;
    private volatile boolean routedOrdersShown = true;

    public ClientFeatures(TradingClient client) {
        this.client = client;
    }

    private final feature.rss.FeedRegistry feedRegistry = new feature.rss.FeedRegistry();

    /** The news items the session's news views want. */
    public feature.rss.FeedRegistry getFeedRegistry() {
        return feedRegistry;
    }

    public feature.company.CompanyConfig getCompanyConfig() {
        return client.getFeatureServices().getCompanyConfig();
    }

    public boolean isEnabled(Feature feature) {
        FeatureSelector selector = client.getFeatureSelector();
        return selector.isEnabled(feature) || client.hasFeature(feature);
    }

    /** Notes that the user used a feature now. */
    public void markUsed(Feature feature) {
        client.getFeatureSelector().markUsed(feature);
    }

    /** Notes a use of the feature (the usage tracker's name for markUsed). */
    public void track(Feature feature) {
        markUsed(feature);
    }

    private final feature.selector.SelectorBindings selectors = new feature.selector.SelectorBindings();

    public feature.selector.SelectorBindings getSelectors() {
        return selectors;
    }

    private final feature.slb.SlbTabs slbTabs = new feature.slb.SlbTabs();

    /** True when the user's selector groups include the algos. */
    public boolean isAlgoSupported() {
        return client.isEnabled(feature.selector.SelectorGroups.ALGO);
    }

    /** Makes the securities-lending pages. */
    public feature.slb.SlbTabs getSlbTabs() {
        return slbTabs;
    }

    /** Switches a feature on or off and tells its listeners. */
    public void setEnabled(Feature feature, boolean enabled) {
        FeatureSelector selector = client.getFeatureSelector();
        if (enabled) {
            selector.select(feature);
        } else {
            selector.deselect(feature);
        }
        List<ChangeListener> l = listeners.get(feature.getId());
        if (l != null) {
            ChangeEvent e = new ChangeEvent(feature);
            for (ChangeListener c : l) {
                c.stateChanged(e);
            }
        }
    }

    public void addListener(Feature feature, ChangeListener listener) {
        List<ChangeListener> l = listeners.computeIfAbsent(feature.getId(), k -> new CopyOnWriteArrayList<ChangeListener>());
        l.add(listener);
    }

    public void removeListener(Feature feature, ChangeListener listener) {
        List<ChangeListener> l = listeners.get(feature.getId());
        if (l != null) {
            l.remove(listener);
        }
    }

    public DestinationService getDestinationService() {
        return client.getDestinationService();
    }

    public boolean isCrossNotificationEnabled() {
        return crossNotification;
    }

    public void setCrossNotificationEnabled(boolean enabled) {
        crossNotification = enabled;
    }

    public boolean showRoutedOrders() {
        return routedOrdersShown;
    }

    public void setShowRoutedOrders(boolean shown) {
        routedOrdersShown = shown;
    }
}
