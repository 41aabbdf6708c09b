package syvivio;

/**
 * The kind of value an order attribute holds.
 */
public enum ValueType {
	TEXT
}
