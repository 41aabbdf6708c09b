/*
 * Scrollbar model over chart time in which integer units map to milliseconds by a scale, measured
 * from the chart's start time with time gaps removed. On chart changes under an auto-ranging time
 * axis, updateRange recomputes the scale and the thumb. stateChanged converts the thumb back to
 * start and end times and sends them to a time range listener. While applyRange calls stateChanged
 * directly, the adjusting flag makes updateRange return at once.
 */
package com.ib.chart.charting.gui;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.event.ChartChangeListener;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.rendering.ChartRenderer;

import solleza.settings.HmdsSettings;

public class TimeScrollModel
        extends DefaultBoundedRangeModel
        implements ChartChangeListener,
        ChangeListener {
    /**
     * Largest span the scroll range may cover, five sevenths of the configured maximum duration;
     * isWithinLimit compares against it.
     */
    private static final long maxDuration = Math.round(HmdsSettings.MAX_DURATION.getValue() * 5L / 7.0);
    /**
     * Fixed size of the model's range in units. updateRange divides the view span by this same
     * number, so a span of 7,158,278,820 ms gives a scale of 10 ms per unit.
     */
    public static final int FULL_RANGE = 715827882;
    private final ChartRenderer renderer;
    private final ChartContext2 chart;
    // Milliseconds represented by one unit of the model
    private double scale;
    /**
     * Set by resetRange so that the next stateChanged takes its times from the data range or the
     * fixed span rather than from the thumb; stateChanged always clears it.
     */
    private boolean userAdjusting;
    private boolean adjusting;
    /**
     * Whether the view follows the newest data. It starts true and is recomputed by each
     * thumb-driven stateChanged.
     */
    private boolean atEnd;
    private final TimeRangeListener primaryAxis;
    private final TimeRangeListener secondaryAxis;

    public TimeScrollModel(ChartRenderer chartRenderer, ChartContext2 chartContext2) {
        super(0, FULL_RANGE, 0, FULL_RANGE);
        scale = 1.0;
        atEnd = true;
        primaryAxis = new ScrollTimeRangeListener(this);
        secondaryAxis = new FixedTimeRangeListener(this);
        renderer = chartRenderer;
        chart = chartContext2;
    }

    public void chartChanged(ChartChangeEvent chartChangeEvent) {
        renderer.invalidate();
        // Every chart change invalidates the renderer, but the range is recomputed only when a
        // time axis exists, the time scale is not manual and the axis auto-ranges.
        if (renderer.getTimeAxis() == null || chart.getSettings().getTimeScale().isManual() || !renderer.getTimeAxis().isAutoRange()) {
            return;
        }
        updateRange();
    }

    public void stateChanged(ChangeEvent changeEvent) {
        long totalRange = this.getTotalRange();
        int extent = this.getExtent();
        // A zero view start or an empty extent sends no times.
        if (this.getViewStart() == 0L) {
            return;
        }
        if (extent == 0) {
            return;
        }
        this.renderer.invalidate();
        int value = this.getValue();
        long start;
        long end;
        if (this.userAdjusting && !this.chart.isPaused() && !this.isFixed()) {
            // Example: with a fixed span of 3,600,000 ms, the window ends at the adjusted end and
            // starts one hour before it.
            if (this.chart.getFixedSpan() != 0L) {
                end = this.getAdjustedEnd();
                start = end - this.chart.getFixedSpan();
            } else {
                start = this.getViewStart();
                end = start + totalRange;
            }
        } else {
            // Example: a value of 100 and an extent of 50 at scale 10 give positions 1,000 and
            // 1,500 ms, which without gaps are simply added to the view start.
            start = this.toTime(Math.round(value * this.scale));
            end = this.toTime(Math.round((value + extent) * this.scale));
            long viewEnd = this.getViewEnd();
            long visibleDuration = this.chart.getVisibleDuration();
            // A thumb end within one visible duration of the view end snaps to the view end, and
            // the start shifts by the same amount to keep the width.
            this.atEnd = !this.userAdjusting && end >= viewEnd - visibleDuration;
            if (this.atEnd) {
                double previousEnd = end;
                end = viewEnd;
                if (!this.isFixed()) {
                    start = (long) (start + (end - previousEnd));
                }
            }
        }
        if (start < end) {
            this.selectAxis().rangeChanged(start, end, this.atEnd);
        }
        this.userAdjusting = false;
    }

    private TimeRangeListener selectAxis() {
        return !this.isFixed() ? this.primaryAxis : this.secondaryAxis;
    }

    public int getVisibleExtent() {
        return (int) (this.chart.getVisibleDuration() / this.scale);
    }

    public void resetRange() {
        this.userAdjusting = true;
        this.setMinimum(0);
        this.setMaximum(FULL_RANGE);
        // Example: a full-width thumb is placed at value 0 by applyRange, which also runs
        // stateChanged directly.
        if (this.getExtent() != FULL_RANGE) {
            this.applyRange(FULL_RANGE);
        }
    }

    public boolean isWithinLimit(int n) {
        // Example: 1,000 units at scale 10 is 10,000 ms, which is allowed only if it does not
        // exceed maxDuration.
        long duration = Math.round(n * this.scale);
        return duration <= TimeScrollModel.maxDuration;
    }

    public boolean isAtEnd() {
        return this.atEnd;
    }

    public void refresh() {
        this.fireStateChanged();
    }

    private boolean isFixed() {
        return false;
    }

    private void updateRange() {
        if (this.adjusting) return;
        if (!this.chart.isDataLoaded()) return;
        long viewStart = this.getViewStart();
        long adjustedEnd = this.getAdjustedEnd();
        long minTime = this.getMinTime();
        long maxTime = this.getMaxTime();
        if (ChartContext2.isEmptyRange(viewStart, adjustedEnd)) return;
        double span = Math.abs(adjustedEnd - viewStart);
        long dataRange = maxTime - minTime;
        // The model is detached so that its own property changes do not trigger stateChanged;
        // every return after this point re-adds it.
        this.removeChangeListener(this);
        int extent = this.getExtent();
        double newScale = span / 7.15827882E8;
        if (this.scale != newScale) {
            this.scale = newScale;
        }
        // When the view span fits within the data range, the thumb resets to cover everything.
        if (span <= dataRange) {
            this.resetRange();
            this.addChangeListener(this);
            return;
        }
        int value = this.getValue();
        long visibleDuration = this.chart.getVisibleDuration();
        // The view stops counting as at the end when the last data falls earlier than the adjusted
        // end minus the larger of 30 seconds and the visible duration.
        long endThreshold = adjustedEnd - Math.max(30000L, visibleDuration);
        if (maxTime < endThreshold) {
            this.atEnd = false;
        }
        boolean follow;
        // A thumb within one unit of the maximum on an unpaused chart counts as following the end.
        if (!this.chart.isPaused() && FULL_RANGE - value - extent <= 1) {
            follow = true;
        } else {
            follow = maxTime >= adjustedEnd - visibleDuration || this.atEnd;
        }
        // Example: a data range of 3,600,000 ms at scale 1,000 gives a width of 3,600 units, and
        // data starting 600,000 ms after the view start gives a start of 600.
        int visibleUnits = (int) Math.round(dataRange / this.scale);
        long startUnits = Math.round((minTime - viewStart) / this.scale);
        if (this.chart.isFollowingEnd() || follow) {
            if (this.chart.getSettings().isAutoScroll() && this.isFixed()) {
                this.chart.setAutoFit(false);
            }
            // Both branches pin the thumb's end to the maximum. When the data ends more than 10 ms
            // before the adjusted end, applyRange also runs stateChanged.
            if (maxTime + 10L < adjustedEnd) {
                this.applyRange(visibleUnits);
            } else if (this.isFixed()) {
                this.setRangeProperties((int) startUnits, visibleUnits, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
                this.chart.setRestorePosition(false);
            } else {
                this.setRangeProperties(this.getMaximum() - visibleUnits, visibleUnits, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
            }
        } else {
            this.setRangeProperties((int) startUnits, visibleUnits, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
            this.chart.setRestorePosition(false);
        }
        this.addChangeListener(this);
    }

    public boolean isDataPending() {
        return this.chart.isDataLoaded();
    }

    private long getTotalRange() {
        return this.getMaxTime() - this.getMinTime();
    }

    private long getMinTime() {
        // Earliest data time with the gaps between the view start and it removed. When the data
        // begins at or before the view start, the view start is used.
        long time = Math.round(this.chart.getDataStart());
        if (time > this.getViewStart()) {
            return time - this.getIndexOffset(time);
        }
        return this.getViewStart();
    }

    private long getMaxTime() {
        long time = Math.round(this.chart.getDataEnd());
        return time - this.getIndexOffset(time);
    }

    private long getIndexOffset(long time) {
        // Total gap time from the view start to just before the given time, or zero when there is
        // no gap information.
        TimeGaps gaps = this.chart.getTimeGaps();
        if (gaps == null) {
            return 0L;
        }
        return gaps.getGapDuration(this.getViewStart(), time - 1L);
    }

    private long getBaseOffset(long time) {
        TimeGaps gaps = this.chart.getTimeGaps();
        if (gaps == null) {
            return 0L;
        }
        return gaps.getGapDuration(gaps.getOrigin(), time - 1L);
    }

    public long toTime(long position) {
        // With no gaps before the candidate time, the position is a plain millisecond offset from
        // the view start. Otherwise the gap table maps the gap-free offset, measured from its
        // origin, back to real time.
        long time = position + this.getViewStart();
        if (this.getIndexOffset(time) != 0L) {
            TimeGaps gaps = this.chart.getTimeGaps();
            time = gaps.toMillisecond(position + (this.getOffsetStart() - gaps.getOrigin()));
        }
        return time;
    }

    public long toPosition(long time) {
        // Example: view start 1,000 and time 5,000 with 500 ms of gaps between them give position
        // 3,500.
        return time - this.getIndexOffset(time) - this.getViewStart();
    }

    public long getViewStart() {
        return this.chart.getStartTime();
    }

    public long getViewEnd() {
        return this.chart.getEndTime();
    }

    private long getOffsetStart() {
        long time = this.chart.getStartTime();
        return time - this.getBaseOffset(time);
    }

    public long getAdjustedEnd() {
        long time = this.chart.getEndTime();
        return time - this.getIndexOffset(time);
    }

    public void scrollToTime(long time) {
        this.setValue((int) Math.round(this.toPosition(time) / this.scale));
    }

    public void scrollToTimeAligned(long time) {
        long position = Math.round(this.toPosition(time) / this.scale);
        // The thumb's end, not its start, lands on the given time.
        this.setValue((int) position - this.getExtent());
    }

    public void scrollToEnd() {
        this.setValue(this.getMaximum() - this.getExtent());
    }

    private void applyRange(int extent) {
        int value = this.getMaximum() - extent;
        this.setRangeProperties(value, extent, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
        if (this.isFixed()) {
            return;
        }
        this.adjusting = true;
        this.stateChanged(null);
        this.adjusting = false;
    }

    private void discard(Object[] values) {
    }

    static ChartContext2 modelChart(TimeScrollModel model) {
        return model.chart;
    }

    static double modelScale(TimeScrollModel model) {
        return model.scale;
    }
}
