package veldaren;

import obtator.veldaren.plaf.JtsComboBoxUI;

/**
 * Combo UI of feature combos: items not permitted or disabled are drawn greyed.
 */
public class AbstractFeatureEnabledCombo$FeatureComboUI extends JtsComboBoxUI {
    protected final FeatureCombo owner;

    public AbstractFeatureEnabledCombo$FeatureComboUI(FeatureCombo owner) {
        this.owner = owner;
    }
}
