/*
 * Delivers decoded RFQ data to a subscriber. The tag is offered for no position type and accepts
 * only RFQ-eligible contexts. The payload is decoded with the default format, and the sink's RFQ
 * buffer gets the request id of the context's RFQ subscription. Every deep-data item is then
 * passed to one subscriber from the context's RFQ set, and the decoded status is returned.
 */
package torlerel;

import java.util.Iterator;
import java.util.Set;

import jccp.DeepData;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jfix.PositionType2;

import jmdclient.DecodedResult;
import jmdclient.MessageDecoder;
import jmdclient.MessageFormat;

import jutils.Log;

import trader.action.rfq.RfqSubscriber;

public class GenericRfqTag extends TorleRelTag {
   public GenericRfqTag() {
      super( 376, "GenericRfq");
   }

   /** not available for any position type */
   @Override
   public boolean isAvailable(PositionType2 type) {
      return( false);
   }

   @Override
   public int parse( int tickValue, byte[] extension, MarketDataSink cont, int contractId) {
      boolean strict = TorleRelTag.strictMode;

      try {
         DecodedResult result = MessageDecoder.decode( extension, MessageFormat.DEFAULT);
         Set rfqRecipients = cont.getContext().getSubscriptions().getRfqSubscribers();

         // Outside strict mode, a missing or empty subscriber set drops the data but still returns
         // the decoded status.
         if( !strict) {
            if( rfqRecipients == null || rfqRecipients.size() == 0) {
               Log.info( "ignore generic rfq data: no subcriber anymore");
               return( result.getStatus());
            }
         }
         // Only one subscriber, the first the set's iterator yields, receives the items. Any
         // exception is logged as a warning and gives NO_RESULT.
         RfqSubscriber recipient = (RfqSubscriber) rfqRecipients.iterator().next();

         cont.getRfqBuffer().setRequestId( cont.getContext().getSubscriptions().getRfqSubscription().getRequestId());

         for( Iterator iterator = result.getItems().iterator(); iterator.hasNext();) {
            DeepData data = (DeepData) iterator.next();
            recipient.onRfqData( data);
         }

         return( result.getStatus());
      } catch( Exception e) {
         Log.warn( "generic rfq parse error");
      }
      return( NO_RESULT);
   }

   @Override
   public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
      boolean accepted = OrderContext.isRfqEligible(ec);
      return( accepted);
   }
}
