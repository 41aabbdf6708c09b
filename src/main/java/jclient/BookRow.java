package jclient;

/**
 * <h3>Description:</h3>
 * A row of a book (the list of open windows and items a book filter and handler look at).
 */
public interface BookRow {
}
