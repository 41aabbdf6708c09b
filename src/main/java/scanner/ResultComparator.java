/*
 * Comparator for ordering rows so that scan result listeners come first, smaller contract sizes
 * before larger ones.
 */
package scanner;

import java.util.Comparator;

class ResultComparator implements Comparator {
  // Entries that are not listeners sort after listeners; listeners sort by contract size.
  public int compare(Object first, Object second) {
    // Mixed pairs: if only the second is a listener the first goes after it (1); if only the first
    // is, -1; if neither, they are equal.
    if (!(first instanceof ScanResultListener) || !(second instanceof ScanResultListener)) {
      if ((second instanceof ScanResultListener))
        return 1;
      if ((first instanceof ScanResultListener))
        return -1;
      return 0;
    } 
    ScanResultListener firstListener = (ScanResultListener)first;
    ScanResultListener secondListener = (ScanResultListener)second;
    // Example: contract sizes 5 and 8 give -1, so size 5 sorts first; 8 and 5 give 1; equal sizes
    // give 0.
    if (ContractFields.getContractSize(firstListener) == ContractFields.getContractSize(secondListener))
      return 0;
    return (ContractFields.getContractSize(firstListener) > ContractFields.getContractSize(secondListener)) ? 1 : -1;
  }
  
  ResultComparator() {}
}
