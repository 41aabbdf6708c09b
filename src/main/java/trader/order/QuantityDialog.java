/*
 * Modal dialog that collects a quantity and a symbol for an order. On OK it sends them to the
 * trading session as a QuantityRequest. The constructor sets up a spinner floored at the given
 * minimum, an editable symbol combo with saved history, and a Yes/No confirmation pair. It then
 * lays out a warning panel, an order summary and three titled sections. Listener classes reach
 * private members through the static helpers, for example when focus leaves the spinner editor.
 * updateVisibility keeps the warnings and the OK button in step with the inputs.
 */
package trader.order;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.QuantityRequest;

import veldaren.ColumnLayout;
import veldaren.HistoryComboBox;
import veldaren.spinner.NumberSpinner;

import jutils.Log;
import jutils.OkCancelDialog;
import jutils.TextView;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.order.entry.FormPanel;
import trader.configuration.gui.MessagePanel;

@SuppressWarnings("serial")
public class QuantityDialog extends OkCancelDialog
{

    /**
     * Looks up the client singleton on each call rather than keeping a reference.
     */
    private static TradingClient getSession()
    {
        return TradingClient.getInstance();
    }

    public QuantityDialog(JFrame parent, FixOrder order, int minimum)
    {
        super(parent, true);
        this.minimum = minimum;
        this.order = order;
        symbolField = new HistoryComboBox();
        symbolField.setEditable(true);
        symbolField.loadHistory();
        quantitySpinner.setIncrement(new QuantityIncrement(minimum, order));
        // The spinner starts at the minimum and cannot go below it; with a minimum of 0 the floor
        // is 0.
        quantitySpinner.setValue(minimum);
        quantitySpinner.getNumberModel().setMinimum(minimum);
        quantitySpinner.getEditor().addFocusListener(new QuantityFocusListener(this));
        quantitySpinner.getNumberModel().addChangeListener(new QuantityChangeListener(this));
        symbolField.addActionListener(new SymbolActionListener(this));
        RadioActionListener radioListener = new RadioActionListener(this);
        yesButton.addActionListener(radioListener);
        noButton.addActionListener(radioListener);
        ButtonGroup choiceGroup = new ButtonGroup();
        // Yes is selected before the group is built, so the dialog opens already confirmed. The
        // group keeps Yes and No mutually exclusive.
        yesButton.setSelected(true);
        choiceGroup.add(yesButton);
        choiceGroup.add(noButton);
        // The cancel button is relabelled Close.
        getCancelButton().setText(TagLabels.CLOSE.getText());
        // This runs once before layout, so the warnings and the OK state match the initial inputs.
        // For example, if the loaded history leaves no symbol selected, the symbol warning shows
        // and OK starts disabled.
        updateVisibility();
        FormPanel quantityRow = new FormPanel();
        quantityRow.setBorder(ComponentFactory.createTitledBorder(TagLabels.QUANTITY_SECTION.getTitle()));
        quantityRow.addRow(TagLabels.QUANTITY_LABEL, quantitySpinner);
        JPanel symbolSection = new JPanel();
        symbolSection.setLayout(new BoxLayout(symbolSection, BoxLayout.Y_AXIS));
        symbolSection.setBorder(ComponentFactory.createTitledBorder(TagLabels.SYMBOL_SECTION.getTitle()));
        // The hint is lowercased and then only its first character is uppercased, so "ENTER A
        // SYMBOL" becomes "Enter a symbol". A non-empty hint is needed for substring(0, 1).
        String hint = TagLabels.SYMBOL_HINT.getText().toLowerCase();
        TextView symbolHint = new TextView(Log.wrap((new StringBuilder("<html>")).append(hint.substring(0, 1).toUpperCase()).append(hint.substring(1)).append("</html>").toString(), "<br>", 100));
        symbolHint.setEditable(false);
        symbolSection.add(symbolHint);
        symbolSection.add(ComponentFactory.createSpacer());
        // Two columns, so the label and the combo share one row.
        JPanel symbolRow = new JPanel(new ColumnLayout(2));
        symbolRow.add(TagLabels.SYMBOL_LABEL.createLabel());
        symbolRow.add(symbolField);
        symbolSection.add(ComponentFactory.createSpacer());
        symbolSection.add(symbolRow);
        symbolSection.add(ComponentFactory.createSpacer());
        JPanel lookupRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lookupRow.add((new SymbolLookupAction(this, TagLabels.SYMBOL_LOOKUP)).createButton());
        symbolSection.add(lookupRow);
        JPanel confirmSection = new JPanel();
        confirmSection.setLayout(new BoxLayout(confirmSection, BoxLayout.Y_AXIS));
        confirmSection.setBorder(ComponentFactory.createTitledBorder(TagLabels.CONFIRM_SECTION.getTitle()));
        TextView confirmHint = new TextView(Log.wrap((new StringBuilder("<html>")).append(TagLabels.CONFIRM_HINT.getText()).append("</html>").toString(), "<br>", 100));
        TextView confirmNote = new TextView(Log.wrap((new StringBuilder("<html>")).append(TagLabels.CONFIRM_NOTE.getText()).append("</html>").toString(), "<br>", 100));
        confirmHint.setEditable(false);
        confirmNote.setEditable(false);
        confirmSection.add(confirmHint);
        confirmSection.add(confirmNote);
        symbolSection.add(ComponentFactory.createSpacer());
        symbolSection.add(ComponentFactory.createSpacer());
        JPanel choiceButtons = new JPanel();
        // Two rows with columns as needed, which stacks Yes above No.
        choiceButtons.setLayout(new GridLayout(2, 0));
        choiceButtons.add(yesButton);
        choiceButtons.add(noButton);
        confirmSection.add(choiceButtons);
        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        // The four format arguments are the display name, the order description, the order's
        // symbol and the minimum as text.
        String summary = TagLabels.ORDER_SUMMARY.format(new String[] {
        		getDisplayName(order), order.describe(true, false), order.getSymbol(), (new StringBuilder()).append(minimum).append("").toString()
        });
        TextView summaryText = new TextView(Log.wrap((new StringBuilder("<html>")).append(summary).append("</html>").toString(), "<br>", 100));
        summaryText.setEditable(false);
        JPanel summaryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        summaryPanel.setBorder(ComponentFactory.createInsetBorder());
        summaryPanel.add(summaryText);
        // Warnings go first, so they appear above the summary when visible.
        content.add(warnings);
        content.add(ComponentFactory.createSpacer());
        content.add(summaryPanel);
        content.add(ComponentFactory.createSpacer());
        content.add(quantityRow);
        content.add(ComponentFactory.createSpacer());
        content.add(symbolSection);
        content.add(ComponentFactory.createSpacer());
        content.add(confirmSection);
        content.setBorder(ComponentFactory.createPaddingBorder());
        setContent(content);
        setTitle(TagLabels.DIALOG_TITLE.getText());
        pack();
        centerOnOwner();
        setResizable(false);
    }

    /**
     * A combo order with a leg uses the leg's name. Every other order, including a combo without a
     * leg, uses the security's display name. getRoundLot and getCurrency choose their source the
     * same way.
     */
    private static String getDisplayName(FixOrder order)
    {
        if(order.isCombo() && order.getContract().getLeg() != null)
        {
        	return order.getContract().getLeg().getName();
        }
        return order.getSecurity().getDisplayName();
    }

    @Override
    protected void layoutButtons(JPanel buttonPanel)
    {
        // Clears the panel, then places only OK followed by Close.
        buttonPanel.removeAll();
        buttonPanel.add(getOkButton());
        buttonPanel.add(getCancelButton());
    }

    @Override
    protected String getHelpTopic()
    {
        // The topic is the section, topic and page labels joined by single spaces.
        return (new StringBuilder(String.valueOf(TagLabels.HELP_SECTION.getText()))).append(" ").append(TagLabels.HELP_TOPIC.getText()).append(" ").append(TagLabels.HELP_PAGE.getText()).toString();
    }

    @Override
    public boolean onOk()
    {
        boolean ok = true;
        String symbol = Log.toText(symbolField.getSelectedItem());
        Object value = quantitySpinner.getValue();
        // A non-Integer value becomes Integer.MAX_VALUE here before Log.isInvalidQuantity checks
        // it. updateVisibility and clampQuantity use 0 instead.
        int quantity = (value instanceof Integer) ? ((Integer)value).intValue() : Integer.MAX_VALUE;
        if(Log.isInvalidQuantity(quantity))
        {
        	// An invalid quantity shows an error and moves focus to the spinner. No request is
        	// sent and false is returned.
        	Log.showError(this, (new StringBuilder()).append(TagLabels.QUANTITY_NAME.getText()).append(" ").append(TagLabels.CONNECTOR).append(" ").append(TagLabels.MISSING_SUFFIX).toString());
        	quantitySpinner.getEditor().requestFocus();
        	ok = false;
        }
        if(ok)
        {
        	// Without an order, the request carries an empty order symbol, a round lot of
        	// Integer.MAX_VALUE and a null currency.
        	int roundLot = (order == null) ? Integer.MAX_VALUE : getRoundLot(order);
        	String currency = (order == null) ? null : getCurrency(order);
        	// The arguments are the order's symbol, the round lot, the currency, the chosen
        	// quantity and the symbol typed in the combo.
        	getSession().send(new QuantityRequest((order != null ? order.getSymbol() : ""), roundLot, currency, quantity, symbol));
            if(order != null)
            	{
            	// The order is refreshed only after the request has been sent.
            	getSession().getOrderManager().refresh(order, false, false, true);
            	}
            // History is saved only when OK succeeds.
            symbolField.saveHistory();
        }
        return ok;
    }

    private static int getRoundLot(FixOrder order)
    {
        if(order.isCombo() && order.getContract().getLeg() != null)
        {
        	return order.getContract().getLeg().getLotSize();
        }
        return order.getSecurity().getRoundLot();
    }

    private static String getCurrency(FixOrder order)
    {
        if(order.isCombo() && order.getContract().getLeg() != null)
        {
        	return order.getContract().getLeg().getCurrency();
        }
        return order.getSecurity().getCurrency();
    }

    /**
     * Raises any value below the minimum back to the minimum. For example, a minimum of 100 and a
     * typed 40 give 100. A non-Integer value counts as 0, so it is raised too whenever the minimum
     * is positive.
     */
    private void clampQuantity()
    {
        Object value = quantitySpinner.getValue();
        int quantity = (value instanceof Integer) ? ((Integer)value).intValue() : 0;
        if(quantity < minimum)
        {
        	quantitySpinner.setValue(Integer.valueOf(minimum));
        }
    }

    /** Lists a warning for each missing input and enables OK only when all inputs are valid. */
    private void updateVisibility()
    {
        boolean yesChosen = yesButton.isSelected();
        boolean hasSymbol = Log.hasText(Log.toText(symbolField.getSelectedItem()));
        Object value = quantitySpinner.getValue();
        int quantity = (value instanceof Integer) ? ((Integer)value).intValue() : 0;
        // Each check adds or removes its own warning independently of the others.
        if(hasSymbol)
        {
        	warnings.removeMessage(symbolMissing);
        } else
        {
        	warnings.addMessage(symbolMissing);
        }
        if(yesChosen)
        {
        	warnings.removeMessage(confirmMissing);
        } else
        {
        	warnings.addMessage(confirmMissing);
        }
        if(Log.isInvalidQuantity(quantity))
        {
        	warnings.addMessage(quantityMissing);
        } else
        {
        	warnings.removeMessage(quantityMissing);
        }
        // The panel is hidden only when every check passes.
        warnings.setVisible(!hasSymbol || !yesChosen || Log.isInvalidQuantity(quantity));
        // OK needs quantity >= minimum, which can differ from the isInvalidQuantity test used for
        // the warning. For example, symbol "ABC" with Yes and quantity 50 against a minimum of 100
        // shows no symbol or confirm warning, yet OK stays disabled.
        getOkButton().setEnabled(yesChosen && hasSymbol && quantity >= minimum);
        // Repacks so the dialog resizes as warnings appear and disappear.
        pack();
    }

    /**
     * Static access for listener classes to the dialog's private members.
     */
    static void invokeClampQuantity(QuantityDialog dialog) {
      dialog.clampQuantity();
    }

    static void invokeUpdateVisibility(QuantityDialog dialog) {
      dialog.updateVisibility();
    }

    static HistoryComboBox symbolFieldOf(QuantityDialog dialog) {
      return dialog.symbolField;
    }

    /**
     * Built once when the class loads, from the label text at that time. The same strings are used
     * to add and to remove each warning.
     */
    private static final String symbolMissing = (new StringBuilder(String.valueOf(TagLabels.SYMBOL_SECTION.getText()))).append(" ").append(TagLabels.MISSING_SUFFIX).toString();
    private static final String confirmMissing = (new StringBuilder(String.valueOf(TagLabels.CONFIRM_SECTION.getText()))).append(" ").append(TagLabels.MISSING_SUFFIX).toString();
    private static final String quantityMissing = (new StringBuilder(String.valueOf(TagLabels.QUANTITY_NAME.getText()))).append(" ").append(TagLabels.CONNECTOR).append(" ").append(TagLabels.MISSING_SUFFIX).toString();
    private final int minimum;
    private final FixOrder order;
    /**
     * Field initializers run before the constructor body, so the spinner, warnings and radio
     * buttons exist when it uses them.
     */
    private final NumberSpinner quantitySpinner = new NumberSpinner();
    private final HistoryComboBox symbolField;
    private final MessagePanel warnings = new MessagePanel((String)null);
    private final JRadioButton yesButton = TagLabels.YES.createRadioButton();
    private final JRadioButton noButton = TagLabels.NO.createRadioButton();

}
