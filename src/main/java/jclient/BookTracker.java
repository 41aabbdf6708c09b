/*
 * Keeps a ShortRowContainer in step with a depth merge by replaying each remove, insert or update
 * at the book position the merge reports.
 */
package jclient;

import lannovio.BookEntry;
import lannovio.ShortRowContainer;

/**
 * <h3>Description:</h3>
 * Applies the differences of a depth merge to a book, row by row.
 */
class BookTracker implements MergeCallback {
    final DeepRecordSubscription record;
    final ShortRowContainer book;

    BookTracker(DeepRecordSubscription record, ShortRowContainer book) {
        this.record = record;
        this.book = book;
    }

    /**
     * The index is the row's position in this book; the new-side indices are ignored.
     */
    public void onRemove(BookEntry oldEntry, int index) {
        book.removeAt(index);
    }

    public void onInsert(int index, BookEntry newEntry, int newIndex) {
        book.insertAt(index, newEntry);
    }

    public void onUpdate(BookEntry oldEntry, int index, BookEntry newEntry, int newIndex) {
        book.setAt(index, newEntry);
    }
}
