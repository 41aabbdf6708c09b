package quadator;

import org.w3c.dom.Element;

/**
 * The conversion option of a convertible bond: its id and the symbol it converts into.
 */
public class ConversionOption
{
   private String id;
   private String underlyingSymbol;

   public void load(Element e)
   {
      id = e.getAttribute("id");
      underlyingSymbol = e.getAttribute("u");
      if (underlyingSymbol == null || underlyingSymbol.length() == 0)
         underlyingSymbol = BondUtil.getElementText(e, "underlying");
   }

   public String getId()
   {
      return id;
   }

   public String getUnderlyingSymbol()
   {
      return underlyingSymbol;
   }
}
