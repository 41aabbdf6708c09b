package scanner;

import java.util.List;

/**
 * Operations a scan result view offers for its rows and result listeners.
 */
public interface ScanContentView {
  void clear();
  
  List getRows();
  
  void addListener(ScanResultListener paramScanResultListener);
  
  ScanResultListener findListener(Contract paramContract);
  
  void dispatch(Contract paramContract, ScanResponse paramScanResponse);
  
  void refresh();
  
  void reset();
  
  boolean isEmpty();
  
  void close();
}
