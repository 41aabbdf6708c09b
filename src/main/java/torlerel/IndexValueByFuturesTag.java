/*
 * Tag bound to one IndexSpec. Each payload becomes a LinearTransform, stored in the sink's index
 * values under the spec's key, and then the sink is notified. The tag accepts only futures
 * contexts and is offered for no position type. It supplies an IndexFuturesSubscription, so the
 * spec's parameters travel with the request.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jfix.PositionType2;

import jutils.Log;

import optionmodel.order.IndexSpec;

public class IndexValueByFuturesTag extends TorleRelTag {
   private final IndexSpec index;
   public IndexSpec getIndex() {
      return( index);
   }
   
   public IndexValueByFuturesTag( IndexSpec index) {
      super( 266, "Index Value by Futures");
      this.index = index;
   }

   @Override
   public boolean isAvailable(PositionType2 type) {
      return( false);
   }

   @Override
   public int parse( int tickValue, byte [] extension, MarketDataSink cont, int contractId) {
      try {
         DataInputStream stream = new DataInputStream( new ByteArrayInputStream( extension));
         // The payload holds two big-endian doubles, slope then offset. For example, a=2.0 and
         // b=5.0 map y to 2y+5, which LinearTransform.inverse undoes. Any read failure is logged
         // and nothing is stored.
         double a = stream.readDouble();
         double b = stream.readDouble();
         Log.info( "Fut Prem:" + index.getLabel() + " a="+a+" b=" + b + " params:" + index.getParams());
         cont.getIndexValues().put( index.getKey(), new LinearTransform( a, b));
         cont.notifyUpdate();
      } catch( Exception e) {
         Log.error( "market price parse error", e);
      }
      return( NO_RESULT );
   }

   @Override
   public TorleRelSubscription createSubscription( TickSubscriptionTarget db) {
      return( new IndexFuturesSubscription( db, this));
   }
   
   @Override
   public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
      return( ec.getType() == PositionType2.FUTURE);
   }
}
