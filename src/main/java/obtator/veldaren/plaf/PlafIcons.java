package obtator.veldaren.plaf;

import javax.swing.Icon;

/**
 * Small arrow icons by SwingConstants direction (see ArrowIcons).
 */
public final class PlafIcons {

    private PlafIcons() {
    }

    public static Icon getIcon(int direction) {
        return ArrowIcons.forDirection(direction);
    }
}
