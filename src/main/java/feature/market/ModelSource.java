package feature.market;

/** Where a model takes its prices: DEFAULT is the contract's own live quotes. */
public enum ModelSource {
	DEFAULT
}
