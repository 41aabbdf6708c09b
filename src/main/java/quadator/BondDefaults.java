package quadator;

import org.w3c.dom.Element;

/**
 * The shared data of a bond answer that each bond refers to: its conversion options.
 */
class BondDefaults extends ConversionOptionMap
{
   void loadDefaults(Element root)
   {
      loadOptions(root);
   }
}
