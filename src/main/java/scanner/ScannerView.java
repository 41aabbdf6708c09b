/*
 * Contract for a scanner page view: it exposes the scan configs, the page model, parameters,
 * sub-views, the info panel and filters. It also applies parameters, reloads content or resets its
 * state when asked.
 */
package scanner;

import java.awt.Window;
import java.util.List;

import scanner.filter.FilterList;

public interface ScannerView {
  ScanConfig getConfig();
  
  ScannerPageModel getScannerPageModel();
  
  ScanParameterResponse getScanParameters();
  
  void startLoad();
  
  void applyParams();
  
  void updateFeatureButtons();
  
  Window getWindow();
  
  void resetState();
  
  ScanConfig getCurrentConfig();
  
  /** The scan the view shows (its scan type decides how changes are shown). */
  ScanConfig getScanParams();
  
  void reapplyContent();
  
  ScanSubView getResultView();
  
  ScanSubView getTableView();
  
  ScannerInfoPanel getInfoPanel();
  
  AdvancedFilter getAdvancedFilter();
  
  void setAdvancedFilter(AdvancedFilter filter);
  
  FilterList getFilterList();
  
  List getScanTypes();
}
