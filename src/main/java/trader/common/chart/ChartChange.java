package trader.common.chart;

import trader.common.tag.FieldTag;

/**
 * A change of a chart's settings, named by the tag of what changed.
 */
public class ChartChange {
	private final FieldTag tag;

	public ChartChange(FieldTag tag) {
		this.tag = tag;
	}
	public FieldTag getTag() {
		return tag;
	}
}
