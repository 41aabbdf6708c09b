/*
 * Shows a failure message in a modal Yes/No dialog and returns whether the user accepted it.
 * showFailure first checks the message's flags against a static suppression mask shared by all
 * dialogs. If the message is not suppressed, it builds the dialog under a suitable owner and waits
 * for it to close. The static helpers setAcceptedFlag and invokeSavePreferences let other classes
 * in the package set the result and run savePreferences. That step can open a name-definition
 * editor or the presets configuration, and can add the message's flags to the mask.
 */
package trader.order;

import feature.configure.ConfigNode;
import feature.configure.ConfigurationCommand;
import feature.configure.plugins.generic.PresetsPlugin;
import feature.namedef.NameDefEditor;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jclient.FailureMessage;
import jclient.TradingClient;

import veldaren.BaseDialog;
import veldaren.ButtonBar;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabels;

public class MessageDialog extends BaseDialog
{

    public static boolean showFailure(Component parent, FailureMessage message)
    {
        int suppressFlags = message.getFlags();
        // Any shared bit skips the dialog. For example, a mask of 0b0100 and message flags of
        // 0b0110 share 0b0100, so the message is only logged and true is returned as if accepted.
        if((suppressedFlags & suppressFlags) != 0)
        {
            Log.info((new StringBuilder("Failure warning is suppressed for message:\n")).append(message.getText()).toString());
            return true;
        }
        
        // The dialog is modal, so show blocks until it closes, and accepted is read after the
        // user's choice. Owners that are neither a Frame nor a Dialog, including null, fall
        // through to a dialog with a null Frame owner.
        if(parent instanceof Frame)
        {
        	MessageDialog dlg = new MessageDialog((Frame)parent, message);
        	dlg.show();
        	return dlg.accepted;
        }
        if(parent instanceof Dialog)
        {
        	MessageDialog dlg = new MessageDialog((Dialog)parent, message);
        	dlg.show();
        	return dlg.accepted;
        }
        MessageDialog dlg2 = new MessageDialog((Frame)null, message);
        dlg2.show();
        return dlg2.accepted;
    }

    private MessageDialog(Frame frame, FailureMessage message)
    {
        super(frame, Log.getAppTitle(), true);
        // Stays false unless setAcceptedFlag later sets it to true.
        accepted = false;
        showAgainBox = new TagCheckBox(TagLabels.PRESETS_OPTION);
        suppressAllBox = new TagCheckBox(TagLabels.SUPPRESS_OPTION);
        okAction = new AcceptMessageAction(this, TagLabels.YES);
        cancelAction = new DeclineMessageAction(this, TagLabels.NO);
        initialize(message);
    }

    private MessageDialog(Dialog dialog, FailureMessage message)
    {
        super(dialog, Log.getAppTitle(), true);
        accepted = false;
        showAgainBox = new TagCheckBox(TagLabels.PRESETS_OPTION);
        suppressAllBox = new TagCheckBox(TagLabels.SUPPRESS_OPTION);
        okAction = new AcceptMessageAction(this, TagLabels.YES);
        cancelAction = new DeclineMessageAction(this, TagLabels.NO);
        initialize(message);
    }

    private void initialize(FailureMessage message)
    {
        this.message = message;
        setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        javax.swing.JOptionPane jOptionPane = new javax.swing.JOptionPane(message.getText(), JOptionPane.QUESTION_MESSAGE);
        // An empty options array stops JOptionPane from drawing its own buttons, so the only
        // choices come from the button panel added below.
        jOptionPane.setOptions(new Object[0]);
        add(jOptionPane);
        add(createButtonPanel());
        add(ComponentFactory.createSpacer());
        pack();
        ComponentFactory.registerEscapeKey(this);
        Log.centerOnScreen(this);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    private JPanel createButtonPanel()
    {
        JPanel buttonBarPanel = new JPanel();
        buttonBarPanel.setLayout(new BoxLayout(buttonBarPanel, BoxLayout.LINE_AXIS));
        buttonBarPanel.add(ComponentFactory.createHorizontalSpacer());
        // Only one check box is ever placed: the suppress box for suppressible messages, otherwise
        // the presets box.
        buttonBarPanel.add(message.isSuppressible() ? suppressAllBox : showAgainBox);
        buttonBarPanel.add(Box.createHorizontalGlue());
        buttonBarPanel.add(ComponentFactory.createHorizontalSpacer());
        JButton okButton = okAction.createButton();
        JButton cancelButton = cancelAction.createButton();
        ButtonBar subButton = new ButtonBar();
        subButton.setLayout(new BoxLayout(subButton, BoxLayout.LINE_AXIS));
        subButton.add(okButton);
        subButton.add(ComponentFactory.createSpacer());
        subButton.add(cancelButton);
        buttonBarPanel.add(subButton);
        buttonBarPanel.add(ComponentFactory.createHorizontalSpacer());
        // Called after both buttons are added, so it can size them against each other.
        subButton.equalizeButtonSizes();
        // Pressing Enter triggers the No button, so the default answer is to decline.
        getRootPane().setDefaultButton(cancelButton);
        return buttonBarPanel;
    }

    /**
     * Disposes the dialog first and then acts on the check boxes. If the presets box is selected,
     * it opens the name-definition editor when the message has both a name and a definition.
     * Otherwise it opens the presets configuration node, or logs an error if that node is missing.
     * If the suppress box is selected, the message's flags are ORed into the static mask.
     */
    private void savePreferences()
    {
        dispose();
        if(showAgainBox.isSelected() && message.getName() != null && message.getDefinition() != null)
            NameDefEditor.open(message.getName(), message.getDefinition());
        else
        if(showAgainBox.isSelected())
        {
            TradingClient client = TradingClient.getInstance();
            ConfigNode presetsNode = client.getConfigManager().findNode(PresetsPlugin.ID);
            if(presetsNode != null)
                client.getConfigManager().open(presetsNode, client.getMainFrame(), true, ConfigurationCommand.NONE);
            else
                Log.error("Failed to open Presets configurations!");
        }
        if(suppressAllBox.isSelected())
            suppressedFlags |= message.getFlags();
    }

    /**
     * Assigns the new value and also returns it.
     */
    static boolean setAcceptedFlag(MessageDialog messageDialog, boolean newAccepted) {
      return messageDialog.accepted = newAccepted;
    }

    static void invokeSavePreferences(MessageDialog messageDialog) {
      messageDialog.savePreferences();
    }

    private FailureMessage message;
    private boolean accepted;
    private final TagCheckBox showAgainBox;
    private final TagCheckBox suppressAllBox;
    private final TaggedAction okAction;
    private final TaggedAction cancelAction;
    /**
     * Being static, the mask covers every later showFailure call in the process, and this class
     * only ever adds bits to it.
     */
    private static int suppressedFlags = 0;

}
