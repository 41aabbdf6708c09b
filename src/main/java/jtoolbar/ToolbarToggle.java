package jtoolbar;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;

import trader.common.IconSet;

/**
 * A toolbar entry whose button stays pressed while its option is on.
 */
public class ToolbarToggle extends ToolbarButton {

    private JToggleButton toggle;

    public ToolbarToggle(Action action, IconSet icons, String textKey) {
        super(action, icons, textKey);
    }

    /** Drawn by the look and feel's toggle button UI, so it looks pressed while checked. */
    @Override
    protected JButton createButton(Action action) {
        JButton b = new JButton(action) {
            @Override
            public String getUIClassID() {
                return "ToggleButtonUI";
            }
        };
        b.setModel(new JToggleButton.ToggleButtonModel());
        return b;
    }

    public boolean isChecked() {
        return getButton().getModel().isSelected();
    }

    public void setChecked(boolean checked) {
        getButton().getModel().setSelected(checked);
    }
}
