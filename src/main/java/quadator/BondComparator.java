/*
 * Orders SecurityEntry objects by descriptor name using String.compareTo, so the order is
 * case-sensitive and lexicographic.
 */
package quadator;

import java.util.Comparator;

import elrelin.SecurityEntry;

public class BondComparator implements Comparator
{
   public int compare(Object o1, Object o2)
   {
      SecurityEntry sec1 = (SecurityEntry)o1;
      SecurityEntry sec2 = (SecurityEntry)o2;
      return sec1.getDescriptor().getName().compareTo(sec2.getDescriptor().getName());
   }
}
