/*
 * Menu action that opens editing for one text annotation: when chosen, it reaches the chart view
 * through the owning context menu and passes it the stored annotation.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsTextAnnotation;

import trader.action.TaggedAction;

import trader.common.IconSet;

import trader.common.tag.FieldTag;

class TextAnnotationEditAction extends TaggedAction {
	final MarkerContextMenu menu;
	final TwsTextAnnotation annotation;

	TextAnnotationEditAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final TwsTextAnnotation annotation) {
		super(tag, icon);
		this.menu = menu;
		this.annotation = annotation;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		MarkerContextMenu.getChartView(menu).editText(annotation);
	}
}
