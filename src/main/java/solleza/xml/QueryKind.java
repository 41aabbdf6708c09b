package solleza.xml;

/**
 * What a history query asks for.
 */
public enum QueryKind {
	TIME_SERIES, VOLUME
}
