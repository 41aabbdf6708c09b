package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsChartAnnotation;

import trader.common.IconSet;

@SuppressWarnings("serial")
class AddLineArrowAction extends IndexedAction {
    final AnnotationPanel owner;

    /** Index of the line type. */
    final int index2;

    /** Constructor. */
    AddLineArrowAction(final AnnotationPanel owner0,
        final String name, final IconSet icon, final int index1, final int index00) {
        // index1 goes to IndexedAction. index00 picks which fields to show.
        super(name, icon, index1);

        owner = owner0;
        index2 = index00;
    }

    /** Adds a line arrow to the chart. */
    @Override
    public void perform(final ActionEvent evt) {
        // The arrow type is set first, so it is already in place when onAddArrow runs.
        AnnotationPanel.getChart(owner).getAnnotation().setArrowType(TwsChartAnnotation.ArrowType.LINE);
        owner.showFieldsFor(index2); // calls setVisible for right fields
        AnnotationPanel.getChart(owner).onAddArrow();
    }
}
