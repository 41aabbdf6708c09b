/*
 * Keeps the scale and range bindings enabled only while the use setting's check box is ticked: the
 * constructor applies the current tick once, and each change event applies it again.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.configure.panels.generic.ConfigSetting;

/**
 * The scale and range options are editable only while their "use" option is ticked.
 */
class UseToggleListener implements ChangeListener {

    final OrderOptionsPanel owner;
    final ConfigSetting useSetting;
    final ScaleRangeBinding scaleBinding;
    final IntegerRangeBinding rangeBinding;

    UseToggleListener(OrderOptionsPanel owner, ConfigSetting useSetting, ScaleRangeBinding scaleBinding,
            IntegerRangeBinding rangeBinding) {
        this.owner = owner;
        this.useSetting = useSetting;
        this.scaleBinding = scaleBinding;
        this.rangeBinding = rangeBinding;
        // Called with null so both bindings match the box before any event arrives; stateChanged
        // never reads the event.
        stateChanged(null);
    }

    public void stateChanged(ChangeEvent e) {
        // The use setting's component must be a JCheckBox, or the cast throws ClassCastException.
        boolean use = ((JCheckBox) useSetting.getComponent()).isSelected();
        scaleBinding.setEnabled(use);
        rangeBinding.setEnabled(use);
    }
}
