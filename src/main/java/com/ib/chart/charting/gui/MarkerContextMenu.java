/*
 * Builds the chart's right-click context menu from whatever was hit: a marker or text annotation,
 * a data bar, an indicator line, a line-color setting and, on request, a margin reset. The
 * constructor adds these sections in that fixed order, each built by its own helper. The actions
 * keep a reference to this menu so they can reach the chart view through getChartView. The bar
 * section can turn on time & sales, which binds the selector menu, and hiding the menu queues a
 * hover-clear task.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

import jclient.TradingClient;

import jhmds.data.series.LineSeries;
import chart.settings.ChartColorMgr;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsIndicatorGraphSettings;
import belvalio.chart.TwsTextAnnotation;

import veldaren.TwsPopupMenu;

import jutils.Log;

import trader.common.Icons;

import trader.common.IconSet;

import trader.common.tag.TagLabels;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.settings.gui.ColorSetting;

public class MarkerContextMenu extends TwsPopupMenu {
	private feature.selector.SelectorGroup selector;
	private final ChartContext2 chartView;
	/**
	 * Set by addItemMenu when a time & sales item is added, and read only at the end of the
	 * constructor.
	 */
	private boolean needsRefresh;

	
	public MarkerContextMenu(final ChartContext2 chartView, final ChartToolHandler toolHandler,
			final MouseEvent e, final Rectangle2D dataBounds, final TwsChartMarker marker, final TwsChartAnnotation.ArrowEnd arrowEnd, 
			final HighLowDataItem dataItem, final LineSeries indicator,  final ColorSetting info, final boolean workspaces) {
		this.chartView = chartView;

		selector = new feature.selector.SelectorGroup();

		if (marker != null) {
			if (marker.isText())
				addTextMenu(chartView.getToolContext(), toolHandler, e, dataBounds, (TwsTextAnnotation) marker);
			else
				addMarkerMenu(chartView.getContainer().getFrame(), chartView.getToolContext(), chartView.getColors(), toolHandler, e, dataBounds, marker, arrowEnd);

			// A separator is added only when a later section will follow, so the menu never ends
			// with a separator or shows two in a row; each check lists the conditions of all later
			// sections.
			if( dataItem != null || indicator != null || info != null || workspaces) {
				addSeparator();
			}
		}

		if (dataItem != null) {
			addItemMenu(chartView.getContainer().getFrame(), chartView.getColors(), dataItem);
			
			if( indicator != null || info != null || workspaces)
				addSeparator();
		}

		if (indicator != null) {
			addIndicatorMenu( indicator);
			if( info != null || workspaces)
				addSeparator();
		}
		
		if( info != null) {
			// The line's name is filled into the localized pattern to form the menu label.
			final String lineAlias = info.getName();
			final String pattern = TagLabels.LINE_INFO_PATTERN.getText();
			final String label = Log.format( pattern, new String[] { lineAlias });
			add( new ChartLineAction( this, label, Icons.CHART_LINE_COLOR_ALIAS_3, info ) );
			if( workspaces)
				addSeparator();
		}
		
		if( workspaces) {
			add( new ResetMarginAction( this, TagLabels.RESET_MARGIN.getText(), Icons.RESET_MARGIN, chartView));
		}
		
		// the selector menu is only bound when the time & sales item was added
		if (needsRefresh)
			TradingClient.getInstance().getFeatures().getSelectors().bindMenu(this, selector);
	}

	private void addItemMenu(JFrame frame, ChartColorMgr colors, HighLowDataItem item) {
		// The label and icon depend on the removed flag: a removed bar offers restore, and a kept
		// bar offers removal.
		add(new ToggleBarAction(this, item.isRemoved() ? TagLabels.RESTORE_BAR.getText() : TagLabels.REMOVE_BAR.getText(), item.isRemoved() ? Icons.CHART_BARS : Icons.CHART_REMOVE_BAR, item));

		// A removed bar gets only the toggle item.
		if (item.isRemoved())
			return;
		add(new EditBarAction(this, TagLabels.EDIT_BAR.getText(), Icons.CHART_EDIT_BAR, frame, item));
		
		add( new BarColorAction(this, TagLabels.BAR_COLOR.getText(), Icons.CHART_LINE_COLOR_ALIAS_1, frame, colors, item));

		if (item.isRecoverable())
			add( new RecoverBarAction( this, TagLabels.RECOVER_BAR, Icons.RECOVER_BAR_DATA, item));

		if( item.isAdjusted() )
			add( new BarResetAction( this, TagLabels.RESET_BAR, Icons.NULL_ARTWORK_ALIAS_1, item));
		
		// When time & sales is available, this flag makes the constructor bind the selector menu
		// after all items are added.
		if (chartView.getOptions().isTimeSalesAvailable()) {
			needsRefresh = true;
			add(new BarTimeSalesAction(this, TagLabels.BAR_TIME_SALES, Icons.CHART_TIME_SALES, frame, item));
		}
	}

	private void addMarkerMenu(JFrame frame, ChartToolContext graphPainter, ChartColorMgr colors, ChartToolHandler toolHandler,
			MouseEvent e, Rectangle2D dataBounds, TwsChartMarker marker, final TwsChartAnnotation.ArrowEnd arrowEnd) {
		add(new RemoveMarkerAction( this, TagLabels.REMOVE_MARKER, Icons.REMOVE_TRENDLINE, graphPainter, marker));
		add(new MarkerMenu(graphPainter, marker).createMenuItem());
		add(new ShowSettingsAction(this, TagLabels.MARKER_SETTINGS, Icons.CHART_LINE_COLOR, frame, graphPainter, colors, marker));
		
		// arrowEnd must be non-null for an annotation, since hasArrow is called on it. If the
		// clicked end already has an arrow, the item removes it, worded for both ends when
		// arrowEnd is BOTH; otherwise the arrow submenu is added.
		if (marker.isAnnotation()) {
			final TwsChartAnnotation annotation = (TwsChartAnnotation) marker;
			if( arrowEnd.hasArrow(annotation) )
				add(new ArrowEndAction( this, arrowEnd == TwsChartAnnotation.ArrowEnd.BOTH ? TagLabels.REMOVE_BOTH_ARROWS : TagLabels.REMOVE_ARROW, Icons.ARROW_REMOVE, graphPainter, annotation, arrowEnd));
			else
				add(new ArrowMenu(graphPainter, annotation, arrowEnd).createMenuItem());
		}

		add(new AddTrendlineAction( this, TagLabels.ADD_TRENDLINE, Icons.ADD_FREEHAND_TRENDLINE, toolHandler, e, dataBounds));
		add(new ParallelTrendlineAction( this,  TagLabels.PARALLEL_TRENDLINE, Icons.CREATE_PARALLEL_TRENDLINE, toolHandler, e, dataBounds, marker));

		// The alert items follow only when the chart supports alerts, the marker is an axis marker
		// and its alert is enabled; the method returns at the first check that fails.
		if (!chartView.supportsAlerts())
			return;

		if (!marker.isAxisMarker())
			return;

		TwsAxisMarker axisMarker = (TwsAxisMarker) marker;
		
		if( axisMarker.isAlertEnabled() == false)
			return;

		addSeparator();

		// An editable alert marker gets the edit and settings items; a non-editable one gets only
		// the delete item.
		if (axisMarker.isEditable()) {
			add(new AxisMarkerEditAction(this, TagLabels.EDIT_AXIS_MARKER, Icons.ALERTS_EDIT, axisMarker));
			add(new AxisMarkerSettingsAction(this, TagLabels.AXIS_MARKER_SETTINGS, Icons.ALERTS_DELETE, axisMarker, frame));
			return;
		}

		add(new AxisMarkerDeleteAction(this, TagLabels.DELETE_AXIS_MARKER, Icons.ALERTS_ATTACH, axisMarker));
	}

	private void addTextMenu(final ChartToolContext ChartPainter, final ChartToolHandler toolHandler,
			final MouseEvent e, final Rectangle2D dataBounds, final TwsTextAnnotation marker) {
		add(new TextAnnotationEditAction( this, TagLabels.EDIT_TEXT, Icons.EDIT_COMMENTARY, marker));
		add(new RemoveTextAction(this, TagLabels.REMOVE_TEXT, Icons.REMOVE_COMMENTARY, ChartPainter, marker));

		add(new CopyTextAction( this, TagLabels.COPY_TEXT, Icons.COPY_COMMENTARY, toolHandler, e, dataBounds, marker));
	}

	/**
	 * The graph and description items are added only when the series has an indicator whose key is
	 * found in the chart's graph settings.
	 */
	private void addIndicatorMenu( LineSeries graphFactory) {
		final solleza.indicator.Indicator indicator = graphFactory.getData().getIndicator(); 
		if( indicator != null) {
			final String description = indicator.getDescription( graphFactory.getData());
			final GraphKey indicatorKey = indicator.getKey( graphFactory.getData());
			if( chartView.getDataModel().getSettings().getGraphs().find( indicatorKey) != null) {
				add( new IndicatorGraphAction( this, TagLabels.INDICATOR_GRAPH, Icons.CHART_PRINT, indicatorKey, indicator));
				add( new IndicatorDescriptionAction( this, TagLabels.INDICATOR_DESCRIPTION, Icons.CHART_PRINT, indicatorKey, description));
			}
		}

		
		// The toggle's label and icon flip with the series' hidden flag, and for a hidden series
		// the toggle is the last item added.
		final String itemLabel = graphFactory.getSettings().isHidden() ? TagLabels.SHOW_INDICATOR.getText() : TagLabels.HIDE_INDICATOR.getText();
		final IconSet itemIcon = graphFactory.getSettings().isHidden() ? Icons.NULL_ARTWORK_ALIAS_3 : Icons.NULL_ARTWORK_ALIAS_2;
		add(new ToggleIndicatorAction( this, itemLabel, itemIcon,  graphFactory));
		
		final TwsIndicatorGraphSettings settings = graphFactory.getSettings();
		if (settings.isHidden())
			return;

		add(new IndicatorMenu(chartView, graphFactory).createMenuItem());
		add( new IndicatorColorAction(this, TagLabels.INDICATOR_COLOR, Icons.CHART_LINE_COLOR_ALIAS_2, graphFactory));
		
		// The style item appears only when the series settings carry a style.
		if (graphFactory.getSettings().getStyle() != null) {
			add(new IndicatorStyleAction( this, TagLabels.INDICATOR_STYLE, Icons.NULL_ARTWORK_ALIAS_4, graphFactory));
		}
	}

	/**
	 * When the menu closes, the hover-clear task is queued through Log.invokeLater instead of
	 * running inside the visibility change.
	 */
	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);

		if (!b)
			Log.invokeLater(new HoverClearTask(this));
	}

	/**
	 * The selector is created in the constructor, so it is never null here.
	 */
	public void refresh() {
		selector.refresh();
	}

	/**
	 * Static accessor through which the package's menu actions reach the chart view when they run.
	 */
	static ChartContext2 getChartView(final MarkerContextMenu menu) {
		return menu.chartView;
	}

}
