/*
 * Reacts to a change in the scan type list. It stores the chosen type in the scan settings (or the
 * default type when nothing is selected) and refreshes the info text and view parameters. For a
 * chosen type it also resets the results, updates the table view and sets the instrument in the
 * contract holder. The list view is repainted at the end in both cases.
 */
package scanner;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ScanTypeSelectionListener implements ListSelectionListener {
  final ListFilterPanel panel;
  
  ScanTypeSelectionListener(ListFilterPanel panel) {
    this.panel = panel;
  }
  
  public void valueChanged(ListSelectionEvent e) {
    ScanType st = (ScanType)ListFilterPanel.typeListOf(this.panel).getSelectedValue();
    if (st == null) {
      // With no selection the result view is not reset and the panel is marked as having an empty
      // selection.
      this.panel.getScanSettings().setScanType(ScanType.DEFAULT);
      this.panel.getView().getInfoPanel().updateInfoText();
      this.panel.getView().applyParams();
      ListFilterPanel.setSelectionEmpty(this.panel, true);
    } else {
      this.panel.getScanSettings().setScanType(st);
      this.panel.getView().getResultView().reset();
      this.panel.getView().getInfoPanel().updateInfoText();
      this.panel.getView().applyParams();
      // The instrument filter only decides whether the feature buttons are refreshed; both
      // branches then update the table view and test for the relevant EFPs type.
      boolean special = (this.panel.getScanSettings().getInstrumentFilter() != null) ? true : false;
      if (special) {
        if (this.panel.getScanSettings().getInstrumentFilter().affectsFeatures())
          this.panel.getView().updateFeatureButtons(); 
        this.panel.getView().getTableView().update();
        special = ScanType.RELEVANT_EFPS.matches(st);
      } else {
        this.panel.getView().getTableView().update();
        special = ScanType.RELEVANT_EFPS.matches(st);
      } 
      // Instrument choice in order: the relevant EFPs type forces US_EFPS; otherwise options in
      // the holder set US_OPTIONS only when nothing is selected; otherwise a selection sets
      // SELECT; else the instrument is left as it is.
      if (special) {
        this.panel.getContractHolder().setInstrument(Instrument.US_EFPS);
        ListFilterPanel.setSelectionEmpty(this.panel, false);
      } else if (this.panel.getContractHolder().hasOptions()) {
        if (!this.panel.getContractHolder().hasSelection())
          this.panel.getContractHolder().setInstrument(Instrument.US_OPTIONS);
        ListFilterPanel.setSelectionEmpty(this.panel, false);
      } else if (this.panel.getContractHolder().hasSelection()) {
        this.panel.getContractHolder().setInstrument(Instrument.SELECT);
        ListFilterPanel.setSelectionEmpty(this.panel, false);
      } else {
        ListFilterPanel.setSelectionEmpty(this.panel, false);
      } 
    } 
    ListFilterPanel.listViewOf(this.panel).repaint();
  }
}
