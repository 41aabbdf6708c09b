package belvalio;

/** How a price is cut to the decimals shown: rounded half up, to the nearest tick, or truncated. */
public enum RoundingType {
	ROUND, NEAREST, TRUNCATE
}
