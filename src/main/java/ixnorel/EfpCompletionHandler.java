package ixnorel;

import feature.market.efp.EfpListener;
import jclient.FixOrder;

/**
 * Holds the order and session so that, once EFP data is ready, the editor handles that order for
 * that session.
 */
class EfpCompletionHandler implements EfpListener
{
   final TextFieldEditor handler;
   final FixOrder contract;
   final ClientSession session;
   EfpCompletionHandler(TextFieldEditor handler, FixOrder contract, ClientSession session)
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
