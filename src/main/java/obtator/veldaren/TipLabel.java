package obtator.veldaren;

import javax.swing.Icon;

/**
 * A help icon whose tooltip explains the field beside it; the tooltip shows on hover without
 * delay.
 */
public class TipLabel extends IconLabel {

    public TipLabel(Icon icon) {
        super(icon);
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent e) {
                javax.swing.ToolTipManager.sharedInstance().setInitialDelay(0);
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
                javax.swing.ToolTipManager.sharedInstance().setInitialDelay(750);
            }
        });
    }
}
