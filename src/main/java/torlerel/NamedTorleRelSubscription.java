/*
 * Subscription that carries a name and a recipient set given at construction. Its requests pass
 * the name where the base class passes null, and auto-refresh is turned off. Unlike the base
 * class, it never attaches the current subscriber to the request.
 */
package torlerel;

import java.util.Set;

import jclient.OrderContext;
import jclient.RecordRequest;

public class NamedTorleRelSubscription extends TorleRelSubscription {
   private final String name;
   
   public String getName() {
      return( name);
   }
   
   public NamedTorleRelSubscription( TickSubscriptionTarget db, TorleRelTag tag, String name, Set recipients) {
      super( db, tag);
      this.name = name;
      setRecipients( recipients);
   }
      
   @Override
   public RecordRequest createRequest( OrderContext oc) {
      RecordRequest request = new RecordRequest( this, oc,
         getTag().getDisplayValue( oc),
         getTag().getLength( oc),
         getTag().getFieldType( oc),
         getTag().getCode(),
         getTag().getFormat( oc),
         oc.getExchangeCode(),
         oc.getCurrency(),
         oc.getSymbolName(),
         name, false);
      request.setAutoRefresh( false);
      return( request);
   }
}
