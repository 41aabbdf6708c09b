package jclient;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.selector.SelectorEvent;
import feature.selector.SelectorListener;
import trader.action.rfq.RfqSource;

/**
 * What the tabs of the client share: the selector bus their toggles talk over, the manager of
 * their tables, the requests for quote and the platform the client runs on.
 */
public class TabEnvironment {
    private static final TabEnvironment INSTANCE = new TabEnvironment();

    private final SelectorBus selectorBus = new SelectorBus();
    private final TableManager tableManager = new TableManager();
    private final RfqManager rfqManager = new RfqManager();

    public static TabEnvironment getInstance() {
        return INSTANCE;
    }

    public SelectorBus getSelectorBus() {
        return selectorBus;
    }

    public TableManager getTableManager() {
        return tableManager;
    }

    public RfqManager getRfqManager() {
        return rfqManager;
    }

    /** Tells the listeners registered for a selector key that it changed. */
    public static class SelectorBus {
        private final Map<String, List<SelectorListener>> listeners = new HashMap<String, List<SelectorListener>>();

        public synchronized void register(String key, SelectorListener listener) {
            List<SelectorListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<SelectorListener>();
                listeners.put(key, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }

        /** Removes the listener from every key it registered for. */
        public synchronized void unregister(SelectorListener listener) {
            for (List<SelectorListener> list : listeners.values()) {
                list.remove(listener);
            }
        }

        public void fire(Object source, String key) {
            List<SelectorListener> list;
            synchronized (this) {
                List<SelectorListener> current = listeners.get(key);
                if (current == null) {
                    return;
                }
                list = new ArrayList<SelectorListener>(current);
            }
            SelectorEvent event = new SelectorEvent(source, key);
            for (SelectorListener l : list) {
                l.onSelectorChanged(event);
            }
        }
    }

    /** The page tables: the active one is the table that holds, or last held, the keyboard focus. */
    public static class TableManager {
        public CustomTable getActiveTable() {
            Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            if (focus instanceof CustomTable) {
                return (CustomTable) focus;
            }
            return focus == null ? null : (CustomTable) SwingUtilities.getAncestorOfClass(CustomTable.class, focus);
        }

        /** The page of the active table, or null. */
        public TablePageModel getModel() {
            CustomTable table = getActiveTable();
            return table == null ? null : table.page();
        }

        /** Ends the edit of the active table; false when the editor refuses its value. */
        public boolean stopEditing() {
            CustomTable table = getActiveTable();
            if (table == null || !table.isEditing() || table.getCellEditor() == null) {
                return true;
            }
            return table.getCellEditor().stopCellEditing();
        }

        /** Brings the window of the table's page to the front. */
        public void showTable(RowTable table) {
            table.bringToFront();
        }
    }

    /** The requests for quote of the session. */
    public static class RfqManager {
        private final RfqModel model = new RfqModel();

        public RfqModel getModel() {
            return model;
        }
    }

    /** The source the requests for quote are taken from. */
    public static class RfqModel {
        private volatile RfqSource source;

        public RfqSource getSource() {
            return source;
        }
    }

    /** The kind of client: a limited (lite) client shows fewer tools and compact tables. */
    public static class Platform {
        private final TradingClient client;

        public Platform(TradingClient client) {
            this.client = client;
        }

        public boolean isLimited() {
            return client != null && client.isLiteMode();
        }

        public boolean isCompact() {
            return isLimited();
        }
    }
}
