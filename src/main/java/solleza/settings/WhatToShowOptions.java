package solleza.settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The "what to show" choices offered for a graph.
 */
public class WhatToShowOptions {
	public static final WhatToShow FIXED_CHOICE = WhatToShow.TRADES;
	public static final WhatToShow FIXED_CHOICE_NO_VOLUME = WhatToShow.MIDPOINT;
	public static final List NO_VOLUME_OPTIONS = build(WhatToShow.ALL, false, null);

	/**
	 * The choices for a position type. An index has no quotes, so it only offers trades.
	 *
	 * @param positionType position type of the contract (its text is compared)
	 * @param noVolumeOnly only choices without volume
	 * @param filter codes allowed, or null for all
	 */
	public static List getOptions(Object positionType, boolean noVolumeOnly, Collection filter) {
		if (positionType != null && String.valueOf(positionType).toUpperCase().startsWith("IND")) {
			return build(new WhatToShow[] { WhatToShow.TRADES }, true, filter);
		}
		return build(WhatToShow.ALL, !noVolumeOnly, filter);
	}

	private static List build(WhatToShow[] all, boolean withVolume, Collection filter) {
		List list = new ArrayList();
		for (int i = 0; i < all.length; i++) {
			if (!withVolume && all[i].hasVolume()) {
				continue;
			}
			if (filter != null && !filter.contains(all[i].getCode())) {
				continue;
			}
			list.add(all[i]);
		}
		return list;
	}
}
