/*
 * Handles ticks for bond contexts. Each payload is decoded with the default message format, and
 * every deep-data item goes to the session's deep-data handler together with the sink's tick
 * buffer. The buffer is first stamped with the request id of this tag's subscription, and the sink
 * is notified once all items are handled.
 */
package torlerel;

import java.util.Iterator;

import jccp.DeepData;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jfix.PositionType2;

import jmdclient.DecodedResult;
import jmdclient.MessageDecoder;
import jmdclient.MessageFormat;

import jutils.Log;

public class CttTickTag extends TorleRelTag {
   public CttTickTag() {
      super( 377, "CttTickTag");
   }

   @Override
   public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
      return( ec.getType() == PositionType2.BOND);
   }

   @Override
   public int parse( int tickValue, byte [] extension, MarketDataSink cont, int contractId) {
      boolean strict = TorleRelTag.strictMode;
      try {
         // The request id is set before decoding so the items handled below land in the buffer
         // under this tag's request. If any step throws, the error is logged and NO_RESULT is
         // returned.
         cont.getTickBuffer().setRequestId( cont.getContext().getSubscriptions().findSubscription(
            this).getRequestId());
         DecodedResult result = MessageDecoder.decode( extension, MessageFormat.DEFAULT);
         for( Iterator iterator = result.getItems().iterator(); iterator.hasNext();) {
            DeepData data = ( DeepData) iterator.next();

            getSession().getDeepDataHandler().handle( cont.getContext(), data, cont.getTickBuffer());
            // In strict mode the method returns after the first item and skips the sink
            // notification.
            if( strict)
               return( result.getStatus());
         }

         cont.notifyUpdate();
         return( result.getStatus());
      } catch( Exception e ) {
         Log.error( e);
      }
      return( NO_RESULT);
   }

   @Override
   public String getDisplayValue(OrderContext ec) {
      return( "TOMSBOND");
   }
}
