package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.FieldTag;

/**
 * A panel with a title line above its content; the tag names the panel, the title is a language
 * key shown as its bundle text.
 */
public class TitledPanel extends JPanel {

    private final FieldTag tag;
    private final JLabel title;

    public TitledPanel(FieldTag tag, String title, Component content) {
        super(new BorderLayout());
        this.tag = tag;
        this.title = new JLabel(ji18n.LanguageBundles.getDisplayString(title));
        add(this.title, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    public FieldTag getTag() {
        return tag;
    }

    /** SwingConstants.LEFT, CENTER or RIGHT. */
    public void setTitleAlignment(int alignment) {
        title.setHorizontalAlignment(alignment);
    }
}
