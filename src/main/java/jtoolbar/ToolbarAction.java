package jtoolbar;

import javax.swing.AbstractAction;

/**
 * An action that can sit on a toolbar, tagged by a key.
 */
public abstract class ToolbarAction extends AbstractAction {

    protected ToolbarAction(String name) {
        super(name);
    }

    public String getKey() {
        return (String) getValue(NAME);
    }

    public ToolbarButton createButton() {
        return new ToolbarButton(this);
    }
}
