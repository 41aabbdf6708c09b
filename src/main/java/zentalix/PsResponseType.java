package zentalix;

/**
 * Kinds of the price-scan server's answers; names as the "cmd" field gives them.
 */
public enum PsResponseType {
	UNKNOWN, PUBLISH, REJECT, CLVOL, END
}
