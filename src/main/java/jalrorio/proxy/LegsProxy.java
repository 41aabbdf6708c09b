package jalrorio.proxy;

import java.util.Vector;

import jclient.TableLocation;

import jalrorio.ComboOrder;

/**
 * Proxy of leg orders asked for at several row locations: the finished order is added at each.
 */
public class LegsProxy extends ComboProxy {
    private final Vector locations;

    public LegsProxy(Vector locations) {
        super(null);
        this.locations = locations;
    }

    @Override
    public void onComplete(ComboOrder combo) {
        if (locations == null) {
            return;
        }
        for (Object loc : locations) {
            LocatedOrders.addAt((TableLocation) loc, combo.getOrder());
        }
    }
}
