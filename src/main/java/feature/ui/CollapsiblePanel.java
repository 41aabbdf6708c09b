/*
 * Shows a header line above a body that is present only while expanded. rebuild is the one place
 * the body is put into or taken out of the content area; it runs from the constructor and from
 * each real change made by setExpanded, which then tells the expansion listeners. Header clicks
 * toggle the state only when the panel is collapsible. Padding takes effect at the next rebuild,
 * and widthOffset widens the preferred size. The flexible and active flags and the header layout
 * are only stored and returned here.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import ji18n.Language;
import obtator.veldaren.plaf.HeaderLayout;
import trader.common.tag.FieldTag;

/**
 * A panel with a header line that shows or hides its body when clicked. The header carries a
 * title, an optional leading component and a summary text.
 */
public class CollapsiblePanel extends JPanel {

    private final JPanel headerPanel = new JPanel();
    private final HeaderLayout headerLayout = new HeaderLayout();
    private final JLabel titleLabel = new JLabel();
    private final JLabel summaryLabel = new JLabel();
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final JPanel bodyPanel = new JPanel(new BorderLayout());
    private final EventListenerList listeners = new EventListenerList();
    private final PanelStyle style;
    private boolean expanded;
    private boolean flexible;
    private int padding;
    private int widthOffset;
    private boolean active;

    public CollapsiblePanel(FieldTag title, boolean expanded, JComponent content) {
        // Uses the tag's text as the title, with no leading label and no name, the default style,
        // collapsible, and with the header shown.
        this(title.getText(), null, null, true, content, PanelStyle.DEFAULT, expanded, true);
    }

    public CollapsiblePanel(String title, JComponent label, String key, boolean collapsible, Component content,
            PanelStyle style, boolean expanded, boolean showHeader) {
        super(new BorderLayout());
        // A null style falls back to DEFAULT so the header colour checks below always have an
        // object to ask.
        this.style = style == null ? PanelStyle.DEFAULT : style;
        this.expanded = expanded;
        headerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 4, 2));
        // a leading label names the section itself; the title label then holds only what setHeaderText puts there
        titleLabel.setText(title == null || label != null ? "" : Language.translate(title));
        if (label != null) {
            headerPanel.add(label);
        }
        headerPanel.add(titleLabel);
        headerPanel.add(summaryLabel);
        if (this.style.getHeaderBackground() != null) {
            headerPanel.setBackground(this.style.getHeaderBackground());
        }
        if (this.style.getHeaderForeground() != null) {
            titleLabel.setForeground(this.style.getHeaderForeground());
        }
        if (key != null) {
            setName(key);
        }
        if (content != null) {
            bodyPanel.add(content, BorderLayout.CENTER);
        }
        // When the panel is not collapsible, the header ignores clicks and keeps the normal
        // cursor; setExpanded still works when called directly.
        if (collapsible) {
            headerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            headerPanel.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    setExpanded(!isExpanded());
                }
            });
        }
        // With showHeader false the header is never added, so only calls to setExpanded can change
        // the state.
        if (showHeader) {
            add(headerPanel, BorderLayout.NORTH);
        }
        add(contentPanel, BorderLayout.CENTER);
        rebuild();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // Setting the current state again does nothing and tells no listener.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        rebuild();
        ChangeEvent event = new ChangeEvent(this);
        Object[] l = listeners.getListenerList();
        // The list stores class/listener pairs, so the loop steps by two from the end and casts
        // the odd entries. With two listeners, i is 2 and then 0, so l[3] and then l[1] are told:
        // the listener added last hears first.
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((ChangeListener) l[i + 1]).stateChanged(event);
        }
    }

    public void addExpansionListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeExpansionListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    /** Puts the body into the content area when expanded and lays the panel out again. */
    public void rebuild() {
        // Emptied first, so a collapsed panel ends with nothing in its content area.
        contentPanel.removeAll();
        if (expanded) {
            contentPanel.add(bodyPanel, BorderLayout.CENTER);
        }
        // Padding of 0 or less removes the border; padding 5 gives 5 pixels of empty space on
        // every side. The border stays even while the panel is collapsed.
        contentPanel.setBorder(padding > 0 ? BorderFactory.createEmptyBorder(padding, padding, padding, padding) : null);
        updateLayout();
        refreshLayout();
    }

    /** Subclasses adjust their header or body here; called on every rebuild. */
    protected void updateLayout() {
    }

    public void refreshLayout() {
        revalidate();
        repaint();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setFlexible(boolean flexible) {
        this.flexible = flexible;
    }

    public boolean isFlexible() {
        return flexible;
    }

    public void setWidthOffset(int widthOffset) {
        this.widthOffset = widthOffset;
    }

    public int getWidthOffset() {
        return widthOffset;
    }

    /**
     * Sets the text as given, without the translation the constructor applies to the title.
     */
    public void setHeaderText(String text) {
        titleLabel.setText(text);
    }

    public void setSummary(String text) {
        summaryLabel.setText(text);
    }

    public JComponent getHeader() {
        return headerPanel;
    }

    public JPanel getHeaderPanel() {
        return headerPanel;
    }

    public HeaderLayout getHeaderLayout() {
        return headerLayout;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public JPanel getBodyPanel() {
        return bodyPanel;
    }

    /** The body's single component, or the body itself. */
    public Component getContentComponent() {
        // A body that holds one content component returns that component; an empty body, or one
        // with several components, returns the body panel.
        return bodyPanel.getComponentCount() == 1 ? bodyPanel.getComponent(0) : bodyPanel;
    }

    /** The container the panel is shown in. */
    public java.awt.Container getParentView() {
        // Falls back to the panel itself when it has no parent.
        return getParent() != null ? getParent() : this;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // A layout width of 200 with an offset of 12 gives 212, and a negative offset narrows the
        // panel; the height is left as it is.
        return new Dimension(d.width + widthOffset, d.height);
    }
}
