/*
 * Shows and timestamps a row's next earnings event, using the next end time and next end type of
 * its CompanyCalendar.
 */
package jcolumn.company;

import jclient.CompanyCalendar;
import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import trader.common.tag.TagLabels;

/**
 * Company upcoming earnings column
 */
public class UpcomingEarningsColumn extends CompanyCalendarColumn {

    public UpcomingEarningsColumn() {
        super(742, 1602);
    }
    
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        // The labels are set after the base configure, which fixes the id and the left alignment.
        super.configure(model, tradingParams, getColumnId());
        header = TagLabels.UPCOMING_EARNINGS.text();
        tooltip = TagLabels.UPCOMING_EARNINGS_TIP.text();
    }

    /**
     * While reversed is false, a missing context or calendar gives null. Otherwise the next end
     * time goes through formatTime with the next end type, which is read by a second
     * getCompanyCalendar call.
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

        return formatTime(event.getNextEndTime(), order.getMarketData().getCompanyCalendar().getNextEndType());
    }

    /**
     * While reversed is false, a missing context or calendar gives Long.MIN_VALUE. The ternary
     * condition is the same test as !flag && order == null.
     */
    @Override
    public long getTimestamp(TableRow row) {
        boolean flag = reversed==true;
        OrderContext order = row.getContext();
        if (flag ? false : (order == null)) {
            return Long.MIN_VALUE;
        }

        CompanyCalendar event = order.getMarketData().getCompanyCalendar();
        if (!flag) {
            if (event == null) {
                return Long.MIN_VALUE;
            }
            event = order.getMarketData().getCompanyCalendar();
        }
        return event.getNextEndTime();
    }
}
