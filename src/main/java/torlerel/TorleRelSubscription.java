/*
 * Market-data subscription for one tag on one tick-subscription target. onData passes incoming
 * data to the tag's decode, with the sink and contract id of the target's order context, and then
 * runs the tag's restriction check against that context. createRequest builds the RecordRequest
 * that asks for the tag. Only regular top-of-book subscriptions are taken on; deep and snapshot
 * ones are logged and refused.
 */
package torlerel;

import jccp.MarketDataType;

import jclient.MarketDataSubscriber;
import jclient.OrderContext;
import jclient.RecordRequest;
import jclient.MarketDataRequest;

import jmdclient.IMktDataRecipient;
import jmdclient.MarketDataSubscription;

import jutils.Log;

public class TorleRelSubscription extends MarketDataSubscription {
   private final TickSubscriptionTarget sourceDb;
   protected TickSubscriptionTarget getSubscriptionDb() {
      return( sourceDb);
   }

   private final TorleRelTag tag;
   public TorleRelTag getTag() {
      return( tag);
   }

   @Override
   public int getTickType() {
      return( tag.getCode());
   }

   // The id of the request this subscription answers; the tick type until one is set.
   private int requestId = -1;

   public int getRequestId() {
      // For example, a tag whose code is 166 reports request id 166 until setRequestId stores
      // another value.
      return( requestId == -1 ? tag.getCode() : requestId);
   }

   public void setRequestId( int requestId) {
      this.requestId = requestId;
   }

   /** The recipients of the subscription's data. */
   public java.util.Set getSubscribers() {
      return( getRecipients());
   }

   public int getSubscriberCount() {
      return( getRecipients().size());
   }

   public boolean checkValidity( OrderContext contract) {
      return( tag.isRestricted( contract));
   }

   public TorleRelSubscription( TickSubscriptionTarget db, TorleRelTag tag) {
      this.tag = tag;
      this.sourceDb = db;
   }

   @Override
   public int onData( int tickType, byte[] extension) {
      int status = tag.decode( tickType, extension, sourceDb.getOrderContext().getSink(),
         sourceDb.getOrderContext().getConId());
      // The boolean result is discarded; the call is made for its effects. For example, the
      // fundamentals tag copies stored ratios onto the sink here.
      checkValidity( sourceDb.getOrderContext());
      return( status);
   }

   // type '1' is a regular subscription, '3' a snapshot
   @Override
   public void onSubscribe( char type, int serviceTypeId, MarketDataSubscriber subscriber,
         IMktDataRecipient.DataSource source) {
      if( type == '1') {
         MarketDataType result = MarketDataRequest.toMarketDataType( serviceTypeId);
         // A non-top type returns before subscribe, so the subscribed flag is set only after
         // subscribe returns for a top-of-book request.
         if( result != MarketDataType.TOP) {
            Log.warn( "Error: don't subscribe to deep market data for gen tick");
            return;
         }
         subscribe( subscriber);
         setSubscribed( true);
      } else if( type == '3') {
         Log.warn( "Error: don't subscribe to snapshot market data for gen tick");
      }
   }

   public RecordRequest createRequest( OrderContext oc) {
      RecordRequest request = new RecordRequest( this, oc, tag.getDisplayValue( oc), tag.getLength( oc),
         tag.getFieldType( oc), tag.getCode(), tag.getFormat( oc), oc.getExchangeCode(),
         oc.getCurrency(), oc.getSymbolName(), null, false);
      request.setAutoRefresh(false);
      // A subscriber is attached only when the request lacks a subscription and this object is
      // subscribed; otherwise the request is returned as built.
      if( request.getSubscription() == null && isSubscribed()) {
         request.setSubscriber( getSubscriber());
      }
      return( request);
   }

   @Override
   public String toString() {
      // The text has the form: tag name, subscribed state, status and context label, separated by
      // spaces.
      String status = isSubscribed() ? "subscribed" : "not subscribed";
      return(
         tag.getName() + " " +
         status + " " + getStatus() + " " +
         sourceDb.getOrderContext().getLabel());         
   }
}
