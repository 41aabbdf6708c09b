package scanner;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.FieldTag;

/**
 * Base of the header cells of the scanner page: a titled cell whose content the subclass sets. A
 * cell that has nothing to show hides itself (isShown).
 */
public abstract class ScannerPanel extends JPanel implements ScanSubView {
    private final ScannerPanelParent owner;
    private final JLabel header;

    protected ScannerPanel(ScannerPanelParent owner, FieldTag title) {
        super(new BorderLayout());
        this.owner = owner;
        this.header = new JLabel(title == null ? "" : title.getText());
    }

    public ScannerPanelParent getOwner() {
        return owner;
    }

    /** Puts the content in the cell; visible sets whether the cell shows at once. */
    protected void setContent(JPanel content, boolean visible) {
        removeAll();
        add(content, BorderLayout.CENTER);
        setVisible(visible);
        revalidate();
    }

    /** Whether the cell has something to show. */
    public boolean isShown() {
        return isVisible();
    }

    public Component getHeader() {
        return header;
    }

    public Component getFooter() {
        return null;
    }

    public Component getComponent() {
        return this;
    }

    public void stop() {
    }

    public void update() {
        start();
    }

    public void clear() {
        reset();
    }
}
