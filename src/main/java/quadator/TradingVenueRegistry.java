/*
 * Maps exchange parameter names to exchange codes through two tables filled by load. One table
 * maps venue ids to trade venues and the other maps parameter names to parameters; getExchangeCode
 * goes from the name to the parameter, from its venue id to the venue, and then to the venue's
 * exchange.
 */
package quadator;

import java.util.Hashtable;

import jutils.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class TradingVenueRegistry
{
   private Hashtable venues = new Hashtable();
   private Hashtable exchangeParams = new Hashtable();

   void load(Element tradingParamsElement)
   {
      // getElementsByTagName matches descendants at any depth. When two entries share an id or
      // name, the later one replaces the earlier one in the table.
      NodeList venueList = tradingParamsElement.getElementsByTagName("tradeVenue");
      for (int i=0; i<venueList.getLength(); i++)
      {
         TradeVenue tradeVenue = new TradeVenue();
         tradeVenue.load((Element)venueList.item(i));
         venues.put(tradeVenue.getId(), tradeVenue);
      }
      NodeList paramList = tradingParamsElement.getElementsByTagName("exchangeParameter");
      for (int i=0; i<paramList.getLength(); i++)
      {
         ExchangeParam exchangeParam = new ExchangeParam();
         exchangeParam.load((Element)paramList.item(i));
         exchangeParams.put(exchangeParam.getName(), exchangeParam);
      }
   }

   /**
    * Returns null, after logging which step failed, when either the parameter or its venue is
    * missing. A null name makes Hashtable.get throw NullPointerException.
    */
   String getExchangeCode(String exchParam)
   {
      ExchangeParam exchangeParam = (ExchangeParam)exchangeParams.get(exchParam);
      if (exchangeParam == null)
      {
         Log.log("Error: could not find exch param " + exchParam);
         return null;
      }
      TradeVenue tradeVenue = (TradeVenue)venues.get(exchangeParam.getVenueId());
      if (tradeVenue == null)
      {
         Log.log("Could not find trader venue " + exchangeParam.getVenueId() + " for exch param " + exchParam);
         return null;
      }
      return tradeVenue.getExchange();
   }
}
