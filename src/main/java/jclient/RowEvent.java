package jclient;

/**
 * A row queued for a table (ResponseHandler2): the key it is shown under and the row.
 */
class RowEvent {
    private final Object key;
    private final TableRow value;

    RowEvent(Object key, TableRow value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public TableRow getValue() {
        return value;
    }
}
