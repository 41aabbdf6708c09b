package scanner;

import java.util.Comparator;

/**
 * Non-listeners compare equal to each other. Listeners are ordered ascending by contract size.
 */
class ResultComparator implements Comparator {
  // Entries that are not listeners sort after listeners; listeners sort by contract size.
  public int compare(Object o, Object o1) {
    if (!(o instanceof ScanResultListener) || !(o1 instanceof ScanResultListener)) {
      if ((o1 instanceof ScanResultListener))
        return 1;
      if ((o instanceof ScanResultListener))
        return -1;
      return 0;
    } 
    ScanResultListener list = (ScanResultListener)o;
    ScanResultListener list2 = (ScanResultListener)o1;
    if (ContractFields.getContractSize(list) == ContractFields.getContractSize(list2))
      return 0;
    // Sizes are compared rather than subtracted, so large values cannot overflow.
    return (ContractFields.getContractSize(list) > ContractFields.getContractSize(list2)) ? 1 : -1;
  }
  
  ResultComparator() {}
}
