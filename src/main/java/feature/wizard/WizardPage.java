package feature.wizard;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One page of a wizard: a title above a content panel that the subclass fills.
 */
public class WizardPage extends JPanel implements Wizard {
    private final String title;
    private final JPanel contentPanel = new JPanel();
    private final List listeners = new ArrayList();
    private WizardStep step = new WizardStep(0, WizardStep.START);

    public WizardPage(String title) {
        super(new BorderLayout());
        this.title = title == null ? "" : title;
        JLabel label = new JLabel(this.title);
        label.setBorder(BorderFactory.createEmptyBorder(4, 4, 8, 4));
        add(label, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

    public String getTitle() {
        return title;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public void registerListener(WizardListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(WizardListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the page changed what the user can do. */
    public void fireChanged() {
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((WizardListener) all[i]).pageChanged(this);
        }
    }

    /** Called by the host when this page is shown. */
    public void onStepChanged(WizardStep step) {
        updateStep(step);
    }

    protected void updateStep(WizardStep step) {
        this.step = step;
        fireChanged();
    }

    public WizardStep getStep() {
        return step;
    }
}
