package veldaren;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * A button that stays pressed while checked.
 */
public class SelectableButton extends JToggleButton {
    private static final long serialVersionUID = 1L;

    public SelectableButton(Action action) {
        super(action);
    }

    public boolean isChecked() {
        return isSelected();
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }
}
