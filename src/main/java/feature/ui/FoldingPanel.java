package feature.ui;

import javax.swing.JSplitPane;

/**
 * A split panel whose second part can be folded away; its name keys its saved state.
 */
public class FoldingPanel extends JSplitPane {

    private final String name;
    private boolean folded;

    public FoldingPanel(String name, int orientation) {
        super(orientation);
        this.name = name;
    }

    public String panelName() {
        return name;
    }

    public boolean isFolded() {
        return folded;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        if (getRightComponent() != null) {
            getRightComponent().setVisible(!folded);
        }
        resetToPreferredSizes();
    }
}
