package quadator;

import org.w3c.dom.Element;

/**
 * A trading venue of the bond trading parameters: its id and exchange code.
 */
class TradeVenue
{
   private String id;
   private String exchange;

   void load(Element e)
   {
      id = e.getAttribute("id");
      exchange = e.getAttribute("exchange");
   }

   String getId()
   {
      return id;
   }

   String getExchange()
   {
      return exchange;
   }
}
