package jclient.action;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExtensionSwitchListener implements ItemListener {
    final ExportTradesDialog dialog;

    ExtensionSwitchListener(ExportTradesDialog exportTradesDialog) {
        this.dialog = exportTradesDialog;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        String text = ExportTradesDialog.getPathField(this.dialog).getText();
        String extension = ",";
        if (!ViewMenu.BYPASS) {
            // The "," item maps to .csv and any other item to .txt, e.g. "trades.txt" becomes
            // "trades.csv".
            extension = extension.equals(itemEvent.getItem()) ? ".csv" : ".txt";
        }
        String newExtension = extension;
        // 46 is '.'; everything from the last dot in the file name is replaced, and a file name
        // with no dot gets the extension appended.
        int lastIndexOf = text.lastIndexOf(46);
        if (lastIndexOf < Math.max(text.lastIndexOf('/'), text.lastIndexOf('\\'))) {
            lastIndexOf = -1;
        }
        ExportTradesDialog.getPathField(this.dialog).setText((lastIndexOf != -1 ? text.substring(0, lastIndexOf) : text) + newExtension);
    }
}
