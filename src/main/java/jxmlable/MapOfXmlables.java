package jxmlable;

/**
 * A map kept in the settings file (each key and value with its class).
 */
public interface MapOfXmlables {
}
