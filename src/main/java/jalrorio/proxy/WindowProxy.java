package jalrorio.proxy;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jclient.TableLocation;

import jalrorio.ComboOrder;

/**
 * Proxy of a combo opened from a window: the finished order goes into the table at the location
 * the window was opened from; when it cannot, the user is told in a dialog over the window.
 */
public class WindowProxy extends ComboProxy {
    private final JFrame parent;
    private final TableLocation location;

    public WindowProxy(JFrame parent, TableLocation location) {
        super(null);
        this.parent = parent;
        this.location = location;
    }

    @Override
    public void onComplete(ComboOrder combo) {
        if (!LocatedOrders.addAt(location, combo.getOrder())) {
            JOptionPane.showMessageDialog(parent, "The combo order could not be added.", "Combo",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    public JFrame getParent() {
        return parent;
    }

    public TableLocation getLocation() {
        return location;
    }
}
