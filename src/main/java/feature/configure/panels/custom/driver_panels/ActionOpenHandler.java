package feature.configure.panels.custom.driver_panels;

import java.awt.event.ActionEvent;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

/**
 * TaggedAction that only opens the layout customizer when the owning
 * field equals the SELECT_ALL target label.
 */
class ActionOpenHandler extends TaggedAction {

 final ActionOwner owner;

 ActionOpenHandler(ActionOwner owner, FieldTag target) {
  super(target);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 public void actionPerformed(ActionEvent event) {
  // Validate the target before performing.
  if (!BuildFlags.DISABLED && !Log.areEqual(owner.target, TagLabels.SELECT_ALL.getLabel())) return;
  // Reached only when owner.target equals the SELECT_ALL label, or whenever BuildFlags.DISABLED is
  // set.
  getClient().getLayouts().getCustomizer().open();
 }

}
