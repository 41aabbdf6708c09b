package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsChartAnnotation;

import trader.common.IconSet;

@SuppressWarnings("serial")
class AddLineArrowAction extends IndexedAction {
    final AnnotationPanel owner;

    /** Index of the line type. */
    final int fieldsIndex;

    /** Constructor. */
    AddLineArrowAction(final AnnotationPanel owner0,
        final String name, final IconSet icon, final int index0, final int fieldsIndex0) {
        // index0 goes to IndexedAction. fieldsIndex0 picks which fields to show.
        super(name, icon, index0);

        owner = owner0;
        fieldsIndex = fieldsIndex0;
    }

    /** Adds a line arrow to the chart. */
    @Override
    public void perform(final ActionEvent evt) {
        // The arrow type is set first, so it is already in place when onAddArrow runs.
        AnnotationPanel.getChart(owner).getAnnotation().setArrowType(TwsChartAnnotation.ArrowType.LINE);
        owner.showFieldsFor(fieldsIndex); // calls setVisible for right fields
        AnnotationPanel.getChart(owner).onAddArrow();
    }
}
