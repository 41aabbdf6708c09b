package jclient;

import jutils.Log;

/** The information dialogs of the session: the features of the client and the ones used last. */
public class ClientDialogs {
    private final TradingClient client;

    ClientDialogs(TradingClient client) {
        this.client = client;
    }

    /** The features (selector groups) with a check box each: unticking one switches it off, ticking it switches it on. */
    public void showNewFeatures(boolean modal) {
        javax.swing.JPanel boxes = new javax.swing.JPanel(new java.awt.GridLayout(0, 3));
        for (Object group : client.getSelectorController().getGroups().all()) {
            javax.swing.JCheckBox box = new javax.swing.JCheckBox(String.valueOf(group));
            box.setModel(client.getSelectorController().getEntry((feature.selector.SelectorGroup) group));
            boxes.add(box);
        }
        javax.swing.JDialog dialog = new javax.swing.JOptionPane(boxes).createDialog(client.owner(), "Features");
        dialog.setModal(modal);
        dialog.setVisible(true);
    }

    public void showLastUsed(boolean modal) {
        java.util.List used = client.getSettings() == null ? null : client.getSettings().getArLastUsedFeatures();
        StringBuilder text = new StringBuilder("Last used features:");
        for (int i = 0; used != null && i < used.size(); i++) {
            text.append('\n').append(used.get(i));
        }
        Log.showMessage(client.owner(), modal, text.toString());
    }
}
