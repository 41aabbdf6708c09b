/*
 * Stores a single rate per tick. The first eight bytes of the payload are read as a big-endian
 * double and set on the sink. Read errors are logged, and NO_RESULT is returned either way.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jutils.Log;

public class IbRateTag extends TorleRelTag {
   public IbRateTag() {
      super( 381, "IB Rate");
   }

   @Override
   public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
      return( ( TorleRelTag.strictMode || ec != null) && ec.isIbRateEligible());
   }

   @Override
   public int parse( int tickValue, byte [] extension, MarketDataSink cont, int contractId) {
      try {
         cont.setIbRate( new DataInputStream( new ByteArrayInputStream( extension)).readDouble());
      } catch( Exception e) {
         Log.error( "IB Rate parse error", e);
      }
      return( NO_RESULT );
   }
}
