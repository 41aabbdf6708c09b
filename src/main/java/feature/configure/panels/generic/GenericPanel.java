package feature.configure.panels.generic;

/**
 * A settings page whose contents are built at run time; the search index lists only its title.
 */
public class GenericPanel extends ConfigPanel {

    public GenericPanel() {
        super();
    }
}
