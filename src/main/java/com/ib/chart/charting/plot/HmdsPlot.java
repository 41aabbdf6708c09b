/*
 * Extends the JFreeChart XYPlot with a drawing pipeline that can run in a hidden mode, used when
 * the chart settings are collapsed and no overlay is enabled. Hidden mode skips the background,
 * gridlines, tick bands, outline and overlay. It also skips axis drawing except value lines of
 * offset axes. It still renders every dataset in reverse order and then draws the crosshairs,
 * markers, annotations and time markers. Datasets whose renderer is a LineItemRenderer are drawn
 * series by series in several passes. Each draw stores the inner area, which the overlay and
 * getInnerArea then use. While disabled, the plot drops axis, dataset and plot change events.
 */
package com.ib.chart.charting.plot;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jutils.Log;

import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.AxisCollection;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.chart.plot.SeriesRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.RendererUtilities;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.axis.OffsetValueAxis;
import com.ib.chart.charting.rendering.PlainLineRenderer;
import com.ib.chart.charting.rendering.LineItemRenderer;

import trader.common.Refreshable;
import trader.common.Icons;
import trader.common.tag.TagLabels;

/**
 * un-synchronized <tt>XYPlot</tt>.
 */
public class HmdsPlot extends XYPlot implements Refreshable {

	/**
	 * One AxisSpace instance is shared by every plot and subclass, so a change made to it through
	 * one plot is seen by all of them.
	 */
	protected static final AxisSpace emptyAxisSpace = new AxisSpace();
	/**
	 * Pixel width and height of each time-marker icon and its hit box; half of it centres the
	 * marker on the cursor x.
	 */
	private static final int MARKER_SIZE = 12;
	
	/**
	 * Supplies layout, settings, preferences and marker visibility; draw and drawTimeMarkers
	 * dereference it directly, so it must be non-null before drawing even though isChartHidden
	 * tolerates null.
	 */
	private final ChartContext2 chart;
	/**
	 * When non-null, getRangeLabel returns this instead of the range axis label.
	 */
	private String rangeLabel;
	/**
	 * When true, the plot keeps drawing fully even if the chart settings are collapsed.
	 */
	private boolean overlayEnabled;
	/**
	 * False mutes axisChanged, datasetChanged and notifyListeners.
	 */
	private boolean enabled = true;
	/** plot area minus the axis space */ 
	private transient Rectangle2D innerArea;
	/**
	 * Drawn last over innerArea on visible draws and hit-tested by getOverlayAt; may be null.
	 */
	protected ChartOverlay overlay;
	
	/**
	 * Null until the first draw that passes the minimum-size check; afterwards it holds the most
	 * recent value, computed from the inset-trimmed area.
	 */
	public Rectangle2D getInnerArea() { return innerArea; }

	public ChartContext2 getChart() {
		return chart;
	}

	public boolean isOverlayEnabled() {
		return overlayEnabled;
	}

	public void setOverlay(ChartOverlay overlay) {
		this.overlay = overlay;
	}

	/**
	 * A fixed empty legend collection replaces the automatically generated legend items, which
	 * hides the legend; a null range_label makes getRangeLabel fall back to the axis label.
	 */
	public HmdsPlot(ChartContext2 chart, XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis,
			PlainLineRenderer renderer, boolean show_legend,
			String range_label, boolean overlay_enabled) {
		super(dataset, domainAxis, rangeAxis, renderer);
		this.chart = chart;
		
		// turn off legend
		if (!show_legend) 
			setFixedLegendItems(new LegendItemCollection());
		
		this.rangeLabel = range_label;
		this.overlayEnabled = overlay_enabled;
	}
	
	/**
	 * Overlay disabled; the range label is used as given.
	 */
	public HmdsPlot(ChartContext2 chart, XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis,
			PlainLineRenderer renderer, boolean show_legend, String range_label) {
		this(chart, dataset, domainAxis, rangeAxis, renderer, show_legend, range_label, false);
	}

	/**
	 * No explicit range label and overlay disabled.
	 */
	public HmdsPlot(ChartContext2 chart, XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis,
			PlainLineRenderer renderer, boolean show_legend) {
		this(chart, dataset, domainAxis, rangeAxis, renderer, show_legend, null, false);
	}

	/**
	 * Ignored while the plot is disabled.
	 * 
	 * @param event
	 *            information about the event.
	 */
	@Override
	public void axisChanged(AxisChangeEvent event) {
		if (!enabled)
			return;

		super.axisChanged(event);
	}

	/**
	 * Ignored while the plot is disabled; argument errors are logged.
	 * 
	 * @param event
	 *            The event.
	 */
	@Override
	public void datasetChanged(DatasetChangeEvent event) {
		if (!enabled)
			return;
		
		// An IllegalArgumentException thrown while XYPlot reacts to the dataset change is logged
		// and not passed back to the code that fired the event.
		try {
			super.datasetChanged(event);
		} catch (IllegalArgumentException iae) {
			Log.err(iae);
		}
	}

	/**
	 * Ignored while the plot is disabled.
	 * 
	 * @param event
	 *            information about the event.
	 */
	@Override
	public void notifyListeners(PlotChangeEvent event) {
		if (!enabled)
			return;

		fireNotify(event);
	}

	/**
	 * Does nothing when there are no annotations.
	 */
	@Override
	public void clearAnnotations() {
		// XYPlot.clearAnnotations fires a plot change event, so returning early avoids a needless
		// redraw when the list is already empty.
		if(getAnnotations().isEmpty()) {
			return;
		}

		super.clearAnnotations();
	}


	public boolean isChartHidden() {
		// Example: collapsed settings with overlayEnabled false give true; the same settings with
		// overlayEnabled true give false; a null chart always gives false.
		return chart != null && chart.getSettings().isCollapsed() && !overlayEnabled;
	}
    
	@Override
	public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState,	PlotRenderingInfo info) {

		// if the plot area is too small, just return...
		boolean tooNarrow = (area.getWidth() <= 10.0);
		// Below 11 pixels in either direction, the method returns before info gets a plot area and
		// before innerArea is updated, so innerArea keeps its previous value.
		boolean tooShort = (area.getHeight() <= 10.0);
		if (tooNarrow || tooShort) {
			return;
		}
		
		boolean suppressDrawing = isChartHidden();
		if (info != null) {
			info.setPlotArea(area);
		}

		// adjust the drawing area for plot insets (if any)...
		RectangleInsets insets = getInsets();
		// trim changes the passed rectangle in place, so both the caller's rectangle and every
		// area derived below use the inset-trimmed bounds.
		insets.trim(area);

		// The right margin is removed only from the data area, and innerArea is shrunk from the
		// full area. As a result, the background, clip, outline and overlay reach into the margin
		// while the data stops short of it.
		Rectangle2D data_area = ChartToolContext.withRightMargin(area, chart.getLayout().getRightMargin());
		AxisSpace space = calculateAxisSpace(g2, data_area);
		data_area = space.shrink(data_area, null);
		// Passing null to shrink makes it return a new rectangle, so area itself is not shrunk by
		// the axis space.
		innerArea = space.shrink(area, null);
		
		// adjust the drawing area by the domain and range axis offsets
		getAxisOffset().trim(data_area);

		if (info != null) {
			info.setDataArea(data_area);
		}
		
		// draw the plot background and axes...
		if (!suppressDrawing)
			drawBackground(g2, innerArea);

		// draw axes
		Map axisStateMap = drawAxes(g2, area, innerArea, info);

		PlotOrientation orientation = getOrientation();

		// the anchor point is typically the point where the mouse last
		// clicked - the crosshairs will be driven off this point...
		if (anchor != null && !data_area.contains(anchor)) {
			anchor = null;
		}
		CrosshairState crosshairState = new CrosshairState();
		// Only the hidden path sets up crosshair tracking. An infinite distance lets the first
		// item examined become the nearest, and the anchor is converted to data values. In
		// VERTICAL orientation, an anchor at (120, 40) maps 120 through the domain axis and 40
		// through the range axis; HORIZONTAL swaps the two coordinates.
		if (suppressDrawing) {
			crosshairState.setCrosshairDistance(Double.POSITIVE_INFINITY);
			crosshairState.setAnchor(anchor);
			crosshairState.setAnchorX(Double.NaN);
			crosshairState.setAnchorY(Double.NaN);
			if (anchor != null) {
				ValueAxis domainAxis = getDomainAxis();
				if (domainAxis != null) {
					double x;
					if (orientation == PlotOrientation.VERTICAL) {
						x = domainAxis.java2DToValue(anchor.getX(), data_area,
								getDomainAxisEdge());
					} else {
						x = domainAxis.java2DToValue(anchor.getY(), data_area,
								getDomainAxisEdge());
					}
					crosshairState.setAnchorX(x);
				}
				ValueAxis rangeAxis = getRangeAxis();
				if (rangeAxis != null) {
					double y;
					if (orientation == PlotOrientation.VERTICAL) {
						y = rangeAxis.java2DToValue(anchor.getY(), data_area,
								getRangeAxisEdge());
					} else {
						y = rangeAxis.java2DToValue(anchor.getX(), data_area,
								getRangeAxisEdge());
					}
					crosshairState.setAnchorY(y);
				}
				crosshairState.setCrosshairX(getDomainCrosshairValue());
			} else {
				crosshairState.setCrosshairX(getDomainCrosshairValue());
			}
			crosshairState.setCrosshairY(getRangeCrosshairValue());
		}

		// drawing the data area
		Shape clip = g2.getClip();
		Composite originalComposite = g2.getComposite();

		g2.clip(innerArea);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,	getForegroundAlpha()));

		// drawAxes records no states while the chart is hidden, so in that case the states come
		// only from a parent plot's shared axis states, if any.
		AxisState domainAxisState = (AxisState) axisStateMap.get(getDomainAxis());
		if (domainAxisState == null) {
			if (parentState != null) {
				domainAxisState = (AxisState) parentState.getSharedAxisStates()
						.get(getDomainAxis());
			}
		}
		AxisState rangeAxisState = (AxisState) axisStateMap.get(getRangeAxis());
		if (rangeAxisState == null) {
			if (parentState != null) {
				rangeAxisState = (AxisState) parentState.getSharedAxisStates()
						.get(getRangeAxis());
			}
		}
		// Tick bands are painted before gridlines and baselines so that the lines sit on top of
		// the bands.
		if (!suppressDrawing) {
			if (domainAxisState != null) {
				drawDomainTickBands(g2, data_area, domainAxisState.getTicks());
			}
			if (rangeAxisState != null) {
				drawRangeTickBands(g2, data_area, rangeAxisState.getTicks());
			}
			if (domainAxisState != null) {
				drawDomainGridlines(g2, data_area, domainAxisState.getTicks());
				drawZeroDomainBaseline(g2, data_area);
			}
			if (rangeAxisState != null) {
				drawRangeGridlines(g2, data_area, rangeAxisState.getTicks());
				drawZeroRangeBaseline(g2, data_area);
			}
		}

		// now actually draw
		boolean renderedAny = false;
		// Counted once and reused for annotations and markers; see countRenderers for how gaps in
		// the renderer slots cut the count short.
		int rendererCount = countRenderers();
		if (!suppressDrawing) {
			// Only FORWARD and REVERSE are handled; in both, background annotations go under the
			// data and foreground annotations go over it.
			if (getDatasetRenderingOrder() == DatasetRenderingOrder.FORWARD) {

				// draw background annotations
				for (int i = 0; i < rendererCount; i++) {
					XYItemRenderer r = getRenderer(i);
					if (r != null) {
						r.drawAnnotations(g2, data_area, getDomainAxisForDataset(i),
								getRangeAxisForDataset(i), Layer.BACKGROUND, info);
					}
				}

				// draw data
				for (int index = 0; index < getDatasetCount(); index++) {
					boolean rendered = render(g2, data_area, index, info, crosshairState);
					renderedAny = renderedAny || rendered;
				}

				// draw foreground annotations
				for (int i = 0; i < rendererCount; i++) {
					XYItemRenderer r = getRenderer(i);
					if (r != null) {
						r.drawAnnotations(g2, data_area, getDomainAxisForDataset(i),
								getRangeAxisForDataset(i), Layer.FOREGROUND, info);
					}
				}
			} else if (getDatasetRenderingOrder()
					==  DatasetRenderingOrder.REVERSE) {
				
				// draw background annotations
				for (int i = rendererCount - 1; i >= 0; i--) {
					XYItemRenderer r = getRenderer(i);
					// Unlike the forward loop, the reverse loop draws annotations only for
					// renderer slots that have a matching dataset index.
					if (i < getDatasetCount() && r != null) {
						r.drawAnnotations(g2, data_area, getDomainAxisForDataset(i),
								getRangeAxisForDataset(i), Layer.BACKGROUND, info);
					}
				}

				// draw data (in reverse)
				for (int index = getDatasetCount() - 1; index >= 0; index--) {
					boolean rendered = render(g2, data_area, index, info, crosshairState);
					renderedAny = renderedAny || rendered;
				}

				// draw foreground annotations
				for (int i = rendererCount - 1; i >= 0; i--) {
					XYItemRenderer r = getRenderer(i);
					if (i < getDatasetCount() && r != null) {
						r.drawAnnotations(g2, data_area, getDomainAxisForDataset(i),
								getRangeAxisForDataset(i), Layer.FOREGROUND, info);
					}
				}
			}
		}
		else {
			// Only the leading plot initialises renderer 0 with dataset 0, and only when the
			// settings do not skip it. The datasets are then rendered last-to-first, whatever the
			// configured rendering order.
			if (chart.getLayout().isLeading(this) && !chart.getSettings().isRendererInitSkipped()
					&& countRenderers() > 0) {
				getRenderer(0).initialise(g2, data_area, this, getDataset(0), info);
			}
			int startIndex = getDatasetCount() - 1;
			for (int index = startIndex; index >= 0; index--) {
				boolean rendered = render(g2, data_area, index, info, crosshairState);
				renderedAny = renderedAny || rendered;
			}

			// draw domain crosshair if required...
			int datasetIndex = crosshairState.getDomainAxisIndex();
			ValueAxis domainAxis = getDomainAxis(datasetIndex);
			RectangleEdge domainAxisEdge = getDomainAxisEdge(datasetIndex);
			if (!isDomainCrosshairLockedOnData() && anchor != null) {
				double xx;
				if (orientation == PlotOrientation.VERTICAL) {
					xx = domainAxis.java2DToValue(anchor.getX(), data_area,
							domainAxisEdge);
				} else {
					xx = domainAxis.java2DToValue(anchor.getY(), data_area,
							domainAxisEdge);
				}
				crosshairState.setCrosshairX(xx);
			}
			// Passing false stores the value without firing a plot change event, so drawing does
			// not trigger another redraw.
			setDomainCrosshairValue(crosshairState.getCrosshairX(), false);
			if (isDomainCrosshairVisible()) {
				double x = getDomainCrosshairValue();
				Paint paint = getDomainCrosshairPaint();
				drawDomainCrosshair(g2, data_area, orientation, x, domainAxis,	getDomainCrosshairStroke(), paint);
			}

			// draw range crosshair if required...
			datasetIndex = crosshairState.getRangeAxisIndex();
			ValueAxis rangeAxis = getRangeAxis(datasetIndex);
			RectangleEdge rangeAxisEdge = getRangeAxisEdge(datasetIndex);
			if (!isRangeCrosshairLockedOnData() && anchor != null) {
				double yy;
				if (orientation == PlotOrientation.VERTICAL) {
					yy = rangeAxis.java2DToValue(anchor.getY(), data_area,
							rangeAxisEdge);
				} else {
					yy = rangeAxis.java2DToValue(anchor.getX(), data_area,
							rangeAxisEdge);
				}
				crosshairState.setCrosshairY(yy);
			}
			setRangeCrosshairValue(crosshairState.getCrosshairY(), false);
			if (isRangeCrosshairVisible()) {
				double y = getRangeCrosshairValue();
				Paint paint = getRangeCrosshairPaint();
				drawRangeCrosshair(g2, data_area, orientation, y, rangeAxis, getRangeCrosshairStroke(), paint);
			}
		}

		// The no-data message appears only on visible draws where every dataset was empty or null.
		if (!suppressDrawing && !renderedAny) {
			drawNoDataMessage(g2, data_area);
		}

		// Markers and annotations are still drawn inside the clip; hidden plots always draw them,
		// while visible plots draw them only when the chart has markers turned on.
		if (suppressDrawing || chart.isMarkersVisible()) {
			for (int i = 0; i < rendererCount; i++) {
				drawDomainMarkers(g2, data_area, i, Layer.FOREGROUND);
			}

			for (int i = 0; i < rendererCount; i++) {
				drawRangeMarkers(g2, data_area, i, Layer.FOREGROUND);
			}

			drawAnnotations(g2, data_area, info);
		}

		g2.setClip(clip);
		g2.setComposite(originalComposite);

		// Drawn after the clip is restored, so the outline and overlay are not cut at the
		// innerArea border.
		if (!suppressDrawing) {
			drawOutline(g2, innerArea);
			if (overlay != null) {
				overlay.draw(g2, innerArea, info);
			}
		}

		// Drawn outside the clip, so the time-marker icons can extend above, below and into the
		// right margin.
		if (suppressDrawing || chart.isMarkersVisible()) {
			drawTimeMarkers(g2, data_area, info);
		}

	}
    
	/**
	 * Draws the dataset with the given index and returns true if it was not empty.
	 * Datasets with a <tt>LineItemRenderer</tt> are drawn series by series, in pass order.
	 */
	@Override
	public boolean render(Graphics2D g2, Rectangle2D dataArea, int index, PlotRenderingInfo info, CrosshairState crosshairState) {
        // A non-empty dataset counts as rendered even when no renderer is found, which keeps the
        // no-data message from appearing.
        boolean rendered = false;
        XYDataset dataset = getDataset(index);
        if (!DatasetUtilities.isEmptyOrNull(dataset)) {
            rendered = true;
            ValueAxis domainAxis = getDomainAxisForDataset(index);
            ValueAxis rangeAxis = getRangeAxisForDataset(index);
            XYItemRenderer renderer = getRenderer(index);
            if (renderer == null) {
                renderer = getRenderer();
                if (renderer == null) { // no default renderer
                    return rendered;
                }
            } 
            if (!(renderer instanceof LineItemRenderer)) { 
                // If not LineItemRenderer use super version
            	return super.render(g2, dataArea, index, info, crosshairState);
            }

            LineItemRenderer lineRenderer = (LineItemRenderer) renderer;
            // Initialised once per dataset, before any series is drawn.
            lineRenderer.initialise(g2, dataArea, this, dataset, info);

    		int seriesCount = dataset.getSeriesCount();
            // Series order follows the plot's series rendering order, and each series finishes all
            // of its passes before the next one starts.
            if (getSeriesRenderingOrder() == SeriesRenderingOrder.REVERSE) {
	            for (int x = seriesCount -1; x >= 0; x--) {
		            drawSeries(g2, dataArea, info, crosshairState, dataset, domainAxis, rangeAxis, lineRenderer, x);
	            }
            } else {
	            for (int x = 0; x < seriesCount; x++) {
		            drawSeries(g2, dataArea, info, crosshairState, dataset, domainAxis, rangeAxis, lineRenderer, x);
	            }
            }
        }
        return rendered;
    }
	
	private void drawSeries(Graphics2D g2, Rectangle2D dataArea, PlotRenderingInfo info, CrosshairState crosshairState, XYDataset dataset, 
			                ValueAxis domainAxis, ValueAxis rangeAxis, LineItemRenderer lineRenderer, int x) {
        int firstItem      = 0;
        // An empty series gives lastItem -1 and returns before the renderer is asked for a pass
        // count or state.
        int lastItem       = dataset.getItemCount(x) - 1;
        if (lastItem < firstItem) {
        	return;
        }
        
        // The renderer decides the pass count per series. Every pass walks the whole item range,
        // so 3 passes over 100 items make 300 drawItem calls, and later passes draw over earlier
        // ones.
        int maxPointsToDraw = lineRenderer.getPassCount(dataset, x);
        XYItemRendererState state = lineRenderer.getState(dataset, x);
        // one drawing pass per index
        for (int idx = 0; idx < maxPointsToDraw; idx++) {
	        if (state.getProcessVisibleItemsOnly()) {
	            // When only visible items are processed, the item range is narrowed to those
	            // inside the domain axis bounds; it is recomputed on each pass, with the same
	            // result each time.
	            int[] itemBounds = RendererUtilities.findLiveItems(dataset, x, domainAxis.getLowerBound(), domainAxis.getUpperBound());
	            firstItem = itemBounds[0];
	            lastItem = itemBounds[1];
	        }
	        for (int i = firstItem; i <= lastItem; i++) {
	        	lineRenderer.drawItem(g2, state, dataArea, info, this, domainAxis, rangeAxis, dataset, x, i, crosshairState, idx);
	        }
        }
	}



	/**
	 * Overriding method to never draw axis labels for hidden charts.
	 */
	protected Map drawAxes(Graphics2D g2, Rectangle2D plotArea,
			Rectangle2D dataArea, PlotRenderingInfo plotState) {

		// Axes are grouped by edge. For each edge, the cursor starts at the data area edge plus
		// the axis offset outset and moves outward by the amount each drawn axis reports.
		AxisCollection axisCollection = new AxisCollection();

		// add domain axes to lists...
		for (int index = 0; index < getDomainAxisCount(); index++) {
			ValueAxis axis = getDomainAxis(index);
			if (axis != null) {
				axisCollection.add(axis, getDomainAxisEdge(index));
			}
		}

		// add range axes to lists...
		for (int index = 0; index < getRangeAxisCount(); index++) {
			ValueAxis axis = getRangeAxis(index);
			if (axis != null) {
				axisCollection.add(axis, getRangeAxisEdge(index));
			}
		}

		Map axisStateMap = new HashMap();
		double cursor;
		Iterator iterator;
		ValueAxis axis;
		AxisState state;
		// When the chart is hidden, no axis state is recorded, so the returned map is empty and
		// draw falls back to the parent's shared states.
		boolean chartHidden = isChartHidden();

		// draw the top axes
		if (!chartHidden) {
			cursor = dataArea.getMinY() - getAxisOffset().calculateTopOutset(dataArea.getHeight());
			iterator = axisCollection.getAxesAtTop().iterator();
			while (iterator.hasNext()) {
				axis = (ValueAxis) iterator.next();
				state = axis.draw(g2, cursor, plotArea, dataArea, RectangleEdge.TOP, plotState);
				cursor = state.getCursor();
				axisStateMap.put(axis, state);
			}
	
			// draw the bottom axes
			cursor = dataArea.getMaxY() + getAxisOffset().calculateBottomOutset(dataArea.getHeight());
			Iterator bottomAxes = axisCollection.getAxesAtBottom().iterator();
			while (bottomAxes.hasNext()) {
				axis = (ValueAxis) bottomAxes.next();
				state = axis.draw(g2, cursor, plotArea, dataArea, RectangleEdge.BOTTOM, plotState);
				cursor = state.getCursor();
				axisStateMap.put(axis, state);
			}
		}
		cursor = dataArea.getMinX() - getAxisOffset().calculateLeftOutset(dataArea.getWidth());
		
		// draw the left axes; hidden charts only draw the value line of offset axes
		Iterator leftAxes = axisCollection.getAxesAtLeft().iterator();
		while (leftAxes.hasNext()) {
			axis = (ValueAxis) leftAxes.next();
			if (!chartHidden) {
				state = axis.draw(g2, cursor, plotArea, dataArea, RectangleEdge.LEFT, plotState);
				cursor = state.getCursor();
				axisStateMap.put(axis, state);
			} else if (axis instanceof OffsetValueAxis) {
				OffsetValueAxis offsetAxis = (OffsetValueAxis)axis;
				offsetAxis.drawValueLine(g2, cursor, dataArea, RectangleEdge.LEFT);
			}
		}
		
		// draw the right axes
		cursor = dataArea.getMaxX() + getAxisOffset().calculateRightOutset(dataArea.getWidth());
		Iterator rightAxes = axisCollection.getAxesAtRight().iterator();
		while (rightAxes.hasNext()) {
			axis = (ValueAxis) rightAxes.next();
			if (!chartHidden) {
				state = axis.draw(g2, cursor, plotArea, dataArea, RectangleEdge.RIGHT, plotState);
				cursor = state.getCursor();
				axisStateMap.put(axis, state);
			} else if (axis instanceof OffsetValueAxis) {
				OffsetValueAxis offsetAxis = (OffsetValueAxis)axis;
				offsetAxis.drawValueLine(g2, cursor, dataArea, RectangleEdge.RIGHT);
			}
		}

		
		return axisStateMap;
	}
    
    /**
     * Runs XYPlot's stock draw, bypassing the overriding pipeline above.
     */
    protected void drawPlot(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState, PlotRenderingInfo info) {
       super.draw(g2, area, anchor, parentState, info); 
    }

	/**
	 * Events dropped while disabled are not queued, so re-enabling does not replay them.
	 */
	public void setEnabled(boolean b) {
		enabled = b;
	}

	public boolean isDisabled() {
		return !enabled;
	}

	/**
	 * Returns the range label if set explicitly, otherwise the label of the range axis,
	 * or NULL if there is no range axis.
	 * Doesn't call super().
	 * 
	 * @return The range label.
	 */
	public String getRangeLabel() {
		if (rangeLabel != null) {
			return rangeLabel;
		}
		ValueAxis v = getRangeAxis();
		if (v == null) {
			return null;
		} else {
			return v.getLabel();
		}
	}

	/**
	 * Draw time markers with range axis canvas.
	 * 
	 * @param g2
	 *            GC
	 * @param area
	 *            data area
	 * @param info
	 *            plot rendering info
	 */
	private void drawTimeMarkers(Graphics2D g2, Rectangle2D area, PlotRenderingInfo info) {

		// only draw markers for main plot...
		if (this != chart.getLayout().getMainPlot()) {
			return;
		}

		// only draw markers if enabled...
		if (!chart.getPreferences().isTimeMarkersEnabled()) {
			return;
		}

		// Markers sit at the cursor x when the cursor is active; otherwise they sit at the right
		// edge of the data area.
		TimeCursor r = chart.getLayout().getTimeCursor();

		long x = (!r.isActive() ? (long) area.getMaxX() : r.getX());
		// The top icon starts 2 pixels above the data area, and the bottom icon ends 3 pixels
		// below it. Example: minY 10, maxY 210, maxX 500, right margin 20, inactive cursor gives x
		// 500, y1 8, y2 201, x1 494 and x2 min(520, 506) = 506. The long casts truncate fractional
		// pixels.
		long y1 = (long) area.getMinY() - 2;
		long y2 = (long) area.getMaxY() - MARKER_SIZE + 3;
		long x1 = x - MARKER_SIZE / 2;
		long x2 = (long) Math.min(area.getMaxX() + chart.getLayout().getRightMargin(), x1 + MARKER_SIZE);

		// marker too close?
		if (y2 - y1 <= MARKER_SIZE || x2 < x1) {
			r.setBounds(null);
			return;
		}

		// draw the cursor line, solid when active, dashed otherwise
		g2.setPaint(r.getPaint());
		// An active cursor gets a solid line; an inactive one gets a dashed line only when it is
		// visible. The icons are drawn in either case.
		boolean draw = r.isActive();
		if (!draw) {
			draw = r.isVisible();
		}
		if (draw) {
			Line2D line = new Line2D.Double(x, area.getMinY(), x, area.getMaxY());
			g2.setStroke(r.isActive() ? ChartToolContext.SOLID_STROKE : ChartToolContext.DASHED_STROKE);
			g2.draw(line);
		}

		// draw icons in markers
		Rectangle2D r1 = new Rectangle2D.Double(x1, y1, MARKER_SIZE, MARKER_SIZE);
		Rectangle2D r2 = new Rectangle2D.Double(x1, y2, MARKER_SIZE, MARKER_SIZE);
		g2.drawImage(Icons.POINTER_DOWN.getImage(), (int)r1.getMinX(), (int)r1.getMinY(), null);
		g2.drawImage(Icons.POINTER_UP.getImage(), (int)r2.getMinX(), (int)r2.getMinY(), null);

		// remember the marker bounds
		r.setBounds(new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1 + MARKER_SIZE));
		
		// entities/tooltips
		if (info != null) {
			// Both icons get a tooltip entity with the same label text, which makes them hoverable
			// in the chart panel.
			EntityCollection entities = info.getOwner().getEntityCollection();
			if (entities != null) {
				entities.add(new TooltipEntity(r1.getBounds(), TagLabels.CL.getText()));
				entities.add(new TooltipEntity(r2.getBounds(), TagLabels.CL.getText()));
			}
		}
	}

	public ChartOverlay getOverlayAt(int x, int y) {
		// Returns the overlay only when one is set and contains the point; otherwise returns null.
		return (overlay != null && overlay.contains(x, y)) ? overlay : null;
	}

	public void refresh() {
		// nothing to refresh
	}
	
	@Override
	public String toString() {
		XYDataset dataset = getDataset();
		// Uses the first series key, or an empty string when there is no dataset or it has no
		// series; the range label part prints as null when no label is found.
		Comparable data = dataset != null && dataset.getSeriesCount() > 0 ? dataset.getSeriesKey(0) : "";
		return "HMDSPlot[" + getRangeLabel() + "/" + data + "]@" + hashCode();
	}

	private int countRenderers() {
		// Counts consecutive non-null renderer slots from index 0 and stops at the first gap.
		// Renderers in slots 0, 1 and 3 give 2, so slot 3 gets no annotations or markers from
		// draw.
		int count = 0;
		while (getRenderer(count) != null) {
			count++;
		}
		return count;
	}
	
	private void fireNotify(PlotChangeEvent event) {
		super.notifyListeners(event);
	}
}
