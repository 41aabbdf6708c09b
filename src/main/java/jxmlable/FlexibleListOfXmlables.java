package jxmlable;

/**
 * A collection whose items may be of several classes (each item is kept with its class).
 */
public interface FlexibleListOfXmlables {
}
