package jclient;

import java.awt.print.PrinterException;

import javax.swing.JTable;

/**
 * Prints a page's table through the platform's print dialog.
 */
public class PagePrinter {
    private final JTable table;

    public PagePrinter(JTable table) {
        this.table = table;
    }

    /** Shows the print dialog and prints the table; a missing table or a printer error is logged. */
    public boolean print() {
        if (table == null) {
            jutils.Log.warn("Nothing to print: the page has no table");
            return false;
        }
        try {
            return table.print(JTable.PrintMode.FIT_WIDTH);
        } catch (PrinterException e) {
            jutils.Log.error("Printing failed", e);
            return false;
        }
    }
}
