/*
 * Shows and timestamps a row's most recent analyst meeting, using the prior ask time and prior ask
 * type of its CompanyCalendar.
 */
package jcolumn.company;

import jclient.CompanyCalendar;
import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import trader.common.tag.TagLabels;

/**
 * Recent Company Analyst Meeting event column
 */
public class RecentAnalystMeetingColumn extends CompanyCalendarColumn {

    public RecentAnalystMeetingColumn() {
        super(746, 1606);
    }

    /**
     * The labels are set after the base configure, which fixes the id and the left alignment.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, getColumnId());
        header = TagLabels.RECENT_ANALYST_MEETING.text();
        tooltip = TagLabels.RECENT_ANALYST_MEETING_TIP.text();
    }

    /**
     * While reversed is false, a missing context or calendar gives null. Otherwise the prior ask
     * time goes through formatTime with the prior ask type, which is read by a second
     * getCompanyCalendar call.
     */
    @Override
    public Object getDisplayValue(TableRow row) {
        boolean flag = reversed==true;
        OrderContext order = row.getContext();
        if (!flag && order == null) {
            return null;
        }

        CompanyCalendar event = order.getMarketData()
                .getCompanyCalendar();
        if (!flag) {
            if (event == null) {
                return null;
            }
            event = order.getMarketData().getCompanyCalendar();
        }

        return formatTime(event.getPriorAskTime(), order.getMarketData()
                .getCompanyCalendar().getPriorAskType());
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

        CompanyCalendar event = order.getMarketData()
                .getCompanyCalendar();
        if (!flag) {
            if (event == null) {
                return Long.MIN_VALUE;
            }
            event = order.getMarketData().getCompanyCalendar();
        }
        return event.getPriorAskTime();
    }


}
