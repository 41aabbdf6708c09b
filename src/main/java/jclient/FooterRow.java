package jclient;

/**
 * A row at the foot of a page, below its data rows.
 */
public class FooterRow extends TableRow {
    public FooterRow() {
    }
}
