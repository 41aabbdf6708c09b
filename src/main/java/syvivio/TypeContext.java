package syvivio;

import java.util.HashSet;
import java.util.Set;

/**
 * What a contract's market allows: the order types it takes and the features (such as "VOLAT")
 * it supports. A context that lists no types allows all of them.
 */
public class TypeContext {
	private final OrderTypeList types = new OrderTypeList();
	private final Set<String> features = new HashSet<>();

	public TypeContext() {
	}
	public TypeContext(OrderType[] types, String[] features) {
		for (OrderType t : types)
			this.types.add(t);
		for (String f : features)
			this.features.add(f);
	}

	/** True for a missing context, or one that lists no types. */
	public static boolean allowsAll(TypeContext spec) {
		return spec == null || spec.types.isEmpty();
	}
	public OrderTypeList getTypes() {
		return types;
	}
	public boolean supports(OrderType type) {
		return types.isEmpty() || types.contains(type);
	}
	public boolean supportsFeature(String feature) {
		return features.contains(feature);
	}
	public boolean supportsPegged() { return supports(OrderType.PEGGED); }
	public boolean supportsNone() { return supports(OrderType.NONE); }
	public boolean supportsStop() { return supports(OrderType.STOP); }
	public boolean supportsStopLimit() { return supports(OrderType.STOP_LIMIT); }
	public boolean supportsTrailingStop() { return supports(OrderType.TRAILING_STOP); }
	public boolean supportsTrailingStopLimit() { return supports(OrderType.TRAILING_STOP_LIMIT); }
	/** Advanced (algorithmic) orders need the "ADVANCED" feature. */
	public boolean supportsAdvanced() { return supportsFeature("ADVANCED"); }
}
