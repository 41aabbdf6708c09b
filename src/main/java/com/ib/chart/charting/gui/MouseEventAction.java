/*
 * Menu action that keeps a mouse event and the area it occurred in, and passes both to the owning
 * handler's default click handling when performed, whatever the action event holds.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

class MouseEventAction extends TaggedAction {
    final ChartToolHandler owner;
    final MouseEvent event;
    final Rectangle2D bounds;

    MouseEventAction(FieldTag tag, IconSet iconSet, ChartToolHandler chartToolHandler, MouseEvent mouseEvent, Rectangle2D rectangle2D) {
        super(tag, iconSet);
        owner = chartToolHandler;
        event = mouseEvent;
        bounds = rectangle2D;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.handleDefaultClick(event, bounds);
    }
}
