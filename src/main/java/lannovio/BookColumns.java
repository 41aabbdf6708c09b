package lannovio;

import lannovio.columns.MktDepthAskColumn;
import lannovio.columns.MktDepthBidColumn;

import jclient.TradingClient;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

public class BookColumns extends Columns
{
  /**
   * Column order follows the add order: bid price, ask price, depth bid, depth ask.
   */
  BookColumns(TradingClient tc)
  {
    Column localColumn = new BidPriceColumn();
    localColumn.setLayout((Layout) null);
    add(localColumn);
    Column localColumn1 = new AskPriceColumn();
    localColumn1.setLayout((Layout) null);
    add(localColumn1);
    add(new MktDepthBidColumn());
    add(new MktDepthAskColumn());
  }
}
