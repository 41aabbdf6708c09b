package torlerel;

import jclient.OrderContext;
import jclient.RecordRequest;

import jutils.GlobalFlags;

class IndexFuturesSubscription extends TorleRelSubscription {
   public IndexFuturesSubscription( TickSubscriptionTarget db, TorleRelTag tag) {
      super( db, tag);
   }
   
   @Override
   public RecordRequest createRequest( OrderContext oc) {
      boolean strict = TorleRelTag.strictMode;
      // The cast holds because only IndexValueByFuturesTag creates this subscription; its index
      // parameters take the name slot.
      RecordRequest request = new RecordRequest( this, oc,
              getTag().getDisplayValue( oc),
              getTag().getLength( oc),
              getTag().getFieldType( oc),
              getTag().getCode(),
              getTag().getFormat( oc),
              oc.getExchangeCode(),
              oc.getCurrency(),
              oc.getSymbolName(),
             ((IndexValueByFuturesTag) getTag()).getIndex().getParams(), false);
      request.setAutoRefresh( false);
      // When GlobalFlags.enabled is set, the shared strictMode is written back as it was read, so a
      // request leaves the mode of every tag unchanged.
      if( GlobalFlags.enabled) {
         TorleRelTag.strictMode = strict;
      }
      return( request);
   }
}
