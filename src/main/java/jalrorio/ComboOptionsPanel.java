/*
 * Three check boxes share one listener built on this panel, and update copies all three selections
 * into plain fields. The getters return those copies, so they hold the state as of the last
 * update, not the boxes' live state.
 */
package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The options of a combo order: locked, hedged with the underlying, scaled. Each change of a
 * control takes all of them over.
 */
public class ComboOptionsPanel extends JPanel {
    private final JCheckBox lockBox = new JCheckBox("Locked");
    private final JCheckBox hedgeBox = new JCheckBox("Hedged");
    private final JCheckBox scaleBox = new JCheckBox("Scaled");
    private boolean locked;
    private boolean hedged;
    private boolean scaled;

    public ComboOptionsPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        OptionsActionListener listener = new OptionsActionListener(this);
        // The order here sets the left-to-right order of the boxes in the row.
        JCheckBox[] boxes = { lockBox, hedgeBox, scaleBox };
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].addActionListener(listener);
            add(boxes[i]);
        }
    }

    /**
     * All three flags are read together, so any single click refreshes every flag.
     */
    void update() {
        locked = lockBox.isSelected();
        hedged = hedgeBox.isSelected();
        scaled = scaleBox.isSelected();
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHedged() {
        return hedged;
    }

    public boolean isScaled() {
        return scaled;
    }
}
