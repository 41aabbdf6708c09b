/*
 * Keeps extended attribute descriptors in insertion order in a list. Duplicates are rejected at
 * construction and silently ignored when added later. Lookups by name scan the list linearly and
 * return the first match.
 */
package jalvatra.api;

import java.util.ArrayList;

/**
  Ordered collection of extended attribute descriptors without duplicates.
*/
public class EADSeqSet {

  private final ArrayList descriptors = new ArrayList();
  
  public EADSeqSet(ExtendedAttributeDescriptor[] eads) {
    for (int i=0;i<eads.length;i++) {
      ExtendedAttributeDescriptor ead = eads[i];
      // contains compares with the descriptor's equals, so duplicates are judged by equals, not
      // identity.
      if (descriptors.contains(ead))
        throw new IllegalArgumentException("EAD " + ead.getName() + " already added");
      else
        descriptors.add(ead);
    }
  }
  
  public void addEAD(ExtendedAttributeDescriptor ead) {
    boolean containsEAD = descriptors.contains(ead);
    // Unlike in the constructor, a repeat here is a no-op rather than an error.
    if (containsEAD) return;
    descriptors.add(ead);
  }

  public void removeEAD(ExtendedAttributeDescriptor ead) {
    // Removal shifts later descriptors down one place, which changes the indices findEADByName
    // returns.
    descriptors.remove(ead);
  }

  public int findEADByName(String name) {
    int i = 0;
    for (int numEAD = getNumEAD(); i<numEAD; i++) {
      ExtendedAttributeDescriptor ead = getEADByIndex(i);
      boolean found = ead.getName().equals(name);
      if (found) return i; 
    }
    // -1 means no match, and hasEADOfName relies on this.
    return -1;
  }
  
  public boolean hasEADOfName(String name) {
    return findEADByName(name) >= 0;
  }

  public void clear() {
    descriptors.clear();
    return;
  }
  
  public int getNumEAD() {
    return descriptors.size();
  }

  public ExtendedAttributeDescriptor getEADByIndex(int i) {
    return (ExtendedAttributeDescriptor) descriptors.get(i);
  }

  public ExtendedAttributeDescriptor getEADByName(String name) {
    boolean searchResult;
    for (int i=0;i < descriptors.size();i++) {
      ExtendedAttributeDescriptor ead = (ExtendedAttributeDescriptor) descriptors.get(i);
      searchResult = ead.getName().equals(name);
      if (searchResult) return ead;
    }
    return null;
  }
}
