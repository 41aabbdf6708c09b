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

    /** A hidden section takes no room. */
    public void setHidden(boolean hidden) {
        setVisible(!hidden);
    }
}
