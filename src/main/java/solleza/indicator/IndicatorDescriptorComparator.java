package solleza.indicator;

import java.util.Comparator;

/**
 * Orders catalogue entries by name, ignoring case; entries without a name come first.
 */
public class IndicatorDescriptorComparator implements Comparator {
	public int compare(Object a, Object b) {
		String x = a == null ? null : ((IndicatorDescriptor) a).getName();
		String y = b == null ? null : ((IndicatorDescriptor) b).getName();
		if (x == null) {
			return y == null ? 0 : -1;
		}
		return y == null ? 1 : x.compareToIgnoreCase(y);
	}
}
