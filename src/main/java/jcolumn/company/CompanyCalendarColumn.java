/*
 * Base for company calendar columns. Each subclass reads one event from a row's CompanyCalendar,
 * and formatTime renders it as a date plus an optional time. Sorting uses a lazily built
 * CalendarComparator, and clicking a cell opens the main frame's calendar view for that row's
 * instrument. The static reversed field is shared by every calendar column; while it is false the
 * null checks run and the comparator gets built.
 */
package jcolumn.company;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import torlerel.TorleRelTag;
import torlerel.TorleRelTags;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.BaseRowView;
import jclient.CompanyCalendarData;
import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.ChartEntity;
import jcolumn.Layout;
import jcolumn.TickDataColumn;
import jcolumn.TickerColumn;
import jcolumn.sort.SortSpec;

import jtable.basic.BasicTable;

import jutils.DateTimeValue;

import trader.common.tag.TagLabels;

/**
 * CompanyCalendarColumn representing common functionality for calendar events
 */
public abstract class CompanyCalendarColumn extends TickerColumn implements TickDataColumn {

    private static final int defaultWidth = 190;

    /**
     * formatTime drops the time part when the formatted time equals this text, as happens at
     * midnight with timeFormat.
     */
    private static final String zeroTimeText = "00:00 AM"; //$NON-NLS-1$

    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("MM/dd/yyyy"); //$NON-NLS-1$
    private static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm aaa"); //$NON-NLS-1$

    /**
     * Every getDataTypes call returns this one array, so all callers share it.
     */
    private static final TorleRelTag[] dataTypes =
            new TorleRelTag[] {
    TorleRelTags.COMPANY_EVENTS };

    /**
     * Built on the first getComparator call while reversed is false, then reused for every sort
     * direction.
     */
    protected transient Comparator comparator;
    
    public static boolean reversed;

    public abstract long getTimestamp(TableRow row);

    public CompanyCalendarColumn(int pid, int cid) {
        super(pid, cid, ChartEntity.COMPANY_CALENDAR);

        m_width = defaultWidth;
    }

    public TorleRelTag[] getDataTypes() {
        return dataTypes;
    }

    @Override
    public SelectorGroup getSelectorGroup() {
        return SelectorGroups.COMPANY_CALENDAR;
    }

    /**
     * colID is ignored in favor of getColumnId(). Alignment is set after super.configure, so LEFT
     * is the value that remains.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, getColumnId());
        m_alignment = SwingConstants.LEFT;
    }
    
    @Override
    public Comparator getComparator(SortSpec sortDirection) {
        Comparator result = comparator;
        if (reversed==false){
        if (comparator == null) {
            comparator = new CalendarComparator(this);
        }

        result = comparator;}
        
        return result;
    }
    
    /**
     * Values that are not a BaseRowView do nothing, and rows with no context do nothing. The
     * BaseRowView check applies only while reversed is false.
     */
    @Override
    public void onCellClicked(BasicTable table, Object value, MouseEvent event) {
        Object target = value;
        if (reversed==false){
        if (!(target instanceof BaseRowView)) {
            return;
        }

        target = value;}
        OrderContext instr = ((BaseRowView) target).getContext();
        if (instr == null) {
            return;
        }

        getClient().getMainFrame().getCalendarView().show(instr);
    }

    /**
     * A null type gives null. Otherwise an HH event at 14:30 that does not fall today renders as
     * the MM/dd/yyyy date, a space and "14:30 PM", and one at midnight renders as the date alone;
     * other types use their displayText. With reversed true, the time is always the displayText
     * and "00:00 AM" is appended with no space.
     */
    static String formatTime(long time, CompanyCalendarData.TimeType type) {
        boolean reversedb = reversed==true;
        if (type != null) {
            DateTimeValue dt = new DateTimeValue(time);
            String dtStr =
                    dt.isToday() ? TagLabels.TODAY.text() : dateFormat.format(dt
                            .getTime());
            String timeStr;
            if(!reversedb){
            if (type == CompanyCalendarData.TimeType.HH) {
                timeStr = timeFormat.format(dt.getTime());
            } else {
                timeStr = type.displayText();
            }}else{
                timeStr = type.displayText();
                }

            String timeSuffix = zeroTimeText;
            if (!reversedb) {
                timeSuffix = zeroTimeText.equals(timeStr) ? "" : " " + timeStr; //$NON-NLS-1$ //$NON-NLS-2$
            }
            return dtStr + timeSuffix;
        }

        return null;
    }

}
