package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The table models of open tool windows. A model stays registered until it unsubscribes; refresh
 * redraws every registered model.
 */
public class ModelRegistry {
    private final List<AbstractTableModel> models = new CopyOnWriteArrayList<AbstractTableModel>();

    public void register(AbstractTableModel model) {
        if (!models.contains(model)) models.add(model);
    }

    public void unregister(AbstractTableModel model) {
        models.remove(model);
    }

    public void refresh() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (AbstractTableModel model : models) model.fireTableDataChanged();
            }
        });
    }
}
