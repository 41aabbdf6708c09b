package jalrorio.data;

import javax.swing.JFrame;

import jclient.ProxyFactory;
import jclient.ProxyHandle;
import jclient.ProxyKey;
import jclient.TableLocation;

import jalrorio.ComboStrategyModel;
import jalrorio.ComboOrder;
import jalrorio.proxy.ComboProxy;
import jalrorio.proxy.WindowProxy;

import elrelin.SecDefWindowCallback;

/**
 * Default factory: both combo kinds wrap the strategy model in a new ComboOrder, and proxy creation is
 * delegated unchanged to ProxyFactory.INSTANCE.
 */
class DefaultComboOrderFactory implements ComboOrderFactory {

    /*
     * (non-Javadoc)
     * 
     * @see jalrorio.data.ComboOrderFactory#createWindowCombo(jalrorio.ComboStrategyModel,
     *      jclient.TableLocation, javax.swing.JFrame)
     */
    public ComboOrder createWindowCombo(ComboStrategyModel w, TableLocation loc, JFrame parent) {
        // Each call creates a new WindowProxy bound to this frame and location; nothing is reused
        // between calls.
        return new ComboOrder(w, new WindowProxy(parent, loc));
    }

    /*
     * (non-Javadoc)
     * 
     * @see jclient.ProxyFactory#createLocationProxy(jclient.ProxyKey,
     *      jclient.TableLocation, elrelin.SecDefWindowCallback)
     */
    public ProxyHandle createLocationProxy(ProxyKey key, TableLocation location, SecDefWindowCallback callback) {
        // Pass-through so location proxies match the shared factory's behaviour.
        return ProxyFactory.INSTANCE.createLocationProxy(key, location, callback);
    }

    /*
     * (non-Javadoc)
     * 
     * @see jalrorio.data.ComboOrderFactory#createCombo(jalrorio.ComboStrategyModel,
     *      jalrorio.proxy.ComboProxy)
     */
    public ComboOrder createCombo(ComboStrategyModel w, ComboProxy callback) {
        // The given callback becomes the order's proxy directly.
        return new ComboOrder(w, callback);
    }

    /*
     * (non-Javadoc)
     * 
     * @see jclient.ProxyFactory#createProxy(jclient.ProxyKey, jalrorio.proxy.ComboProxy,
     *      elrelin.SecDefWindowCallback)
     */
    public ProxyHandle createProxy(ProxyKey key, ComboProxy proxy, SecDefWindowCallback callback) {
        return ProxyFactory.INSTANCE.createProxy(key, proxy, callback);
    }
}
