package com.ib.chart.charting.gui;

/**
 * The mouse tool a chart currently uses, and the tool it falls back to (panning and editing).
 */
public class ToolController {
	private final ChartToolBase defaultTool;
	private ChartToolBase tool;

	public ToolController(ChartToolBase defaultTool) {
		this.defaultTool = defaultTool;
		this.tool = defaultTool;
	}

	public ChartToolBase getDefaultTool() {
		return defaultTool;
	}

	public ChartToolBase getTool() {
		return tool;
	}

	/** Switches to the given tool; the one before is cancelled. */
	public void setTool(ChartToolBase newTool) {
		if (tool != null && tool != newTool) {
			tool.cancel();
		}
		tool = newTool == null ? defaultTool : newTool;
	}
}
