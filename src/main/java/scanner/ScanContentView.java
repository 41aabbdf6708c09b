/*
 * Contract for a view of scan rows that finds result listeners by contract, dispatches responses
 * to them, and can be refreshed, reset, cleared or closed.
 */
package scanner;

import java.util.List;

public interface ScanContentView {
  void clear();
  
  List getRows();
  
  void addListener(ScanResultListener listener);
  
  ScanResultListener findListener(Contract contract);
  
  void dispatch(Contract contract, ScanResponse response);
  
  void refresh();
  
  void reset();
  
  boolean isEmpty();
  
  void close();
}
