package jclient;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Hands the text of orders (such as the quotes of a bond order) to other programs through the
 * system clipboard.
 */
public class OrderExporter {
    public static final OrderExporter INSTANCE = new OrderExporter();

    public void copyToClipboard(String text) {
        StringSelection selection = new StringSelection(text);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
