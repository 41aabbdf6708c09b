/*
 * Modal dialog that shows an option exercise before it is sent. It holds a message naming the
 * quantity and contract, an OrderSummaryPanel of the preview result, a hide-message checkbox, and
 * OK and Cancel buttons. The constructor builds the components, lays them out, fills in the text
 * and packs, but does not show the dialog. Helper action and listener classes reach its private
 * state through the static accessors, and the caller reads getResult once the modal dialog closes.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.messages.MessageOption;
import feature.messages.MessageOptions;

import jfix.OrderPreviewResult;

import ji18n.Language;

import veldaren.BaseDialog;
import obtator.veldaren.plaf.ThemeManager;

import jutils.UiColors;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.exercise.data.OptionPosition;

public class OptionExercisePreviewDialog extends BaseDialog
{
  private final MessageLabel messageLabel = new MessageLabel();
  private final OrderSummaryPanel previewTable;
  private final JPanel labelPanel = new JPanel();
  private final MessageOption messages = MessageOptions.OPTION_EXERCISE_PREVIEW;
  private final JCheckBox hideMessageBox = new JCheckBox(Language.getString("Hide_Msg"));
  /**
   * Stays RESULT_ABANDON unless a helper calls setResultOf, so closing the dialog any other way
   * counts as abandoning.
   */
  private int result = RESULT_ABANDON;
  private static final int RESULT_EXERCISE = 0;
  private static final int RESULT_ABANDON = 1;
  private final OrderPreviewResult fixOrder;
  private final OptionPosition exerciseData;
  private JButton okButton;
  private JButton cancelButton;
  private final int quantity;
  
  // Getter
  public int getResult()
  {
    return result;
  }

  private void setResult(int p_result)
  {
    result = p_result;
  }


  public OptionExercisePreviewDialog(Dialog owner, OrderPreviewResult p_fixOrder, OptionPosition p_exerciseData, int p_quantity)
  {
    // Modal, so setVisible(true) blocks the caller until the dialog is hidden.
    super(owner, "Option Exercise Preview", true);
    this.fixOrder = p_fixOrder;
    this.exerciseData = p_exerciseData;
    this.quantity = p_quantity;
    previewTable = new OrderSummaryPanel(fixOrder);
    // Order matters: configureComponents creates the buttons that layoutComponents adds, and pack
    // runs after populateText so the size fits the message.
    configureComponents();
    layoutComponents();
    populateText();
    pack();
    setLocationRelativeTo(owner);
  }

  private void configureComponents()
  {
    messageLabel.setForeground(UiColors.MESSAGE_TEXT);
    messageLabel.setFont(ComponentFactory.deriveLabelFont(messageLabel.getFont()));
    final Color BACKGROUND = ThemeManager.getInstance().getMessageBackground();
    messageLabel.setBackground(BACKGROUND);
    labelPanel.setBorder(ComponentFactory.createTitledBorder(TagLabels.MESSAGE.getText()));
    // Built here, before populateText calls refresh on it.
    previewTable.buildLayout();
    final TaggedAction okAction = new ConfirmExerciseAction(this, TagLabels.OK);
    final TaggedAction cancelAction = new CloseDialogAction(this, TagLabels.CANCEL);
    okButton = okAction.createButton();
    cancelButton = cancelAction.createButton();
    hideMessageBox.addActionListener(
        new SelectionEnabler(this));
  }

  private void layoutComponents()
  {
    labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.PAGE_AXIS));
    // The label's view component, not the label itself, goes into the bordered panel.
    labelPanel.add(messageLabel.getView());

    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.PAGE_AXIS));
    centerPanel.add(labelPanel);
    centerPanel.add(ComponentFactory.createGap());
    centerPanel.add(ComponentFactory.createGap());
    centerPanel.add(previewTable);
    centerPanel.add(ComponentFactory.createGap());
    centerPanel.add(ComponentFactory.createGap());
    centerPanel.add(ComponentFactory.createGap());

    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
    bottomPanel.add(ComponentFactory.createGap());
    bottomPanel.add(hideMessageBox);
    bottomPanel.add(ComponentFactory.createGap());
    bottomPanel.add(Box.createHorizontalGlue());
    bottomPanel.add(ComponentFactory.createGap());
    bottomPanel.add(okButton);
    bottomPanel.add(ComponentFactory.createGap());
    bottomPanel.add(cancelButton);
    bottomPanel.add(ComponentFactory.createGap());

    JPanel contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());
    // Only NORTH and SOUTH are used, so any extra height after packing is left blank between them.
    contentPane.add(centerPanel, BorderLayout.NORTH);
    contentPane.add(bottomPanel, BorderLayout.SOUTH);
  }

  private void populateText()
  {
    // The message takes two arguments in this order, for example quantity 5 and then the contract
    // description, both passed as strings.
    messageLabel.setText(Language.format("Exercise_quantity_contract", new String[]
    {
        String.valueOf(quantity), exerciseData.getContractDescription()
    }));
    previewTable.refresh();
  }

  JCheckBox getHideMessageBox()
  {
    return hideMessageBox;
  }

  MessageOption getMessages()
  {
    return messages;
  }

  // accessors for the dialog's helper classes
  static void setResultOf(OptionExercisePreviewDialog dialog, int result)
  {
    dialog.setResult(result);
  }

  static JButton getCancelButton(OptionExercisePreviewDialog dialog)
  {
    return dialog.cancelButton;
  }

  static JCheckBox getHideMessageBox(OptionExercisePreviewDialog dialog)
  {
    return dialog.hideMessageBox;
  }




}
