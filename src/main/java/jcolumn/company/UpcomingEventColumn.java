/*
 * Shows the name of a row's upcoming company calendar event. It sorts with an EventComparator
 * instead of the base CalendarComparator.
 */
package jcolumn.company;

import java.util.Comparator;

import jclient.CompanyCalendar;
import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;
import jcolumn.sort.SortSpec;

import trader.common.tag.TagLabels;

/**
 * Upcoming Company event column
 */
public class UpcomingEventColumn extends CompanyCalendarColumn {

    public UpcomingEventColumn() {
        super(740, 1600);
    }

    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, getColumnId());
        header = TagLabels.UPCOMING_EVENT.text();
        tooltip = TagLabels.UPCOMING_EVENT_TIP.text();
    }

    /**
     * Returns the calendar name rather than a formatted time. While reversed is false, a null
     * context or calendar gives null.
     */
    @Override
    public Object getDisplayValue(TableRow row) {
        boolean flag = reversed==true;
        OrderContext order = row.getContext();
        if (!flag && order == null) {
            return null;
        }

        CompanyCalendar event = order.getMarketData().getCompanyCalendar();
        if (!flag) {
            if (event == null) {
                return null;
            }
            event = order.getMarketData().getCompanyCalendar();
        }

        return event.getCalendarName();
    }

    /**
     * Every row gets Long.MIN_VALUE, so this column supplies no event time.
     */
    @Override
    public long getTimestamp(TableRow row) {
        return Long.MIN_VALUE;
    }

    /**
     * While reversed is false, an EventComparator is built once and reused for all sort
     * directions. While reversed is true, the field is returned as it stands, which is null if it
     * was never built.
     */
    @Override
    public Comparator getComparator(SortSpec sortDirection) {
        Comparator result = comparator;

        boolean flag = reversed==true;
        if (flag ? false: (comparator == null)) {
            comparator = new EventComparator(this);
        }
        
        result =  comparator;

        return result;
    }
}
