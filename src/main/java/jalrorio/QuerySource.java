package jalrorio;

/**
 * Rows a query searches: each row holds a text value per named field.
 */
public interface QuerySource {
    int getRowCount();

    /** The row's value of the named field, or null when the row has none. */
    String getValue(int row, String field);
}
