package obtator.veldaren.plaf;

/**
 * Styles of titles and the colors of component kinds (see ThemeColors).
 */
public class UiStyles extends ThemeColors {
    public static final TitleStyle HEADER = TitleStyle.HEADER;

    protected UiStyles() {
        super(null);
    }

    public static ThemeColors getStyle(String component) {
        return forComponent(component);
    }
}
