package quadator;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Exchange aliases of a bond answer: an alias name maps to the exchange it stands for.
 */
class ExchangeAliases
{
   private final Hashtable aliases = new Hashtable();

   /** Reads every exchangeAlias element (alias in "a", exchange in "e"). */
   void loadAliases(Element root)
   {
      NodeList list = root.getElementsByTagName("exchangeAlias");
      for (int i = 0; i < list.getLength(); i++)
      {
         Element e = (Element) list.item(i);
         String alias = e.getAttribute("a");
         String exchange = e.getAttribute("e");
         if (alias.length() > 0 && exchange.length() > 0)
            aliases.put(alias, exchange);
      }
   }

   /** The exchange an alias stands for; other names are returned as they are. */
   String resolveExchange(String name)
   {
      String exchange = (String) aliases.get(name);
      return exchange != null ? exchange : name;
   }
}
