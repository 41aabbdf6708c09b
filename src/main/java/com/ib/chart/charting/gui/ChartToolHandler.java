/*
 * Routes chart mouse events to one current state object, switching between an idle state and drag
 * states according to what lies under the pointer. Each move and each idle left press recomputes
 * the hovered order group, order, marker, high-low item, series, selection highlight and tooltip
 * into fields, and sets a flag when any of them changed. An idle left press then picks a drag
 * action (order entry, annotation point, arrow end, selected region, marker or pan) and installs
 * the shared ActiveDragTool as the state, and release() puts the idle state back. A right-button
 * popup trigger opens an order popup or a marker context menu built from the cached hover fields.
 * Static accessors let classes in the same package read and write those fields.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import jclient.FixOrder.ScalePriceType;

import jhmds.data.series.LineSeries;
import chart.settings.AdjustableChartColor;
import chart.settings.ChartColorMgr;

import ji18n.Language;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartAnnotation.ArrowEnd;
import belvalio.chart.TwsChartMarker;

import jutils.Log;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ArrowToolState;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.plot.SelectionState;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderFinder;
import com.ib.chart.order.OrderGroup;
import com.ib.chart.order.OrderManager;
import com.ib.chart.settings.gui.ColorSetting;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class ChartToolHandler
    extends ChartToolBase
    implements ChartMouseTool
{
    /** 用户按下拖曳就是移动画面的操作处理类 */
    private final DragAction defaultTool;
    /** 按下鼠标后根据悬停对象选择拖动动作的处理类 */
    private final ChartDragTool annotationTool;
    /** 初次按下鼠标左键时使用的处理类 */
    private final PressDragTool dragTool;
    /** 选中区域的按下拖动处理类 */
    private final DragAction arrowTool;
    /** 默认状态处理类 */
    private final ChartToolBase idleState;

    /**
     * Created on the first context menu over an editable order and reused after that; reset()
     * closes it only if it exists.
     */
    private OrderPopup orderDragTool;
    /** 上一次按下鼠标后使用的状态处理类，也是当前使用的状态类 */
    private ChartMouseState activeState;
    /** 相当于chart series上选中的HighLowPoint */
    private HighLowDataItem highLowItem;
    /**
     * Marker under the pointer as of the last updateSelection, or null. When it is set, an idle
     * press picks a marker drag instead of panning.
     */
    private TwsChartMarker marker;
    /**
     * Line series under the pointer, compared by identity with the previous one to choose between
     * a full hover refresh and the change flag.
     */
    private LineSeries series;
    /** hover模式下，当前使用的chart order对象 */
    private ChartOrder hoveredOrder;
    /** 鼠标所在位置的chart order group */
    private OrderGroup pendingOrder;
    /** hover模式下在series上弹出的提示信息 */
    private ColorSetting popupInfo;
    /** 表明在updateSelection()中，hover的对象有变换 */
    private boolean changed;


    private ArrowToolState getPlotState(){ return getPlot().getArrowToolState(); }

    private SelectionState getChartState(){ return getChart().getPlotArea().getSelectionState(); }

    /**
     * The state objects get this handler as their context so they can call back. initState must
     * run after idleState is assigned; otherwise activeState stays null and the first event would
     * throw NullPointerException.
     */
    public ChartToolHandler(ChartToolContext _plot, ChartContext2 _chart)
    {
        super(_plot, _chart);

        defaultTool = new PanDragAction(getPlot());
        annotationTool = new ActiveDragTool(this);
        dragTool = new PressDragTool(this);
        arrowTool = new ArrowDragAction(getChart(), getPlot());
        idleState = new AnnotationEditTool(this, this);

        initState();
    }

    @Override
    public void mousePressed(MouseEvent _e, Rectangle2D _plotBounds)
    {
        // Right-button presses never reach the state object. They only open a menu, and only when
        // the event is a popup trigger.
        if( SwingUtilities.isRightMouseButton(_e) ){
            if( _e.isPopupTrigger() ){
                showContextMenu(_e, _plotBounds);
            }
            return;
        }
        // This is the order manager's active group, not the hovered group kept in pendingOrder.
        OrderGroup pending = getOrderGroup();
        if( pending == null ||
            pending.isExpanded() ){
            // Hover is recomputed and a drag state chosen only from idle, so a press during a drag
            // goes to the current state unchanged.
            if( !isNotIdle() ){
                updateHoverState(_e.getX(), _e.getY(), _plotBounds,
                                getPlotAt(_e));
            }
            activeState.mousePressed(_e, _plotBounds);
        } else {
            // A collapsed active group absorbs the press: it is only expanded, and no state sees
            // the event.
            pending.expand();
        }
    }

    @Override
    public void releaseEvent(MouseEvent _e, Rectangle2D _plotBounds)
    {
        activeState.releaseEvent(_e, _plotBounds);
    }

    @Override
    public void mouseDragged(MouseEvent _e, Rectangle2D _plotBounds)
    {
        if( SwingUtilities.isRightMouseButton(_e) ){
            if( _e.isPopupTrigger() ){
                showContextMenu(_e, _plotBounds);
            }
            return;
        }
        activeState.mouseDragged(_e, _plotBounds);
    }

    @Override
    public void mouseMoved(MouseEvent _e, Rectangle2D _plotBounds)
    {
        // Selection is refreshed first so the state reads this move's hover fields.
        updateSelection(_e.getX(), _e.getY(), _plotBounds, getPlotAt(_e));
        activeState.mouseMoved(_e, _plotBounds);
    }

    /**
     * Clears the popup and the annotation hover, then resets the current state. It does not switch
     * back to the idle state.
     */
    @Override
    public void reset()
    {
        if( orderDragTool != null ){
            orderDragTool.close();
        }
        getPlot().getAnnotationLayer().clearHover();
        activeState.reset();
    }

    @Override
    public Cursor getCursor(){ return activeState.getCursor();  }

    @Override
    public boolean isBusy(){ return activeState.isBusy();  }

    /**
     * The change flag comes from the last updateSelection call. When no state is set, the state
     * part counts as false.
     */
    public boolean isHovering()
    {
        return changed
               || (activeState == null ? false :
                   activeState.isHovering());
    }

    @Override
    public void mouseClicked(MouseEvent _e, Rectangle2D _plotBounds)
    {
        activeState.mouseClicked(_e, _plotBounds);
    }

    /**
     * This call also refreshes every hover field as a side effect. Null bounds return false
     * without touching them.
     */
    @Override
    public boolean hasHoverTarget(MouseEvent _e, Rectangle2D _plotBounds)
    {
        if( _plotBounds != null ){
            this.updateSelection(_e.getX(), _e.getY(), _plotBounds, getPlotAt(_e));
            return hasSelection() ||
                   hoveredOrder != null;
        } else {
            return false;
        }
    }

    @Override
    public FieldTag getTag(){
        return TagLabels.CHART_TOOL;
    }

    @Override
    public ChartToolContext getPlot(){ return super.getPlot(); }

    @Override
    public ChartContext2 getChart(){ return super.getChart(); }

    public void init(){ this.initState();  }

    /**
     * The drag tool wraps the pan action and becomes the current state until release().
     */
    public void handleDefaultClick(MouseEvent _e, Rectangle2D _dataArea)
    {
        dragTool.press(defaultTool, _e, _dataArea);
        setState(dragTool);
    }

    public void handleMarkerClick(MouseEvent _e, Rectangle2D _dataArea,
                                  TwsChartMarker _marker)
    {
        // The true flag here differs from the false passed when the marker is chosen by hover in
        // updateHoverState.
        MarkerDragHandler markerTool =
                new MarkerDragHandler(getChart(), getPlot(),
                                      _marker, true);
        dragTool.press(markerTool, _e, _dataArea);
        setState(dragTool);
    }

    /**
     * 根据鼠标位置上的对象（order、注解、箭头、选中区域、marker），
     * 为拖拽类选择对应的拖动处理类，并切换到拖拽状态。
     *
     * @param _x : 当前mouse的平面x坐标
     * @param _y : 当前mouse的平面y坐标
     * @param _dataArea : 当前mouse所在的画布plot的绘制区域
     * @param _plot : 当前plot的数据相关对象
     */
    private void updateHoverState(int _x, int _y, Rectangle2D _dataArea,
                                 final HmdsPlot _plot)
    {
        // A disabled plot returns before the hover fields are refreshed, so both they and the
        // state keep their previous values.
        if( _plot != null &&
            _plot.isDisabled() ){
            return;
        }

        updateSelection(_x, _y, _dataArea, _plot);

        // Checks run in priority order: draggable order inside the plot area, annotation point,
        // arrow end, selected region, marker, then pan. The first match wins.
        if( getChart().getPlotArea().isInside(toLocation(_x, _y)) ){
            // The order under the pointer decides the case, but the drag action is built on the
            // manager's active order.
            if( hasOrderAt(_x, _y, _dataArea) ){
                annotationTool.setDragAction(new OrderEntryTool(getPlot(),
                                                                  getOrder(),
                                                                  this));
                this.setState(annotationTool);
                return;
            }
        }

        if( getPlotState().getPoint() != null ){
            annotationTool.setDragAction(new AnnotationDragAction(getPlot(),
                                                 (TwsChartAnnotation)marker,
                                                 getPlotState().getPoint(), _x,
                                                 _y, _plot, _dataArea));
            this.setState(annotationTool);
            return;
        }

        if( getPlotState().getAnnotation() != null &&
            getPlotState().getArrow() != null ){
            // An arrow end is dragged only when that end actually carries an arrow on the
            // annotation.
            if( getPlotState().getArrowEnd().hasArrow(getPlotState().getAnnotation()) ){
                annotationTool.setDragAction(
                                new ArrowEndDragAction(getPlot(),
                                                 getPlotState().getAnnotation(),
                                                 getPlotState().getArrowEnd()));
                this.setState(annotationTool);
                return;
            }
        }

        if( getChartState().isSelected() ){
            // The one arrowTool instance is reused for every selected-region drag.
            annotationTool.setDragAction(arrowTool);
            this.setState(annotationTool);
            return;
        }

        if( marker != null ){
            annotationTool.setDragAction(new MarkerDragHandler(getChart(),
                                                                getPlot(),
                                                                marker, false));
        } else {
            annotationTool.setDragAction(defaultTool);
        }
        this.setState(annotationTool);
    }

    private ChartMouseState getIdleState(){ return idleState;  }

    /**
     * Identity comparison: any state other than the idle instance counts as busy.
     */
    private boolean isNotIdle(){ return this.activeState != getIdleState();  }

    private void updateSelection(int _x, int _y, Rectangle2D _plotArea,
                                 HmdsPlot _plot)
    {
        // Previous values are saved so the comparisons at the end can tell whether anything under
        // the pointer changed.
        OrderGroup prevOrderGroup = pendingOrder;
        ChartOrder prevHoverOrder = hoveredOrder;
        // The flag is reset on every call, so it reports only the change seen by this call.
        changed = false;

        if( getChart().getPlotArea().isInside(toLocation(_x, _y)) ){
            pendingOrder = getOrderFinder().findGroup(_x, _y);
            if( pendingOrder != null ){
                // In an expanded group, the individual order under the pointer is searched. In a
                // collapsed group, the group's own order stands for all of its members.
                if( pendingOrder.isExpanded() ){
                    hoveredOrder = getOrderFinder().findOrder(_x, _y, _plotArea);
                } else {
                    hoveredOrder = pendingOrder.getOrder();
                }
            } else {
                hoveredOrder = getOrderFinder().findOrder(_x, _y, _plotArea);
            }
        } else {
            // Outside the plot area no order is hovered, which also keeps the tooltip from showing
            // order text.
            pendingOrder = null;
            hoveredOrder = null;
        }

        TwsChartMarker prevMarker = marker;
        HighLowDataItem prevHiLow = highLowItem;
        // Arrow tool values are read before updateHover runs, so the comparison below, which reads
        // them again, detects whether the hover update moved them.
        ArrowEnd lastEndInArrowTool = getPlot().getArrowToolState().getArrowEnd();
        Point2D lastPointInArrowTool = getPlot().getArrowToolState().getPoint();
        
        LineSeries prevSeries = series;
        boolean lastSelect = getChartState().isSelected();
        marker = getPlot().findMarker(_x, _y, _plotArea, _plot);
        highLowItem = getChart().findHighLowItem(_x, _y, _plotArea, _plot);
        getPlot().getAnnotationLayer().updateHover(_x, _y, _plotArea);
        series = getChart().findSeries(_x, _y, _plotArea, _plot);
        // The tooltip must follow the marker and series lookups because it reads those fields.
        updateTooltip(_x, _y);

        // The highlight must come before the comparison, which checks the selection flag against
        // lastSelect.
        updateHighlight(_x, _y, _plot);

        if( prevSeries != series ){
            // A new series triggers a full hover refresh instead of the flag, and changed stays
            // false.
            getChart().refreshHover();
        } else {
            // While the chart is refreshing, the flag stays false even if the hover target
            // differs.
            if( !getChart().isRefreshing() ){
                if( prevOrderGroup != pendingOrder ||
                    prevHoverOrder != hoveredOrder ||
                    prevMarker != marker ||
                    prevHiLow != highLowItem ||
                    !Log.areEqual(getPlot().getArrowToolState().getPoint(), lastPointInArrowTool) ||
                    getPlot().getArrowToolState().getArrowEnd() != lastEndInArrowTool ||
                    lastSelect != getChartState().isSelected() ){
                    changed = true;
                }
            }
        }
    }

    private void updateHighlight(int _x, int _y, HmdsPlot _plot)
    {
        // While a selection is being dragged, its selected flag is left untouched.
        if( getChartState().isDragging() ){
            return;
        }
        if( getChartState().getBounds() != null ){  //矩形选取范围的左上角点与长宽
            // The bounds grow by 5 px on each side horizontally and 1 px vertically. For example,
            // bounds x=100, y=50, w=20, h=10 give a hit area of x 95..125 and y 49..61.
            double dx = 5;
            double dy = 1;
            Rectangle2D selectedArea =
                new Rectangle2D.Double(getChartState().getBounds().getMinX() - dx,
                                      getChartState().getBounds().getMinY() - dy,
                                      getChartState().getBounds().getWidth() + 2 *
                                      dx,
                                      getChartState().getBounds().getHeight() + 2 *
                                      dy);
            // The selection counts only on the active plot, so a pointer over the same area in
            // another plot deselects it.
            getChartState().setSelected(getChart().getPlotArea().isActivePlot(_plot) &&
                              selectedArea.contains(_x, _y));
        }
    }

    /**
     * Tooltip priority is the hovered order (its scale price line, else its order style), then an
     * alert axis marker, then a non-internal series. popupInfo is set only when both colour and
     * text were found.
     */
    private void updateTooltip(int _x, int _y)
    {
        ChartColorMgr colorMgr = getChart().getColorMgr();

        AdjustableChartColor tipColor = null;
        String tipText = null;

        if( hoveredOrder != null ){
            ScalePriceType scalePriceType = hoveredOrder.getScalePriceTypeAt(_x, _y);
            if( scalePriceType != null ){
                // A scale type other than these three leaves colour and text null, so no popup
                // info is made.
                switch (scalePriceType) {
                    case STARTING:
                        tipColor = colorMgr.getScaleStartColor();
                        tipText = Language.getString("Scale_start_price");
                        break;
                    case TOP:
                        tipColor = colorMgr.getScaleTopColor();
                        tipText = Language.getString("Scale_top_price");
                        break;
                    case BOTTOM:
                        tipColor = colorMgr.getScaleBottomColor();
                        tipText = Language.getString("Scale_bottom_price");
                        break;
                }
            } else {
                tipColor = hoveredOrder.getColor(colorMgr);
                tipText = colorMgr.getOrderStyle(
                                hoveredOrder.getSide(),
                                hoveredOrder.getDetails().getType()).getLabel();
            }
        } else if( (marker instanceof TwsAxisMarker) && (
                   ((TwsAxisMarker)marker).isAlert()) ){
            tipColor = colorMgr.getAlertLineColor();
            tipText = Language.getString("Alert_line");
        } else if( (this.series != null) &&
                   !this.series.getSettings().isInternal() ){
            tipColor = this.series.getColor();
            // The label number is the colour key index minus 4, appended to the translated text. A
            // key index of 6, for example, gives the suffix 2.
            tipText =
                    (tipColor != null) ? Language.getString("Chart_line") +
                                        (tipColor.getKey().getIndex()
                                                - 4) :
                    null;
        }

        popupInfo = (tipColor != null) &&
                         (tipText != null) ? new HoverColorSetting(this, tipColor,
                                                    tipText) :
                         null;
    }

    private boolean hasOrderAt(int _x, int _y, Rectangle2D _dataArea)
    {
        // Only a draggable order counts. A non-draggable order under the pointer falls through to
        // the other drag choices.
        ChartOrder order = getOrderFinder().findOrder(_x, _y, _dataArea);
        return order != null &&
               order.isDraggable();
    }

    private OrderGroup getOrderGroup(){ return getOrderManager().getActiveGroup();  }

    private ChartOrder getOrder(){ return getOrderManager().getActiveOrder(); }

    private OrderManager getOrderManager(){ return getChart().getOrderManager(); }

    private OrderFinder getOrderFinder(){
        return getPlot().getOrderFinder();
    }

    private void showContextMenu(MouseEvent _e, Rectangle2D _plotBounds)
    {
        // Editable orders take priority over the marker menu. The popup is shown for the manager's
        // active order.
        ChartOrder currentOrder =
            getOrderFinder().findOrder(_e.getX(), _e.getY(), _plotBounds);
        if( currentOrder != null &&
            !currentOrder.isReadOnly() ){
            if( orderDragTool == null ){
                orderDragTool = new OrderPopup(this, getChart().getFrame());
                orderDragTool.init();
            }
            orderDragTool.show(_e, getOrder());
            return;
        }
        // The marker menu uses the hover fields cached by the last updateSelection and does not
        // recompute them.
        if( !hasSelection() ){
            return;
        }

        // Only an internal series is passed as the series argument. A non-internal series reaches
        // the menu through popupInfo instead.
        LineSeries internalSeries = this.series != null &&
                                 this.series.getSettings().isInternal() ?
                                     this.series : null;

        new MarkerContextMenu(getChart(), this, _e, _plotBounds,
                                     marker,
                                     getPlotState().getArrowEnd(), highLowItem,
                                     internalSeries, popupInfo,
                                     getChartState().isSelected()).show(_e.getComponent(),
                                                               _e.getX(),
                                                               _e.getY());
    }

    /**
     * Any cached hover item is enough. A selected region counts only while the plot area reports
     * at least one selected item.
     */
    private boolean hasSelection()
    {
        if( marker != null ||
            highLowItem != null ||
            this.series != null ||
            this.popupInfo != null ){
            return true;
        }
        if( getChartState().isSelected() ){
            return getChart().getPlotArea().getSelectedCount() > 0;
        }
        return false;
    }

    private void initState(){ this.setState(this.getIdleState());  }

    /** A drag state finished: back to the idle state. */
    @Override
    public void release(){ initState(); }

    /**
     * These accessors write the fields directly, bypassing updateSelection, so they never set the
     * change flag.
     */
    static OrderGroup getPendingOrder(ChartToolHandler h){ return h.pendingOrder; }

    static void setPendingOrder(ChartToolHandler h, OrderGroup group){ h.pendingOrder = group; }

    static ChartOrder getHoveredOrder(ChartToolHandler h){ return h.hoveredOrder; }

    static void setHoveredOrder(ChartToolHandler h, ChartOrder order){ h.hoveredOrder = order; }

    static TwsChartMarker getMarker(ChartToolHandler h){ return h.marker; }

    static void setMarker(ChartToolHandler h, TwsChartMarker marker){ h.marker = marker; }

    static void setHighLowItem(ChartToolHandler h, HighLowDataItem item){ h.highLowItem = item; }

    static void setSeries(ChartToolHandler h, LineSeries series){ h.series = series; }

    static void setPopupInfo(ChartToolHandler h, ColorSetting info){ h.popupInfo = info; }

    static SelectionState getChartStateOf(ChartToolHandler h){ return h.getChartState(); }

    static DragAction getArrowTool(ChartToolHandler h){ return h.arrowTool; }

    /**
     * Plain assignment: neither the old state nor the new one is notified of the switch.
     */
    private void setState(ChartMouseState _state){ this.activeState = _state; }
}
