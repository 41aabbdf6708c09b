package com.ib.chart.settings.gui;

/**
 * Told when the graph settings dialog added or changed a graph.
 */
public interface GraphDialogListener extends FinishedCallback {
}
