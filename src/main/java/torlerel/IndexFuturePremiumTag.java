/*
 * Tag offered only for index positions and accepted for any context. The leading big-endian double
 * of each payload becomes the sink's index premium.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jfix.PositionType2;

import jutils.Log;

class IndexFuturePremiumTag extends TorleRelTag {
   IndexFuturePremiumTag() {
      super( 162, "Index Future Premium");
   }

   @Override
   public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
      return( true);
   }

   @Override
   public boolean isAvailable(PositionType2 type) {
      return( type == PositionType2.INDEX);
   }

   @Override
   public int parse( int tickValue, byte [] extension, MarketDataSink cont, int contractId) {
      DataInputStream stream = new DataInputStream( new ByteArrayInputStream( extension));
      try {
         cont.setIndexPremium( stream.readDouble());
      } catch( IOException e) {
         Log.warn( "Index premium parse error");
      }
      // The sink is notified even when the read failed; in that case this call has not changed the
      // premium.
      cont.notifyUpdate();
      return( NO_RESULT );
   }
}
