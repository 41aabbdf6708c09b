/*
 * Tagged menu action that opens the marker settings dialog for one marker, using the frame, plot
 * and colour manager captured at construction.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.settings.gui.MarkerSettingsDialog;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import chart.settings.ChartColorMgr;

import belvalio.chart.TwsChartMarker;

import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

class ShowSettingsAction
    extends TaggedAction
{
    final JFrame frame;
    final ChartToolContext plot;
    final ChartColorMgr colorMgr;
    final TwsChartMarker marker;
    final MarkerContextMenu owner;


    ShowSettingsAction(MarkerContextMenu menu,
                       FieldTag tag,IconSet icon,
                       JFrame _frame, ChartToolContext _plot,
                       ChartColorMgr _colorMgr,
                       TwsChartMarker _marker)
    {
        super(tag,icon);

        this.owner = menu;
        this.frame = _frame;
        this.plot = _plot;
        this.colorMgr = _colorMgr;
        this.marker = _marker;
    }

    @Override
    public void performAction(ActionEvent e){
        // Each firing builds a new dialog instead of reusing one, so its fields come from the
        // marker's current values at that moment.
        new MarkerSettingsDialog(frame,plot, colorMgr, marker).setVisible(true);
    }

}
