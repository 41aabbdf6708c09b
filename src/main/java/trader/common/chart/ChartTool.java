package trader.common.chart;

import trader.common.tag.FieldTag;

/**
 * A mouse tool of a chart (pan, draw, order entry...): the tag that names its toolbar button.
 */
public interface ChartTool {
	FieldTag getTag();
}
