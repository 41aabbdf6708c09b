/*
 * Renders scan types in a list, marking each type that defines a location with an info icon and a
 * tooltip naming that location. To get the text it applies the type's location map to the location
 * tree for the holder's instrument. It then reapplies the currently selected type's map, so
 * rendering a row leaves the tree in the selection's state.
 */
package scanner;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import obtator.veldaren.plaf.ListCellRendererBase;

import jutils.Util;

import trader.common.Icons;
import trader.common.tag.TagLabels;

class ScanTypeRenderer extends ListCellRendererBase {
  final ListFilterPanel panel;
  
  private ScanTypeRenderer(ListFilterPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    ContractHolder holder = this.panel.getContractHolder();
    JLabel result = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    LocationTree t = this.panel.getLocationModel().getTree(holder.getInstrument(), false);
    t.applyLocationMap(((ScanType)value).getLocationMap());
    String locationText = t.getLocationText();
    // Icon and tooltip are set to null here, so a label set up for another value carries neither
    // over.
    if (Util.isNotEmpty(locationText)) {
      result.setToolTipText(TagLabels.LOCATION_TOOLTIP.format(new String[] { locationText }));
      result.setIcon(Icons.PARAMETER_INFO.getIcon());
      // The text goes left of the icon.
      result.setHorizontalTextPosition(SwingConstants.LEFT);
    } else {
      result.setToolTipText(null);
      result.setIcon(null);
    } 
    // Without a current selection the tree keeps the map of the last rendered type.
    ScanType currentSelection = holder.getScanType();
    if (currentSelection != null)
      t.applyLocationMap(currentSelection.getLocationMap()); 
    return result;
  }
  
  ScanTypeRenderer(ListFilterPanel panel, ScanTypeSelectionListener listener) {
    this(panel);
  }
}
