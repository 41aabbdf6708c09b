/*
 * Item listener that passes a combo box's current selection to a SelectionHandler and then fires a
 * change for its key on the owner panel's model, doing nothing when the panel has no model.
 */
package jalrorio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboItemStateListener implements ItemListener {
    // model
    final StrategyFieldsPanel owner;

    // dialog callback
    final SelectionHandler handler;

    // source
    final JComboBox box;

    // event key
    final String key;

    ComboItemStateListener(final StrategyFieldsPanel owner, final SelectionHandler handler, final JComboBox box, final String key) {
        this.owner = owner;
        this.handler = handler;
        this.box = box;
        this.key = key;
    }

    @Override
    public void itemStateChanged(ItemEvent ev) {
        if (StrategyFieldsPanel.getModel(owner) == null) {
            return;
        }

        // Events that arrive while the model reports isUpdating are dropped, so neither the
        // handler nor fireChanged runs for them.
        if (StrategyFieldsPanel.getModel(owner).isUpdating()) {
            return;
        }

        handler.select(box.getSelectedItem());

        StrategyFieldsPanel.getModel(owner).fireChanged(key);
    }
}
