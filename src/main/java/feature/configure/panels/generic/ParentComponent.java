package feature.configure.panels.generic;

/**
 * The body of the messages page: a page whose values are loaded and applied by its node.
 */
public class ParentComponent extends ConfigPanel {

    public ParentComponent() {
        super();
    }
}
