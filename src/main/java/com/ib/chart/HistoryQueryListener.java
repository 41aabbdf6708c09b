/*
 * Callbacks a HistoryQuery uses to report response data, normal completion, or failure with a
 * message.
 */
package com.ib.chart;

import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;

public interface HistoryQueryListener {
   void onData(ResponseHeader header, ResultSet results);

   void onFinished(HistoryQuery query);

   void onFailed(HistoryQuery query, String message);
}
