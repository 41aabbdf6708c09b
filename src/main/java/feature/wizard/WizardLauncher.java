/*
 * Finds an owner window for the given object, builds a modal dialog around a wizard model and
 * shows it. The dialog keeps the current page and a step index of its own; Back, Next, Finish,
 * Cancel and the window's close button each call into the model and, on success, swap the page
 * into the centre panel, tell the page its step and set the buttons from the model's answers. A
 * DisplayException from the model is logged and shown in a message box, and the dialog stays open.
 */
package feature.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ji18n.Language;
import jutils.Log;
import trader.common.DisplayException;

/**
 * Shows a wizard model in a modal dialog with Back, Next, Finish and Cancel buttons.
 */
public class WizardLauncher {
    private WizardLauncher() {
    }

    /** @param owner the window or component the dialog belongs to (may be null) */
    public static WizardHost launch(WizardModel model, Object owner) {
        // A Window is used as is, any other component gives its enclosing window, and anything
        // else, null included, gives no parent.
        Window parent = owner instanceof Window ? (Window) owner
                : owner instanceof Component ? SwingUtilities.getWindowAncestor((Component) owner) : null;
        WizardDialog dialog = new WizardDialog(parent, model);
        // The dialog is application-modal, so setVisible inside start blocks and launch returns
        // only once the dialog is no longer shown.
        dialog.start();
        return dialog;
    }

    /** The dialog that hosts the pages. */
    static class WizardDialog extends JDialog implements WizardHost {
        private final WizardModel model;
        private final JPanel pagePanel = new JPanel(new BorderLayout());
        private final JButton back = new JButton(Language.translate("Back"));
        private final JButton next = new JButton(Language.translate("Next"));
        private final JButton finish = new JButton(Language.translate("Finish"));
        private final JButton cancel = new JButton(Language.translate("Cancel"));
        private WizardPage page;
        /**
         * Counted by the dialog from 0: Next adds one after the model moves forward, Back
         * subtracts one, and each page receives it in its WizardStep.
         */
        private int index;

        WizardDialog(Window parent, WizardModel model) {
            super(parent, model.getTitle(), ModalityType.APPLICATION_MODAL);
            this.model = model;
            // Closing from the title bar goes to onCancel through the window listener below, so
            // the model can refuse.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(back);
            buttons.add(next);
            buttons.add(finish);
            buttons.add(cancel);
            getContentPane().add(pagePanel, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            back.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onBack();
                }
            });
            next.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onNext();
                }
            });
            finish.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onFinish();
                }
            });
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onCancel();
                }
            });
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    onCancel();
                }
            });
        }

        void start() {
            // The first page is placed before pack so the dialog is sized to it; setVisible comes
            // last because it blocks.
            showPage(model.getCurrentPage(this), WizardStep.START);
            pack();
            setLocationRelativeTo(getOwner());
            setVisible(true);
        }

        public Window getWindow() {
            return this;
        }

        public void pageChanged(WizardPage p) {
            updateButtons();
        }

        public void updateButtons() {
            back.setEnabled(model.hasPrevious());
            next.setEnabled(model.hasNext());
            finish.setEnabled(model.isFinishable());
        }

        private void showPage(WizardPage p, int direction) {
            // A null page from the model leaves the shown page and the buttons as they were.
            if (p == null) {
                return;
            }
            page = p;
            pagePanel.removeAll();
            pagePanel.add(p, BorderLayout.CENTER);
            // WizardPage.onStepChanged fires the page's listeners; only after that are the buttons
            // read from the model.
            p.onStepChanged(new WizardStep(index, direction));
            updateButtons();
            pagePanel.revalidate();
            pagePanel.repaint();
        }

        void onBack() {
            if (model.hasPrevious()) {
                index--;
                showPage(model.previous(this), WizardStep.BACK);
            }
        }

        void onNext() {
            if (!model.hasNext()) {
                return;
            }
            // The index rises only after model.next returns, so a DisplayException leaves both the
            // index and the shown page unchanged; pack then resizes the dialog to the new page.
            try {
                WizardPage p = model.next(this);
                index++;
                showPage(p, WizardStep.NEXT);
                pack();
            } catch (DisplayException e) {
                error(e);
            }
        }

        void onFinish() {
            try {
                // Only a finish that returns normally reaches close; a thrown error keeps the
                // dialog open.
                model.finish(this);
                close();
            } catch (DisplayException e) {
                error(e);
            }
        }

        void onCancel() {
            // A false answer from the model keeps the dialog open.
            if (model.cancel(this, this)) {
                close();
            }
        }

        private void close() {
            // Runs on both the Finish and the Cancel paths, before the dialog is disposed.
            model.onClose();
            dispose();
        }

        private void error(Exception e) {
            Log.error(e);
            // Shows the exception's message under the model's title, modal to this dialog.
            JOptionPane.showMessageDialog(this, e.getMessage(), model.getTitle(), JOptionPane.ERROR_MESSAGE);
        }

        WizardPage getPage() {
            return page;
        }
    }
}
