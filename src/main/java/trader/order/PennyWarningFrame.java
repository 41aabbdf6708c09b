/*
 * Dialog that shows the localized penny price confirmation as read-only HTML, with OK and Cancel
 * buttons. show builds the frame, whose constructor makes it visible, and returns its confirmed
 * flag. Only the OK action sets that flag to true. Cancel and the bound close action dispose the
 * frame and leave it false.
 */
package trader.order;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.text.html.HTMLEditorKit;

import jclient.TradingClient;

import ji18n.Language;

import veldaren.ButtonBar;
import veldaren.DialogFrame;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;

public class PennyWarningFrame extends DialogFrame {

    public static final String FRAME_NAME = "penny warning frame";

    public static boolean show(Frame parent) {
        // The flag is read as soon as the constructor, which ends with setVisible(true), returns.
        return new PennyWarningFrame(parent).confirmed;
    }

    /**
     * False until PennyWarningConfirmAction sets it.
     */
    private boolean confirmed = false;

    private PennyWarningFrame(Frame parent) {
        super(TradingClient.current(), FRAME_NAME, parent, TagLabels.pennyFrameTitle.getLabel(), true);

        final JTextPane pane = new JTextPane();

        // The HTML kit is set before setText, so the looked-up text is parsed as HTML.
        pane.setEditorKit(new HTMLEditorKit());

        pane.setEditable(false);

        pane.setBackground(ComponentFactory.getBackground());

        pane.setText(Language.lookup("PennyPriceConfirmation"));

        // Hyperlinks in the HTML text go to PennyWarningLinkListener.
        pane.addHyperlinkListener(new PennyWarningLinkListener(this));

        JButton ok = new PennyWarningConfirmAction(this, TagLabels.okLabel).toButton();

        // The cancel action is kept in a variable because it is also bound as the close action
        // below.
        TaggedAction cancelAction = new CloseDialogAction(this, TagLabels.cancelLabel);
        JButton cancel = cancelAction.toButton();

        // Glue at both ends centers the two buttons, with spacers around each.
        ButtonBar buttons = new ButtonBar();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
        buttons.add(Box.createHorizontalGlue());
        buttons.add(ComponentFactory.createSpacer());
        buttons.add(ok);
        buttons.add(ComponentFactory.createSpacer());
        buttons.add(cancel);
        buttons.add(ComponentFactory.createSpacer());
        buttons.add(Box.createHorizontalGlue());
        buttons.finish();

        // Content is stacked top to bottom: text, separator, buttons, with vertical spacers
        // between them.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(ComponentFactory.createVerticalSpacer());
        getContentPane().add(pane);
        getContentPane().add(ComponentFactory.createVerticalSpacer());
        getContentPane().add(ComponentFactory.createSeparator());
        getContentPane().add(ComponentFactory.createVerticalSpacer());
        getContentPane().add(buttons);
        getContentPane().add(ComponentFactory.createVerticalSpacer());

        // Closing the window runs the cancel action, so a close counts as not confirmed.
        ComponentFactory.bindCloseAction((RootPaneContainer) this, (ActionListener) cancelAction);

        // A fixed 800 by 620 size is set before centering, so centering uses the final size.
        setSize(new Dimension(800, 620));

        Log.center(this);
        setVisible(true);
    }

    /**
     * Returns the value it stores, so a caller can use it inline.
     */
    static boolean setConfirmed(PennyWarningFrame frame, boolean accepted) {
        frame.confirmed = accepted;
        return accepted;
    }
}
