/*
 * A single shared panel of two grouped radio buttons that edits the position type of whichever
 * ReversePositionAction was loaded last; load copies the type into the buttons and apply writes
 * the buttons back.
 */
package pelbetec.order;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pelbetec.ReversePositionAction;

import ji18n.Language;

/**
 * Which positions a reverse-position hotkey reverses in an allocation series: long or short.
 */
public class ExtraPanel extends JPanel {

    /**
     * One instance serves every editor, so load must come before apply for each action edited.
     */
    public static final ExtraPanel INSTANCE = new ExtraPanel();

    private final JRadioButton longButton = new JRadioButton(Language.getText("Long"));
    private final JRadioButton shortButton = new JRadioButton(Language.getText("Short"));
    private ReversePositionAction action;

    private ExtraPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup group = new ButtonGroup();
        group.add(this.longButton);
        group.add(this.shortButton);
        this.add(this.longButton);
        this.add(this.shortButton);
    }

    public void load(ReversePositionAction action) {
        this.action = action;
        this.longButton.setSelected(action.getPositionType() == PositionType.LONG);
        this.shortButton.setSelected(action.getPositionType() == PositionType.SHORT);
    }

    /** Writes the choice to the action last loaded. */
    public void apply() {
        // Does nothing before any action has been loaded.
        if (this.action == null) {
            return;
        }
        // Neither button selected maps to NONE; for example, after choosing Short, apply sets
        // SHORT on the action.
        this.action.setPositionType(this.longButton.isSelected() ? PositionType.LONG
                : this.shortButton.isSelected() ? PositionType.SHORT : PositionType.NONE);
    }
}
