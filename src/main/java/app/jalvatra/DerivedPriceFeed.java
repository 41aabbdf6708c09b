/*
 * Answers a contract's price with the price of its underlying. It resolves the underlying id from
 * the theoretical price set or the contract table and asks the feeder's price source for it. When
 * that source has no price, it falls back to the set's underlying mid price.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;

import ia.var.BasePriceFeed;

import jclient.OrderContext;

import calvarel.ia.TheoreticalPriceSet;

import var.TpsProvider;

class DerivedPriceFeed extends BasePriceFeed {
    
   final PriceFeeder feeder;

   DerivedPriceFeed( PriceFeeder priceFeeder, TpsProvider provider) {
      super( provider);    // BasePriceFeed

      feeder = priceFeeder;
   }

   @Override   // BasePriceFeed
   public double getPrice( ContractID cid)
   {
      // The underlying id comes from the theoretical price set when one exists, otherwise from the
      // contract table; an order whose underlying id is not positive counts as its own underlying.
      ContractID under = ContractID.INVALID_CONID;
      TheoreticalPriceSet set = getTheoreticalPriceSet( cid);
      OrderContext order = FeedRegistry.getInstance().getContractService().getContractTable().getContract( cid.getConid() ); 
      if (set != null) {
         set = getTheoreticalPriceSet( cid);
         under = set.getUnderlyingConid();
      } else if (order != null) {
         int id = order.getUnderlyingConid();
         if (id > 0) {
            under = new ContractID( id);
         } else {
            under = cid;
         }
      }

      int conid = under.getConid();
      // With a positive id, a NaN lookup falls back to the set's mid price when a set exists and
      // is otherwise returned as NaN; with no positive id and no set, Double.MAX_VALUE is
      // returned.
      if (conid > 0) {
         double r0 = PriceFeeder.getPriceSource( this.feeder).lookupTps( under);
         if (Double.isNaN( r0) ) {
            if (set != null) {
               return set.getUnderlyingMidPrice();
            } else {
               return r0;
            }
         } else {
            return r0;
         }
      } else if (set != null) {
         return set.getUnderlyingMidPrice();
      } else {
         return Double.MAX_VALUE;
      }
   }

}
