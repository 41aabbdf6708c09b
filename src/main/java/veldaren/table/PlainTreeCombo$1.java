package veldaren.table;

import veldaren.AbstractFeatureEnabledCombo$FeatureComboUI;

/**
 * Combo UI of the route combo; its popup is tracked by the combo.
 */
class PlainTreeCombo$1 extends AbstractFeatureEnabledCombo$FeatureComboUI
{
   PlainTreeCombo$1(RouteTreeCombo combo)
   {
      super(combo);
      RouteTreeCombo.setPopupOf(combo, new PopupState());
   }
}
