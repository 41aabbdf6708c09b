/*
 * Untyped Vector of Bond objects with a typed getter by index and a lookup by exchange name.
 */
package quadator;

import java.util.Vector;

import jutils.ValueUtils;

public class BondList extends Vector
{
  public Bond getBond(int index)
  {
    return (Bond)super.get(index);
  }
  
  // falls back to the first bond when no exchange matches
  public Bond findBondByExchange(String exchange) {
    // Linear scan that returns the first bond whose exchange equals the one requested.
    for (int i = 0; i < size(); i++) {
        Bond bond = getBond(i);
        if (ValueUtils.isEqual(bond.getExchange(), exchange)){
          return bond;
      }
    }
    // A miss is logged unless the exchange is SMART; on an empty list getBond(0) throws, since
    // Vector.get rejects index 0.
    if (!ValueUtils.isEqual(exchange, "SMART")) {
      String msg = "Can't find exchange [" + exchange + "] for live order in list of bonds [" + this + "]";
      ValueUtils.logWarning(msg);
    }
    return getBond(0);
  }       
}
