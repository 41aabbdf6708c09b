/*
 * Keeps a scanner list from ending up with no selection. When the selection is cleared it restores
 * the last selected index; otherwise it records the new index. In both cases it then refreshes the
 * list, reapplies the scanner panel's parameters and updates its info text.
 */
package scanner;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
  final MarketScannerPanel panel;
  
  SelectionChangeListener(ScannerListPanel listPanel, MarketScannerPanel panel) {
    this.listPanel = listPanel;
    this.panel = panel;
  }
  
  public void valueChanged(ListSelectionEvent e) {
    if (ScannerListPanel.listOf(listPanel).getSelectedIndex() == -1) {
      ScannerListPanel.listOf(listPanel).setSelectedIndex(ScannerListPanel.lastSelectedIndexOf(listPanel));
    } else {
      ScannerListPanel.setLastSelectedIndex(listPanel, ScannerListPanel.listOf(listPanel).getSelectedIndex());
    } 
    // The refresh and reapply run on every event, including the one whose selection was just
    // restored.
    ScannerListPanel.refresh(listPanel);
    this.panel.applyParams();
    this.panel.getInfoPanel().updateInfoText();
  }
  
  final ScannerListPanel listPanel;
}
