package trader.common.document;

/**
 * What characters a text input takes.
 */
public enum InputType {
	ANY,
	DIGITS,
	DECIMAL
}
