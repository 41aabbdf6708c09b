/*
 * Each constructor fills one identity (an id, a table row with a cancel flag, or a new order) and
 * sets the rest to -1 or null. equals and hashCode work from that identity, comparing rows and new
 * orders by reference, so keys can go into hash-based collections.
 */
package jclient;

/*
 * Identifies an order by its orderId, its table row or its new order.
 */
class OrderKey
{
   private final long      orderId;
   private final TableRow row;
   private final boolean   isCancelRequest;
   private final FixOrder   newOrder;

   public long getOrderId()
   {
      return orderId;
   }
   public TableRow getRow()
   {
      return row;
   }
   public boolean isCancelRequest()
   {
      return isCancelRequest;
   }
   public FixOrder getNewOrder()
   {
      return newOrder;
   }
   public boolean hasOrderId()
   {
      // Without controlFlag only positive ids count, so 0 and the -1 set by the row and new-order
      // constructors mean no id; with controlFlag any nonzero id counts, that -1 included.
      return TradingClient.controlFlag ? (orderId != 0) : (orderId > 0);
   }
   public boolean hasRow()
   {
      return (row != null);
   }
   public boolean hasNewOrder()
   {
      return (newOrder != null);
   }
   public OrderKey( long orderId)
   {
      this.orderId = orderId;
      this.row     = null;
      this.isCancelRequest = false;
      this.newOrder = null;
   }

   public OrderKey( TableRow row, boolean isCancelRequest)
   {
      this.orderId = -1L;
      this.row     = row;
      this.isCancelRequest = isCancelRequest;
      this.newOrder = null;
   }

   public OrderKey(FixOrder  newOrder)
   {
      this.orderId = -1L;
      this.row     = null;
      this.isCancelRequest = false;
      this.newOrder = newOrder;
   }

   @Override
   public boolean equals(  Object otherObj)
   {
      boolean controlFlag = TradingClient.controlFlag;
      // Without controlFlag: the same object is equal and a non-OrderKey is not; then an id
      // compares ids, else a new order compares by reference, else rows compare by reference.
      // isCancelRequest is never compared, so two keys for one row with different flags are equal.
      if( !controlFlag)
      {
         if( otherObj == this)
         {
            return true;
         }

         if( !(otherObj instanceof OrderKey))
         {
            return false;
         }
      }

      // With controlFlag the argument must be an OrderKey, and a key holding an id compares
      // newOrder references rather than ids.
      OrderKey other = (OrderKey) otherObj;

      boolean check = hasOrderId();
      if( !controlFlag)
      {
         if( check)
         {
            return (orderId == other.orderId);
         }
         check = hasNewOrder();
      }

      if( check)
      {
         return (newOrder == other.newOrder);
      }
      return (row == other.row);
   }

   @Override
   public int hashCode()
   {
      boolean controlFlag = TradingClient.controlFlag;
      if( !controlFlag && hasOrderId())
      {
         // Folds the long the same way as Long.hashCode, matching the id comparison in equals.
         return (int) (orderId ^ (orderId >>> 32));
      }
      // Identity hashes match the reference comparisons in equals, so equal keys share a hash.
      if( controlFlag ? hasOrderId() : hasNewOrder())
      {
         return System.identityHashCode( newOrder);
      }
      return System.identityHashCode( row);
   }

   @Override
   public String toString()
   {
      return "OrderId:" + orderId + ";row=" + row + "/" + isCancelRequest + ";newOrder=" + newOrder;
   }
}
