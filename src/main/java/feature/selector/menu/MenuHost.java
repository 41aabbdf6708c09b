package feature.selector.menu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jclient.TradingClient;

/**
 * Owner of the feature-gated menus of a window: the client whose selector decides, and the
 * MenuModel of each watched popup.
 */
class MenuHost {
    private final TradingClient client;
    private final Map menuModels = new HashMap();

    MenuHost(TradingClient client) {
        this.client = client;
    }

    public TradingClient getClient() {
        return client;
    }

    static TradingClient getClient(MenuHost host) {
        return host.client;
    }

    static Map getMenuModels(MenuHost host) {
        return host.menuModels;
    }

    /**
     * Enables each item by the selector state of its key, tracks the disabled labels and, when
     * asked, rebuilds the separators.
     */
    void updateMenu(MenuModel model, boolean rebuild) {
        if (model == null) {
            return;
        }
        Iterator it = model.iterator();
        while (it.hasNext()) {
            SelectionItem item = (SelectionItem) it.next();
            boolean enabled = client.getSelectorController().getSelectionModel().isSelected(item.getKey());
            item.update(true, !enabled);
            model.updateEntry(item.getName(), enabled);
        }
        if (rebuild) {
            model.removeSeparators(model.getParentComponent());
            model.syncSeparators(model.getParentComponent());
        }
    }
}
