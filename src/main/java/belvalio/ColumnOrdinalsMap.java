package belvalio;

import java.util.HashMap;

/**
 * Saved column positions of a table, by column key (values are decimal strings).
 */
public class ColumnOrdinalsMap extends HashMap {

    private static final long serialVersionUID = 1L;

    public ColumnOrdinalsMap() {
        super();
    }
}
