package obtator.veldaren.plaf;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalIconFactory;

/**
 * Small arrow icons by SwingConstants direction (1 north, 3 east, 5 south, 7 west).
 */
public final class IconFactory {

    private IconFactory() {
    }

    public static Icon getIcon(int direction) {
        return ArrowIcons.forDirection(direction);
    }

    static Icon menuArrow() {
        return MetalIconFactory.getMenuArrowIcon();
    }
}
