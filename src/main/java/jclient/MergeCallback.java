package jclient;

import lannovio.BookEntry;

/**
 * <h3>Description:</h3>
 * Told of each difference found when a new depth book is merged into the shown one.
 */
interface MergeCallback {
    void onRemove(BookEntry oldEntry, int index);

    void onInsert(int index, BookEntry newEntry, int newIndex);

    void onUpdate(BookEntry oldEntry, int index, BookEntry newEntry, int newIndex);
}
