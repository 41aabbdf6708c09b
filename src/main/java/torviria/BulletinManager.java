/*
 * Facade over the client's bulletin service, model and settings. Each accessor looks these up
 * through the TradingClient singleton on every call. The constructor attaches a BulletinObserver
 * to the service and a BulletinForwarder to the model. Both feed events back through dispatch into
 * notifyListeners, which calls the registered BulletinConsumers. getSender creates one
 * BulletinSender on first use.
 */
package torviria;

import feature.bulletin.BulletinListener;
import feature.bulletin.BulletinModel;
import feature.bulletin.BulletinService;
import feature.bulletin.BulletinSettings;

import java.util.HashSet;
import java.util.Observer;
import java.util.Set;

import jclient.TradingClient;

import jutils.GlobalFlags;

public class BulletinManager
{
    /**
     * HashSet of BulletinConsumer: adding the same consumer twice keeps one entry, and call order
     * is unspecified.
     */
    private final Set listeners;
    private final Observer observer;
    private final BulletinListener bulletinListener;
    private BulletinSender sender;
    private TradingClient getClient() { return TradingClient.getInstance(); }
    private BulletinService getBulletinService()
    {
        return getClient().getBulletins();
    }
    private BulletinModel getBulletin() { return getBulletinService().getModel(); }
    public void start() { getBulletin().start(); } 
    public void stop() { getBulletin().stop(); }
    /**
     * Wraps the model's latest message with next and prev false and no text or blink.
     */
    public BulletinEvent getLatest() { return new BulletinEvent(getBulletin().latest()); } 
    public void clear() { getBulletin().clear(); }
    public void hide() { getBulletin().setVisible(false); }
    public BulletinSettings getSettings() { return getClient().getBulletinSettings(); }
    public int getEntryCount()
    {
        return getClient().getBulletinSettings().getCount();
    }
    public String getText()
    {
        return getClient().getBulletinSettings().getText();
    }
    /**
     * Package-private, so only same-package code such as ManagerHolder creates it. Each
     * construction registers a new observer and listener on the shared service and model, and none
     * are removed here.
     */
    BulletinManager()
    {
        boolean wasEnabled = SessionBase.enabled;
        listeners = new HashSet();
        observer = new BulletinObserver(this);
        bulletinListener = new BulletinForwarder(this);
        getBulletinService().addObserver(observer);
        getBulletin().addListener(bulletinListener);
        if (GlobalFlags.active)
            SessionBase.enabled = !wasEnabled;
    }
    public void select(int i) { getBulletin().select(i); }    
    public void addListener(BulletinConsumer consumer)
    {
        listeners.add(consumer);
    }
    public void removeListener(BulletinConsumer consumer)
    {
        listeners.remove(consumer);
    }
    private void notifyListeners(BulletinEvent event)
    {
        // Consumers run synchronously on the thread that delivered the record or update.
        for(BulletinConsumer consumer : (Set<BulletinConsumer>)listeners)
        {
            consumer.accept(event);
            if(SessionBase.enabled)
                break;
        }
    }
    public BulletinSender getSender()
    {
        // When SessionBase.enabled is false, the first call builds the sender, which loads its
        // canned messages. Later calls reuse that sender.
        BulletinSender current = sender;
        if(!SessionBase.enabled)
        {
            if(current == null)
                sender = new BulletinSender();
            current = sender;
        }
        return current;
    }
    /**
     * Package-level accessors let BulletinObserver and BulletinForwarder reach private members.
     */
    static BulletinService serviceOf(BulletinManager manager)
    {
        return manager.getBulletinService();
    }

    static void dispatch(BulletinManager manager, BulletinEvent event)
    {
        manager.notifyListeners(event);
    }

    static BulletinModel bulletinOf(BulletinManager manager)
    {
        return manager.getBulletin();
    }


}
