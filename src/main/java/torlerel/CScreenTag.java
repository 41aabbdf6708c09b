/*
 * Tag for screen data. It accepts only an order context that has screen data. Each payload is
 * handed to a DoubleStreamReader, which reads it into the sink, and the tag always reports
 * NO_RESULT.
 */
package torlerel;

import feature.cscreen.DoubleStreamReader;

import jclient.MarketDataSink;
import jclient.OrderContext;

public class CScreenTag extends TorleRelTag {
  public CScreenTag() {
    super( 166, "CScreen");
  }

  @Override
  public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
    return( ec.getScreenData() != null);
  }

  @Override
  public int parse( int tickValue, byte[] extension, MarketDataSink cont, int contractId) {
    new DoubleStreamReader( extension).read( cont);
    return( NO_RESULT);
  }

  @Override
  public String getDisplayValue(OrderContext ec) {
    return( "MIBSX");
  }
}
