package jclient.page;

/**
 * A table row that stands for a page entry rather than a contract (its hotkey row type is 2).
 */
public interface PageRow {
}
