package quadator;

import org.w3c.dom.Element;

/**
 * An exchange parameter of the bond trading parameters: its name and the venue it routes to.
 */
class ExchangeParam
{
   private String name;
   private String venueId;

   void load(Element e)
   {
      name = e.getAttribute("name");
      venueId = e.getAttribute("venue");
   }

   String getName()
   {
      return name;
   }

   String getVenueId()
   {
      return venueId;
   }
}
