package quadator;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The conversion options of a bond answer, by id.
 */
public class ConversionOptionMap
{
   private final Hashtable options = new Hashtable();

   /** Reads every conversionOption element under root. */
   public void loadOptions(Element root)
   {
      NodeList list = root.getElementsByTagName("conversionOption");
      for (int i = 0; i < list.getLength(); i++)
      {
         ConversionOption opt = new ConversionOption();
         opt.load((Element) list.item(i));
         if (opt.getId() != null)
            options.put(opt.getId(), opt);
      }
   }

   /** The option with that id, or null. */
   public ConversionOption getOption(String id)
   {
      return id == null ? null : (ConversionOption) options.get(id);
   }
}
