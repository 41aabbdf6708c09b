package jxmlable;

/**
 * A collection of Xmlable items kept in the settings file (each item with its class).
 */
public interface ListOfXmlables {
}
