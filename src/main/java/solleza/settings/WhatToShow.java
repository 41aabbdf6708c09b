package solleza.settings;

/**
 * The data a graph shows: trades, quotes or derived values. Only trades carry volume.
 */
public class WhatToShow extends DataType {
	private static final long serialVersionUID = 1L;

	public static final WhatToShow TRADES = new WhatToShow("TRADES", "Trades", true, new String[] { "" });
	public static final WhatToShow MIDPOINT = new WhatToShow("MIDPOINT", "Midpoint", false, new String[] { "" });
	public static final WhatToShow BID = new WhatToShow("BID", "Bid", false, new String[] { "" });
	public static final WhatToShow ASK = new WhatToShow("ASK", "Ask", false, new String[] { "" });
	public static final WhatToShow BID_ASK = new WhatToShow("BID_ASK", "Bid/Ask", false, new String[] { " Bid", " Ask" });
	public static final WhatToShow HISTORICAL_VOLATILITY = new WhatToShow("HISTORICAL_VOLATILITY", "Historical Volatility", false, new String[] { " HV" });
	public static final WhatToShow IMPLIED_VOLATILITY = new WhatToShow("OPTION_IMPLIED_VOLATILITY", "Implied Volatility", false, new String[] { " IV" });

	public static final WhatToShow[] ALL = { TRADES, MIDPOINT, BID, ASK, BID_ASK, HISTORICAL_VOLATILITY, IMPLIED_VOLATILITY };

	private String[] suffixes;

	/** For the settings file's reader. */
	private WhatToShow() {
	}

	protected WhatToShow(String code, String name, boolean volume, String[] suffixes) {
		super(code, name, volume);
		this.suffixes = suffixes;
	}

	public boolean supportsVolume() {
		return hasVolume();
	}

	/** Ids of the graphs this choice draws, one per series, built from the base name. */
	public String[] getGraphIds(Object settings, String baseName) {
		String[] ids = new String[suffixes.length];
		for (int i = 0; i < suffixes.length; i++) {
			ids[i] = baseName + suffixes[i];
		}
		return ids;
	}

	/** Ids the graphs of this choice are pinned under, one per graph id, from the graph's name. */
	public String[] getStickyIds(Object settings, String graphName) {
		return getGraphIds(settings, graphName);
	}

	/** Id of the first graph of this choice (the one that carries the volume). */
	public String getGraphId(String graphName) {
		return graphName + suffixes[0];
	}

	/** The choice with this code, or null. */
	public static WhatToShow forCode(String code) {
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].getCode().equals(code)) {
				return ALL[i];
			}
		}
		return null;
	}

	/** A choice read back from the settings file is the constant of its code. */
	private Object readResolve() {
		WhatToShow w = forCode(getCode());
		return w == null ? this : w;
	}

	/** Maps a general data type onto the matching choice (trades when nothing matches). */
	public static WhatToShow of(DataType type) {
		if (type instanceof WhatToShow) {
			return (WhatToShow) type;
		}
		WhatToShow w = type == null ? null : forCode(type.getCode());
		return w == null ? TRADES : w;
	}
}
