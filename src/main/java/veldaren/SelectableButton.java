package veldaren;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * A button that stays pressed while checked. A click only runs the action; the action decides
 * with setChecked whether the button is pressed.
 */
public class SelectableButton extends JToggleButton {
    private static final long serialVersionUID = 1L;

    private boolean checked;

    public SelectableButton(Action action) {
        super(action);
        setModel(new ToggleButtonModel() {
            private static final long serialVersionUID = 1L;

            public void setSelected(boolean b) {
                super.setSelected(checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }
}
