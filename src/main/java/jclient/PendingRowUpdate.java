package jclient;

/**
 * A row waiting to be shown in a table under its key (DeferredDispatch applies it).
 */
class PendingRowUpdate {
    final RowTable target;
    final Object key;
    final Object row;

    PendingRowUpdate(RowTable target, Object key, Object row) {
        this.target = target;
        this.key = key;
        this.row = row;
    }
}
