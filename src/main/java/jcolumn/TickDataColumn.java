package jcolumn;

import torlerel.TorleRelTag;

/**
 * A column fed by generic ticks: it names the tick types its rows must subscribe to.
 */
public interface TickDataColumn {
	TorleRelTag[] getDataTypes();
}
