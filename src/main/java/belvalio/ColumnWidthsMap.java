package belvalio;

import java.util.HashMap;

/**
 * Saved column widths of a table, by column key (values are decimal strings).
 */
public class ColumnWidthsMap extends HashMap {

    private static final long serialVersionUID = 1L;

    public ColumnWidthsMap() {
        super();
    }
}
