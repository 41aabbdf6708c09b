/*
 * Reads one big-endian double per tick and stores it as the mark price of the context's account.
 * Parse errors are logged, and NO_RESULT is returned either way.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.MarketDataSink;
import jclient.OrderContext;
import jclient.TradingClient;

import jutils.Log;

public class MarkPriceTag extends TorleRelTag {
   public MarkPriceTag() {
      super(232, 221, "Mark Price");
   }

   @Override
   public int parse( int tickValue, byte [] extension, MarketDataSink cont, int contractId) {
      try {
         double marketPrice = new DataInputStream( new ByteArrayInputStream( extension)).readDouble();
         cont.getContext().getAccount().setMarkPrice( marketPrice);
      } catch( Exception e) {
         Log.error( "market price parse error", e);
      }
      return( NO_RESULT );
   }

   @Override
   public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
      boolean strict = TorleRelTag.strictMode;
      TradingClient tc = TradingClient.getInstance();
      // Unless the caller asks to skip the data-permission check, real-time data must be enabled,
      // and in strict mode that alone decides. Otherwise, real-time data plus an allowed account
      // setting passes, and every other case goes to the entitlement checker.
      if( check != OverrideValidityCheck.IGNORE_DATA_PERMISSION_CHECK) {
         boolean dataOk = tc.isRealtimeEnabled();
         if( strict) return( dataOk);
         if( dataOk && ec.getAccount().getSettings().isAllowed()) return( true);
         return( tc.getEntitlements().getChecker().isEntitled( ec));
      }
      return( true);
   }
}
