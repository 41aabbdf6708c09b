/*
 * Wraps one tab's component with a fixed id (also used as its component name), a display name and
 * a tooltip. Change listeners are kept in the panel's own list and also registered on the
 * JTabbedPane it sits in, both when added and again whenever the panel joins a displayed
 * hierarchy, so they hear that pane's selection changes. A header row can be put above the
 * content, and isSelectedTab tells whether this panel is the tab being shown.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * A tab's content: an id, a display name and tooltip, and the component shown.
 */
public class ContentPanel extends JPanel {

    private final String id;
    private final String displayName;
    private final String tooltip;
    private Component content;

    public ContentPanel(String id, String displayName, String tooltip, Component content) {
        super(new BorderLayout());
        this.id = id;
        this.displayName = displayName;
        this.tooltip = tooltip;
        setName(id);
        setContent(content);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTooltip() {
        return tooltip;
    }

    protected void setContent(Component component) {
        // The previous component is removed first so only one sits in the center; passing null
        // leaves the panel empty.
        if (content != null) {
            remove(content);
        }
        content = component;
        if (component != null) {
            add(component, BorderLayout.CENTER);
        }
        revalidate();
    }

    public Component getContent() {
        return content;
    }

    public void setSpacing(int spacing) {
        setBorder(BorderFactory.createEmptyBorder(spacing, spacing, spacing, spacing));
    }

    /** Told when the tab pane holding this panel changes its selection. */
    public void addChangeListener(ChangeListener listener) {
        // Kept in the panel's own list even before it is in a tab pane, so addNotify can register
        // it on the pane later.
        listenerList.add(ChangeListener.class, listener);
        if (getParent() instanceof JTabbedPane) {
            ((JTabbedPane) getParent()).addChangeListener(listener);
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Removing and then adding leaves each listener registered once on the pane, however often
        // the panel is added to a displayed hierarchy.
        if (getParent() instanceof JTabbedPane) {
            ChangeListener[] l = listenerList.getListeners(ChangeListener.class);
            for (int i = 0; i < l.length; i++) {
                ((JTabbedPane) getParent()).removeChangeListener(l[i]);
                ((JTabbedPane) getParent()).addChangeListener(l[i]);
            }
        }
    }

    /** Puts a button in the panel's header row (above the content), at its end when trailing. */
    public static void addHeaderButton(ContentPanel panel, javax.swing.JComponent button, boolean trailing) {
        // An existing JPanel in the north slot is reused as the header, so repeated calls add
        // buttons to the same row; the cast needs the panel to still use a BorderLayout.
        java.awt.Component north = ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        JPanel header;
        if (north instanceof JPanel) {
            header = (JPanel) north;
        } else {
            header = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING, 0, 0));
            header.setOpaque(false);
            panel.add(header, BorderLayout.NORTH);
        }
        // Alignment applies to the whole row: once any button is added as trailing, every button
        // in the row lines up at the end.
        if (trailing) {
            ((java.awt.FlowLayout) header.getLayout()).setAlignment(java.awt.FlowLayout.TRAILING);
        }
        header.add(button);
        panel.revalidate();
    }

    /** Whether this panel is the selected tab of its tab pane (or not in one). */
    public boolean isSelectedTab() {
        if (getParent() instanceof JTabbedPane) {
            return ((JTabbedPane) getParent()).getSelectedComponent() == this;
        }
        // Outside a tab pane, the panel counts as selected while it is showing on screen.
        return isShowing();
    }
}
