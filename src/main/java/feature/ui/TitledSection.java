package feature.ui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.common.tag.FieldTag;

/**
 * A section of a page with a title bar over its content; it can be hidden as a whole.
 */
public class TitledSection extends CollapsiblePanel {

    public TitledSection(FieldTag title, Component content) {
        this(title.getText(), null, null, false, content, SectionStyle.DEFAULT, true, true);
    }

    public TitledSection(String title, String prefix, String key, Component content) {
        this(title, prefix == null ? null : new JLabel(prefix), key, false, content, SectionStyle.DEFAULT, true, true);
    }

    public TitledSection(String title, JComponent label, String key, boolean collapsible, Component content,
            SectionStyle style, boolean expanded, boolean showHeader) {
        super(title, label, key, collapsible, content, style, expanded, showHeader);
    }

    /**
     * Keeps the section's expanded state in the provider's content, under the section's key: the
     * stored state is shown now and every change is stored.
     */
    public void attachTo(final belvalio.IContentProvider provider) {
        final String key = getName();
        if (key == null || provider.getContent() == null) {
            return;
        }
        belvalio.ExtendedConfiguration stored = provider.getContent().getConfiguration(key);
        if (stored instanceof belvalio.FoldingPanelConfiguration) {
            setExpanded(((belvalio.FoldingPanelConfiguration) stored).isExpanded());
        }
        addExpansionListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                belvalio.FoldingPanelConfiguration state = new belvalio.FoldingPanelConfiguration();
                state.setExpanded(isExpanded());
                provider.getContent().putConfiguration(key, state);
            }
        });
    }

    /** A hidden section takes no room. */
    public void setHidden(boolean hidden) {
        setVisible(!hidden);
    }
}
