package obtator.veldaren;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that shows only an icon (its text goes to the tooltip).
 */
public class IconLabel extends JLabel {

    public IconLabel(Icon icon) {
        super(icon);
        setFocusable(false);
    }
}
