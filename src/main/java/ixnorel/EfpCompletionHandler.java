package ixnorel;

import feature.market.efp.EfpListener;
import jclient.FixOrder;

/**
 * Holds the order and session so that, once EFP data is ready, the handler handles that order for
 * that session.
 */
class EfpCompletionHandler implements EfpListener
{
   final EfpIndicatorHandler handler;
   final FixOrder contract;
   final ClientSession session;
   EfpCompletionHandler(EfpIndicatorHandler handler, FixOrder contract, ClientSession session)
   {
      this.handler = handler;
      this.contract = contract;
      this.session = session;
   }

   public void onEfpReady()
   {
      handler.handleEfp(contract, session);
   }

}
