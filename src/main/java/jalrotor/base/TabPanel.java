/*
 * ContentPanel that remembers the BasePanel owning it and sets its content once, in the
 * constructor, through initContent.
 */
package jalrotor.base;

import feature.ui.ContentPanel;

import java.awt.Component;

public class TabPanel extends ContentPanel {
    private final BasePanel owner;

    public BasePanel getOwner() {
		return owner;
	}

	public TabPanel(BasePanel owner, String id, String displayName,
                    String tooltip, Component component) {
        super(id, displayName, tooltip, component);
        this.owner = owner;
        initContent(component);
    }

    /**
     * With this override, later calls to setContent leave the tab's content as it is.
     */
    @Override
    protected void setContent(Component component) {
        // intentionally empty; the content is set through initContent
    }

    /**
     * Calls the superclass setContent directly, bypassing the empty override above; the
     * constructor calls it once, after storing the owner.
     */
    protected void initContent(Component component) {
        super.setContent(component);
    }
}
