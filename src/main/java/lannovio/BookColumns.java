/*
 * Assembles the book window's column set: bid and ask price columns, each with its layout set to
 * null, then the market-depth bid and ask columns, added in that order.
 */
package lannovio;

import lannovio.columns.MktDepthAskColumn;
import lannovio.columns.MktDepthBidColumn;

import jclient.TradingClient;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.Columns;

public class BookColumns extends Columns
{
  BookColumns(TradingClient tc)
  {
    Column bidPriceColumn = new BidPriceColumn();
    bidPriceColumn.setLayout(null);
    add(bidPriceColumn);
    Column askPriceColumn = new AskPriceColumn();
    askPriceColumn.setLayout(null);
    add(askPriceColumn);
    add(new MktDepthBidColumn());
    add(new MktDepthAskColumn());
  }
}
