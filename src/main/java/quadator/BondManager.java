/*
 * Sends one security-definition request for a symbol with the bond position type; the reply's
 * processor keeps only bond definitions, wraps each with Bond.of and hands the list to the picker
 * that asked.
 */
package quadator;

import jclient.SecDefCallback;
import jclient.SecDefProcessor;
import jclient.TradingClient;

import jfix.PositionType2;
import jfix.SecDefRequest;

import elrelin.SecDef;
import elrelin.SecDefResponse;

/**
 * Asks the server for the bonds of a symbol; the picker that asked gets them as one list.
 */
public class BondManager
{
   private final TradingClient client;

   public BondManager(TradingClient client)
   {
      this.client = client;
   }

   public void requestBond(final String symbol, final BondPicker picker)
   {
      client.sendRequest(SecDefRequest.forSymbol(symbol, null, PositionType2.BOND), new SecDefProcessor()
      {
         public void process(SecDefResponse response, TradingClient tc, SecDefCallback model)
         {
            BondList bonds = new BondList();
            for (int i = 0; i < response.getSecDefs().size(); i++)
            {
               SecDef def = (SecDef)response.getSecDefs().get(i);
               // Definitions without a type are skipped rather than failing.
               if (def.getType() != null && def.getType().isBond())
                  bonds.add(Bond.of(def));
            }
            // Called even when nothing matched, with an empty list, so the picker still counts
            // this answer.
            picker.onBondsReceived(symbol, bonds);
         }
      });
   }
}
