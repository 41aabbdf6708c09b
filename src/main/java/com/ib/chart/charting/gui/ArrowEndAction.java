/*
 * Menu action that, when performed, applies one chosen arrow end to one annotation through the
 * chart tool context; the tag and icon set go to the TaggedAction base.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsChartAnnotation;

import com.ib.chart.charting.plot.ChartToolContext;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

class ArrowEndAction extends TaggedAction {
    final ChartToolContext plot;
    final TwsChartAnnotation annotation;
    final TwsChartAnnotation.ArrowEnd arrowEnd;

    ArrowEndAction(FieldTag tag, IconSet iconSet, ChartToolContext toolContext, TwsChartAnnotation twsChartAnnotation, TwsChartAnnotation.ArrowEnd end) {
        super(tag, iconSet);
        plot = toolContext;
        annotation = twsChartAnnotation;
        arrowEnd = end;
    }

    /** The entry of a marker menu. */
    ArrowEndAction(MarkerContextMenu menu, FieldTag tag, IconSet iconSet, ChartToolContext toolContext, TwsChartAnnotation twsChartAnnotation, TwsChartAnnotation.ArrowEnd end) {
        this(tag, iconSet, toolContext, twsChartAnnotation, end);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // The event's contents are ignored, so a given action always sets the same end on the same
        // annotation.
        plot.setArrowEnd(annotation, arrowEnd);
    }
}
