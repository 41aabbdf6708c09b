package jclient;

/**
 * <h3>Description:</h3>
 * What a book window is opened or reused for; handed to the window it is attached to.
 */
public interface BookInfo {
}
