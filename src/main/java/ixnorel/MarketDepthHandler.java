package ixnorel;

import jclient.Permission;
import jclient.TradingClient;

/**
 * Handles client request for market depth data.
 */
public class MarketDepthHandler implements Permission, java.util.Observer {
   private jclient.OrderContext security;
   private int tickerId;
   private ClientSession session;
   /**
    * Stays false until the full book has been sent. Attach and halt reset it, so the next update
    * resends the whole book.
    */
   private boolean bookSent;

   /**
    * Rows per side sent to the client; updates at or below this row are dropped.
    */
   private int maxDepth;

   /**
    * Main depth subscription this handler observes and holds a permission on.
    */
   private jclient.DeepRecordSubscription depthSubscription;

   public jclient.OrderContext getSecurity() {
      return security;
   }

   /**
    * @param session client session
    * @param tickerId ticker id of the request
    * @param maxDepth number of book rows to send
    */
   MarketDepthHandler(ClientSession session, int tickerId, int maxDepth){
        this.session = session;
        this.tickerId = tickerId;
        this.maxDepth = maxDepth;
   }

   public void onSubscriptionUpdate(jclient.SubscriptionBase subscription, Integer code) {
      jclient.DeepRecordSubscription deepSubscription = (jclient.DeepRecordSubscription) subscription;
      if (deepSubscription == null || code == null)
         return;
      // After a halt, the first update of any other code sends the full book instead of changes.
      if (code == jclient.DeepRecordSubscription.CODE_UNSUBSCRIBE)
         sendHaltedMessage();
      else if (!bookSent) {
         sendInitialBook(deepSubscription);
         bookSent = true;
      } else if (code == jclient.DeepRecordSubscription.CODE_DATA)
         sendBookUpdates(deepSubscription);
   }

   /** An event of the depth subscription (those for non-API observers only are skipped). */
   public void update(java.util.Observable subscription, Object event) {
      jclient.SubscriptionBase.SubscriptionEvent e = (jclient.SubscriptionBase.SubscriptionEvent) event;
      // the book was refused (no more depth subscriptions): the request ends with the API's error
      if (e.getCode() == jclient.DeepRecordSubscription.CODE_REFUSED) {
         session.cancel(tickerId);
         session.sendError(tickerId, ApiError.DEPTH_LIMIT);
      } else if (e.getScope() == jclient.DeepRecordObservable.Scope.ALL)
         onSubscriptionUpdate(e.getSource(), e.getCode() == 10 ? jclient.DeepRecordSubscription.CODE_UNSUBSCRIBE
               : e.getCode() == 13 ? jclient.DeepRecordSubscription.CODE_DATA : jclient.DeepRecordSubscription.CODE_SUBSCRIBE);
   }

   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("EMktDepth::[");
      sb.append("m_tickerId=").append(tickerId);
      // Needs attach to have run first, since security is read without a null check.
      sb.append("m_deepBook=").append(security.getDeepBook().toString()).append("}]");
      return sb.toString();
   }

   /**
    * Creates subscription to market depth data, attaches self as listener.
    */
   void attach(jclient.DeepRecordSubscription subscription, Object client) {
      // The client must be a TradingClient, or the cast throws.
      TradingClient tc = (TradingClient) client;


      // Attach to the security depth book
      security = subscription.getContract();
      bookSent = false;
      depthSubscription = subscription;
      subscription.addObserver(this);

      // The external book is used only when both the depth setting and the feature flag are
      // enabled.
      if (TradingClient.getInstance().getSettings().getDepthSettings().getConfig().isExternalBookEnabled()
            && TradingClient.getInstance().getFeatureSelector().isEnabled(feature.selector.FeatureFlag.EXTERNAL_DEPTH)) {
            jclient.DeepRecordSubscription mdSubscription = null;
            // The class-wide lock makes concurrent attaches for the same contract share one
            // external subscription.
            synchronized (ClientSession.class) {
               // create the extra depth subscription only once per contract
               mdSubscription = subscription.getContract().getDepthSubscription();
               if (mdSubscription == null) {
                  mdSubscription = new ExternalDepthSubscription(this, subscription.getContract());
                  security.setDepthSubscription(mdSubscription);
               }
            }
            mdSubscription.addPermission(this, tc);        }

      // The handler holds a permission on the main subscription, and also on the external one when
      // it is used.
      subscription.addPermission(this, tc);
   }

   /**
    * Detaches self from market depth data feed.
    */
   void detach() {
        final jclient.DeepRecordSubscription main = depthSubscription;
        if (main != null) {
           main.deleteObserver(this);
           release(main);
           depthSubscription = null;
        }
        // Nothing more to detach if attach never ran or the contract's depth book is the main one.
        if ((security == null) || (!security.hasDeepBook()) || security.getDeepBook() == main) {
          return;
        }
        security.getDeepBook().removeListener(this);

        jclient.DeepRecordSubscription marketDepthSubscription = security.getDepthSubscription();
        if (marketDepthSubscription == null)
           return;

        release(marketDepthSubscription);
   }

   private void release(jclient.DeepRecordSubscription subscription) {
        subscription.removePermission(this);

        // Removing the last permission clears the record, and the check it schedules unsubscribes
        // (other handlers keep it alive).
        if (subscription.permissionCount() == 0) {
           subscription.cleanRecord();
        }
   }

   /**
    * Send halted message.
    *
    */
   private void sendHaltedMessage() {
      session.log("Sending client [" + session.getClientId() + "] mkt depth halted message.", 4);
      session.sendError(tickerId, ApiError.DEPTH_HALTED);
      bookSent = false;
   }

   /**
    * Sends the complete book up to the maximum depth.
    */
   private void sendInitialBook(jclient.DeepRecordSubscription deepSubscription) {

      session.log("Initial client [" + session.getClientId() + "] request - sending the complete book.", 4);

      lannovio.ShortRowContainer bidBook = deepSubscription.getBook().getBids();
      lannovio.ShortRowContainer askBook = deepSubscription.getBook().getAsks();

      int row = 0;
      // Asks go first (side 1), then bids (side 0), each as operation 0 at its row. For example,
      // with maxDepth 5 and 3 asks, ask rows 0 to 2 are sent.
      for (;row < Math.min(maxDepth, askBook.size()); row++) {
            lannovio.BookEntry entry = askBook.getAt(row);
            sendBookEntry(deepSubscription, entry, row, 1, jccp.MarketOrder.INSERT);
      }
      row = 0;
      for (;row < Math.min(maxDepth, bidBook.size()); row++) {
            lannovio.BookEntry entry = bidBook.getAt(row);
            sendBookEntry(deepSubscription, entry, row, 0, jccp.MarketOrder.INSERT);
      }
    }

   private void sendBookEntry(jclient.DeepRecordSubscription deepSubscription, lannovio.BookEntry entry,
                               int entryPos, int bookType, int operation) {
      if (entry != null) {
         lannovio.BookUpdate update = new lannovio.BookUpdate(entry, operation);
         update.setSide(bookType);
         update.setPosition(entryPos);
         sendEntry(update, deepSubscription);
      }
   }

   /**
    * Sends the pending book updates that fall within the maximum depth.
    */
   private void sendBookUpdates(jclient.DeepRecordSubscription deepSubscription) {
      // Removed entries are handled in order, since later positions depend on earlier shifts.
      for (int ii=0; ii<deepSubscription.getRemovedEntries().size(); ii++) {
         lannovio.BookUpdate removedEntry = (lannovio.BookUpdate) deepSubscription.getRemovedEntries().elementAt(ii);

         if ( !(removedEntry.getPosition() < maxDepth))
            continue;

         lannovio.ShortRowContainer book;
         int bookType;
         if (removedEntry.getSide() == 1) {
            book = deepSubscription.getBook().getAsks();
            bookType = 1;
         } else {
            book = deepSubscription.getBook().getBids();
            bookType = 0;
         }

         // Operation 0 inserts a row. The entry that leaves the last visible row is deleted first
         // (operation 2). For example, with maxDepth 10 an insert at row 3 sends a delete at row
         // 9, then the insert.
         if (removedEntry.getOperation() == jccp.MarketOrder.INSERT) {
            if ( removedEntry.getPosition() < book.size()) {
               // the last row is pushed out of the visible depth
               lannovio.BookEntry counterpartEntry = findCounterpart(deepSubscription, book, bookType, maxDepth - 1, ii);
               if (counterpartEntry != null) {
                  sendBookEntry(deepSubscription, counterpartEntry, maxDepth - 1, bookType, jccp.MarketOrder.DELETE);
               }
            }
            sendEntry(removedEntry, deepSubscription);
         } else {
            sendEntry(removedEntry, deepSubscription);
            // After a delete, the entry that moves up into the last visible row is sent as an
            // insert; other operations are only forwarded.
            if(removedEntry.getOperation() == jccp.MarketOrder.DELETE) {
               // a row from below moves up into the visible depth
               lannovio.BookEntry counterpartEntry = findCounterpart(deepSubscription, book, bookType, maxDepth - 1, ii);
               if (counterpartEntry != null) {
                  sendBookEntry(deepSubscription, counterpartEntry, maxDepth - 1, bookType, jccp.MarketOrder.INSERT);
               }
            }
         }
      }
   }

   /**
    * Finds the book entry at the given position, adjusted by the later updates of the same side.
    */
   private lannovio.BookEntry findCounterpart(jclient.DeepRecordSubscription deepSubscription, lannovio.ShortRowContainer book, int bookType, int siblingPos, int curEntry) {
      // Later updates on the same side move the target row. An insert at or above it shifts it
      // down, and a delete above it shifts it up. For example, target 9, then an insert at 2 gives
      // 10, then a delete at 4 gives 9.
      for (int ii=curEntry+1; ii<deepSubscription.getRemovedEntries().size(); ii++) {
         lannovio.BookUpdate removedEntry = (lannovio.BookUpdate) deepSubscription.getRemovedEntries().elementAt(ii);

         if (removedEntry.getSide() != bookType) {
            continue;
         } else if (removedEntry.getOperation() == jccp.MarketOrder.INSERT) {
            if (removedEntry.getPosition() <= siblingPos) {
               siblingPos ++;
            }
         } else if (removedEntry.getOperation() == jccp.MarketOrder.DELETE) {
            if (removedEntry.getPosition() < siblingPos) {
               siblingPos --;
            }
         }
      }

      // Returns null when the adjusted row is past the current book.
      if (siblingPos < book.size()) {
         return book.getAt(siblingPos);
      }

      return null;
   }

   /**
    * Sends a single book update to the client.
    */
   private void sendEntry(lannovio.BookUpdate update, jclient.DeepRecordSubscription deepSubscription) {
      if (update != null) {
          // Books with market makers use the level-2 message, which also carries the market maker.
          if (security.getDeepBook().hasMarketMakers()) {
              session.sendMarketDepthL2(tickerId, update.getPosition(), update.getMarketMaker(), update.getOperation(), update.getSide(), update.getPrice(), update.getSize(), deepSubscription);
          } else {
              session.sendMarketDepth(tickerId, update.getPosition(), update.getOperation(), update.getSide(), update.getPrice(), update.getSize(), deepSubscription);
          }
      }
   }
}
