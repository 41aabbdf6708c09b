package jalrorio.data;

import javax.swing.JFrame;

import jclient.ProxyFactory;
import jclient.TableLocation;

import jalrorio.ComboStrategyModel;
import jalrorio.ComboOrder;
import jalrorio.proxy.ComboProxy;

/**
 * combo factory provides methods for the various functions of the package
 * 
 * 
 */
public interface ComboOrderFactory extends ProxyFactory {
    /**
     * create combo window
     * 
     * @param w
     * @param loc
     * @param parent
     * @return
     */
    ComboOrder createWindowCombo(ComboStrategyModel w, TableLocation loc, JFrame parent);

    /**
     * create combo
     * 
     * @param w
     * @param callback
     * @return
     */
    ComboOrder createCombo(ComboStrategyModel w, ComboProxy callback);

}
