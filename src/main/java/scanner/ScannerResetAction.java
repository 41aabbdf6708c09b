/*
 * Resets a market scanner panel. It clears the option view and the scan, then either opens a new
 * tab when the contract holder has options or restores the default layout and the info panel.
 * Finally it disables the action button, and a DisplayException is shown as a dialog over the
 * option view.
 */
package scanner;

import java.awt.event.ActionEvent;

import feature.configure.data_holders.layout.LayoutDefaults;

import renretec.RenreTecTabContent;

import trader.action.TaggedAction;
import trader.common.DisplayException;
import trader.common.tag.FieldTag;
import trader.tab.TabPlacement;

class ScannerResetAction extends TaggedAction {
  final MarketScannerPanel panel;
  
  ScannerResetAction(MarketScannerPanel panel, FieldTag tag) {
    super(tag);
    this.panel = panel;
  }
  
  @Override
  public void onAction(ActionEvent e) {
    try {
      this.panel.getOptionView().clear();
      this.panel.resetScan();
      // With options, the layout and info panel are left as they are and a new tab opens at the
      // default placement.
      if (this.panel.getScannerPageModel().getContractHolder().hasOptions()) {
        getMainWindow().getTabManager().openTab(true, new RenreTecTabContent(), TabPlacement.DEFAULT);
      } else {
        this.panel.setLayout(LayoutDefaults.getInstance().getDefaultLayout(this.panel.getLayout()));
        if (this.panel.hasInfoPanel()) {
          // A panel the user has resized keeps its expanded state; otherwise it is collapsed
          // before its text is updated.
          if (!MarketScannerPanel.getPanelOf(this.panel).isUserSized()) {
            MarketScannerPanel.getPanelOf(this.panel).setExpanded(false);
          }
          MarketScannerPanel.getPanelOf(this.panel).updateInfoText();
        } else {
          MarketScannerPanel.getPanelOf(this.panel).updateInfoText();
        } 
      } 
      // Reached from both branches, but skipped if an earlier step throws DisplayException.
      MarketScannerPanel.getActionButtonOf(this.panel).setEnabled(false);
    } catch (DisplayException ex) {
      ex.showDialog(this.panel.getOptionView().getComponent());
    } 
  }
}
