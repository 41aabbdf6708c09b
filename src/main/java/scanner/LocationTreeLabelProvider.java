/*
 * Supplies hint texts for a location tree panel: one hint while the tree is expanded and one while
 * it has a selection.
 */
package scanner;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import veldaren.HintProvider;

import trader.common.tag.TagLabels;

class LocationTreeLabelProvider extends HintProvider {
  final LocationTreePanel panel;
  
  LocationTreeLabelProvider(LocationTreePanel panel, Component parentComp) {
    super(parentComp);
    this.panel = panel;
  }
  
  @Override
  public List getHints() {
    // With neither state set the result is null, not an empty list.
    if (!LocationTreePanel.isExpanded(this.panel) && !LocationTreePanel.hasSelection(this.panel))
      return null; 
    // With both states set the list holds the expanded hint first, then the selection hint.
    List options = new ArrayList();
    if (LocationTreePanel.isExpanded(this.panel))
      options.add(TagLabels.EXPANDED_HINT.getText()); 
    if (LocationTreePanel.hasSelection(this.panel))
      options.add(TagLabels.SELECTION_HINT.getText()); 
    return options;
  }
}
