/*
 * Builds the scanner's header row: six sub-views placed left to right in one GridBagLayout row,
 * with the parameter and combo cells stacked beside a caller-supplied button, followed by two
 * hidden glue components. Horizontal space is shared out by column weights; the action panel and
 * the glues get a zero preferred size so their weights alone decide their width. The combo cell
 * reads and writes its value through a ScanSettingsAccessor built over the owning
 * MarketScannerPanel.
 */
package scanner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import jutils.GlobalFlags;

public class ScannerHeaderPanel extends JPanel {

    /**
     * Shared zero preferred size; components given it take width only from their grid weight.
     */
    public static final Dimension ZERO_SIZE = new Dimension(0, 0);

    private final static Insets NO_INSETS = new Insets(0, 0, 0, 0);

    private final ScanSubView filterCell;
    private final ScanSubView typeCell;
    private final ScanSubView parameterCell;
    private final ScanSubView valueCell;
    private final ScanSubView comboCell;
    private final ScanSubView unitCell;

    private final Component leftGlue, rightGlue;

    /**
     * Built over the owner, which therefore acts as the ScanSettingsSource behind the combo cell.
     */
    private final ScanSettingsAccessor settingAccess;

    private final MarketScannerPanel owner;

    public Component getLeftGlue() {
        return leftGlue;
    }

    public Component getRightGlue() {
        return rightGlue;
    }

    public ScanSubView getTypeCell() {
        return typeCell;
    }

    public ScanSubView getFilterCell() {
        return filterCell;
    }

    public ScanSubView getParameterCell() {
        return parameterCell;
    }

    public ScanSubView getValueCell() {
        return valueCell;
    }

    public ScanSubView getComboCell() {
        return comboCell;
    }

    public ScanSubView getUnitCell() {
        return unitCell;
    }

    public ScannerHeaderPanel(final MarketScannerPanel aOwner, final JButton aButton) {

        final boolean strict = ScannerListItem.strictChecks;

        this.owner = aOwner;

        this.settingAccess = new ScanSettingsAccessor(this.owner);

        this.typeCell = new ScannerListPanel(aOwner);
        this.filterCell = new LocationTreePanel(aOwner);
        this.parameterCell = new ParameterCellPanel(this, aOwner, aOwner);
        this.valueCell = new ModeFilterPanel(this, aOwner, aOwner);
        this.comboCell = new ComboSettingPanel(aOwner, this.settingAccess);
        this.unitCell = new UnitCellPanel(this, aOwner, aOwner);

        this.leftGlue = Box.createGlue();
        this.rightGlue = Box.createGlue();
        leftGlue.setPreferredSize(ZERO_SIZE);
        rightGlue.setPreferredSize(ZERO_SIZE);

        // The parameter cell sits above the combo cell in column 0 and takes all extra height
        // (weighty 1), while the combo only stretches sideways; the button sits unstretched in
        // column 2 of row 0.
        final JPanel actionPanel = new JPanel(new GridBagLayout());
        actionPanel.add(this.parameterCell.getComponent(),
                new GridBagConstraints(0, 0, 1, 1, 1, 1,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        actionPanel.add(this.comboCell.getComponent(),
                new GridBagConstraints(0, 1, 1, 1, 1, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        NO_INSETS, 0, 0));

        actionPanel.add(aButton,
                new GridBagConstraints(2, 0, 1, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        NO_INSETS, 0, 0));

        actionPanel.setPreferredSize(ZERO_SIZE);

        this.setLayout(new GridBagLayout());
        // Column weights are 0.2, 0.2, 0.25, 0.4 and 0.25, summing to 1.3 while the glues are
        // hidden, so the value cell gets 0.4 / 1.3, about 31% of the spare width.
        this.add(this.typeCell.getComponent(),
                new GridBagConstraints(0, 0, 1, 1, 0.2, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        this.add(this.unitCell.getComponent(),
                new GridBagConstraints(1, 0, 1, 1, 0.2, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        this.add(this.filterCell.getComponent(),
                new GridBagConstraints(2, 0, 1, 1, 0.25, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        this.add(this.valueCell.getComponent(),
                new GridBagConstraints(3, 0, 1, 1, 0.4, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        this.add(actionPanel,
                new GridBagConstraints(4, 0, 1, 1, 0.25, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        // GridBagLayout skips invisible components, so each glue takes no width until made visible
        // through its getter; once shown, the two claim weights 0.45 and 0.55 of the spare width.
        leftGlue.setVisible(false);

        this.add(leftGlue,
                new GridBagConstraints(5, 0, 1, 1, 0.45, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        rightGlue.setVisible(false);

        this.add(rightGlue,
                new GridBagConstraints(6, 0, 1, 1, 0.55, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        NO_INSETS, 0, 0));

        // When debugChecks is set, strictChecks is put back to the value read on entry, so changes
        // made while the cells were built do not outlast this constructor.
        if (GlobalFlags.debugChecks) {
            ScannerListItem.strictChecks = strict;
        }
    }

}
