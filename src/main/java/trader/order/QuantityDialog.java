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

/**
 * Modal dialog that takes a quantity no lower than the given minimum, a symbol and a yes/no
 * choice, and then sends a QuantityRequest.
 */
@SuppressWarnings("serial")
public class QuantityDialog extends OkCancelDialog
{

    private static TradingClient getSession()
    {
        return TradingClient.getInstance();
    }

    public QuantityDialog(JFrame jframe, FixOrder fixorder, int i)
    {
        super(jframe, true);
        minimum = i;
        order = fixorder;
        symbolField = new HistoryComboBox();
        symbolField.setEditable(true);
        symbolField.loadHistory();
        // The spinner starts at the minimum, and its model refuses lower values.
        quantitySpinner.setIncrement(new QuantityIncrement(minimum, order));
        quantitySpinner.setValue(minimum);
        quantitySpinner.getNumberModel().setMinimum(minimum);
        // When the editor loses focus, a typed value below the minimum is raised back up to it.
        quantitySpinner.getEditor().addFocusListener(new QuantityFocusListener(this));
        quantitySpinner.getNumberModel().addChangeListener(new QuantityChangeListener(this));
        symbolField.addActionListener(new SymbolActionListener(this));
        RadioActionListener radioListener = new RadioActionListener(this);
        buyButton.addActionListener(radioListener);
        sellButton.addActionListener(radioListener);
        ButtonGroup buttongroup = new ButtonGroup();
        buyButton.setSelected(true);
        buttongroup.add(buyButton);
        buttongroup.add(sellButton);
        getCancelButton().setText(TagLabels.CLOSE.getText());
        // Runs before the layout is built, so the warnings and the OK button start in a state that
        // matches the initial inputs.
        updateVisibility();
        FormPanel quantityRow = new FormPanel();
        quantityRow.setBorder(ComponentFactory.createTitledBorder(TagLabels.QUANTITY_SECTION.getTitle()));
        quantityRow.addRow(TagLabels.QUANTITY_LABEL, quantitySpinner);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new BoxLayout(jpanel, 1));
        jpanel.setBorder(ComponentFactory.createTitledBorder(TagLabels.SYMBOL_SECTION.getTitle()));
        String hint = TagLabels.SYMBOL_HINT.getText().toLowerCase();
        // Upper-cases only the first character of the lower-cased hint. The hint must be non-empty
        // for substring(0, 1).
        TextView jtextarea = new TextView(Log.wrap((new StringBuilder("<html>")).append(hint.substring(0, 1).toUpperCase()).append(hint.substring(1)).append("</html>").toString(), "<br>", 100));
        jtextarea.setEditable(false);
        jpanel.add(jtextarea);
        jpanel.add(ComponentFactory.createSpacer());
        JPanel jpanel1 = new JPanel(new ColumnLayout(2));
        jpanel1.add(TagLabels.SYMBOL_LABEL.createLabel());
        jpanel1.add(symbolField);
        jpanel.add(ComponentFactory.createSpacer());
        jpanel.add(jpanel1);
        jpanel.add(ComponentFactory.createSpacer());
        JPanel jpanel2 = new JPanel(new FlowLayout(0));
        jpanel2.add((new SymbolLookupAction(this, TagLabels.SYMBOL_LOOKUP)).createButton());
        jpanel.add(jpanel2);
        JPanel jpanel3 = new JPanel();
        jpanel3.setLayout(new BoxLayout(jpanel3, 1));
        jpanel3.setBorder(ComponentFactory.createTitledBorder(TagLabels.CONFIRM_SECTION.getTitle()));
        TextView jtextarea1 = new TextView(Log.wrap((new StringBuilder("<html>")).append(TagLabels.CONFIRM_HINT.getText()).append("</html>").toString(), "<br>", 100));
        TextView jtextarea2 = new TextView(Log.wrap((new StringBuilder("<html>")).append(TagLabels.CONFIRM_NOTE.getText()).append("</html>").toString(), "<br>", 100));
        jtextarea1.setEditable(false);
        jtextarea2.setEditable(false);
        jpanel3.add(jtextarea1);
        jpanel3.add(jtextarea2);
        jpanel.add(ComponentFactory.createSpacer());
        jpanel.add(ComponentFactory.createSpacer());
        JPanel jpanel4 = new JPanel();
        jpanel4.setLayout(new GridLayout(2, 0));
        jpanel4.add(buyButton);
        jpanel4.add(sellButton);
        jpanel3.add(jpanel4);
        JPanel jpanel5 = new JPanel();
        jpanel5.setLayout(new BoxLayout(jpanel5, 1));
        // The last summary argument is the minimum quantity as text.
        String s1 = TagLabels.ORDER_SUMMARY.format(new String[] {
        		getDisplayName(order), order.describe(true, false), order.getSymbol(), (new StringBuilder()).append(minimum).append("").toString()
        });
        TextView jtextarea3 = new TextView(Log.wrap((new StringBuilder("<html>")).append(s1).append("</html>").toString(), "<br>", 100));
        jtextarea3.setEditable(false);
        JPanel jpanel6 = new JPanel(new FlowLayout(0));
        jpanel6.setBorder(ComponentFactory.createInsetBorder());
        jpanel6.add(jtextarea3);
        jpanel5.add(warnings);
        jpanel5.add(ComponentFactory.createSpacer());
        jpanel5.add(jpanel6);
        jpanel5.add(ComponentFactory.createSpacer());
        jpanel5.add(quantityRow);
        jpanel5.add(ComponentFactory.createSpacer());
        jpanel5.add(jpanel);
        jpanel5.add(ComponentFactory.createSpacer());
        jpanel5.add(jpanel3);
        jpanel5.setBorder(ComponentFactory.createPaddingBorder());
        setContent(jpanel5);
        setTitle(TagLabels.DIALOG_TITLE.getText());
        pack();
        centerOnOwner();
        setResizable(false);
    }

    private static String getDisplayName(FixOrder fixorder)
    {
        // For a combo with a leg, the leg's name replaces the security's display name.
        if(fixorder.isCombo() && fixorder.getContract().getLeg() != null)
        {
        	return fixorder.getContract().getLeg().getName();
        }
        return fixorder.getSecurity().getDisplayName();
    }

    @Override
    protected void layoutButtons(JPanel jpanel)
    {
        jpanel.removeAll();
        jpanel.add(getOkButton());
        jpanel.add(getCancelButton());
    }

    @Override
    protected String getHelpTopic()
    {
        return (new StringBuilder(String.valueOf(TagLabels.HELP_SECTION.getText()))).append(" ").append(TagLabels.HELP_TOPIC.getText()).append(" ").append(TagLabels.HELP_PAGE.getText()).toString();
    }

    @Override
    public boolean onOk()
    {
        boolean flag = true;
        String s1 = Log.toText(symbolField.getSelectedItem());
        Object obj = quantitySpinner.getValue();
        // A non-Integer spinner value is checked as Integer.MAX_VALUE.
        int i = (obj instanceof Integer) ? ((Integer)obj).intValue() : Integer.MAX_VALUE;
        if(Log.isInvalidQuantity(i))
        {
        	Log.showError(this, (new StringBuilder()).append(TagLabels.QUANTITY_NAME.getText()).append(" ").append(TagLabels.CONNECTOR).append(" ").append(TagLabels.MISSING_SUFFIX).toString());
        	quantitySpinner.getEditor().requestFocus();
        	flag = false;
        }
        if(flag)
        {
        	// Without an order, the request carries an empty symbol, Integer.MAX_VALUE as lot size
        	// and a null currency.
        	int k = (order == null) ? Integer.MAX_VALUE : getRoundLot(order);
        	String s3 = (order == null) ? null : getCurrency(order);
        	getSession().send(new QuantityRequest((order != null ? order.getSymbol() : ""), k, s3, i, s1));
            if(order != null)
            	{
            	// The order is refreshed only after the request has been sent.
            	getSession().getOrderManager().refresh(order, false, false, true);
            	}
            // Symbol history is saved only when the request was sent.
            symbolField.saveHistory();
        }
        return flag;
    }

    private static int getRoundLot(FixOrder fixorder)
    {
        // For a combo with a leg, the leg's lot size replaces the security's round lot.
        if(fixorder.isCombo() && fixorder.getContract().getLeg() != null)
        {
        	return fixorder.getContract().getLeg().getLotSize();
        }
        return fixorder.getSecurity().getRoundLot();
    }

    private static String getCurrency(FixOrder fixorder)
    {
        if(fixorder.isCombo() && fixorder.getContract().getLeg() != null)
        {
        	return fixorder.getContract().getLeg().getCurrency();
        }
        return fixorder.getSecurity().getCurrency();
    }

    private void clampQuantity()
    {
        // A non-Integer value counts as 0, so it is also raised to the minimum. For example, with
        // a minimum of 100, a typed 40 becomes 100.
        Object obj = quantitySpinner.getValue();
        int j = (obj instanceof Integer) ? ((Integer)obj).intValue() : 0;
        if(j < minimum)
        {
        	quantitySpinner.setValue(Integer.valueOf(minimum));
        }
    }

    /** Lists a warning for each missing input and enables OK only when all inputs are valid. */
    private void updateVisibility()
    {
        boolean flag2 = buyButton.isSelected();
        boolean flag3 = Log.hasText(Log.toText(symbolField.getSelectedItem()));
        Object obj = quantitySpinner.getValue();
        int i = (obj instanceof Integer) ? ((Integer)obj).intValue() : 0;
        if(flag3)
        {
        	warnings.removeMessage(titleBuy);
        } else
        {
        	warnings.addMessage(titleBuy);
        }
        // Only the yes choice clears this warning. Choosing no keeps the warning shown and OK
        // disabled.
        if(flag2)
        {
        	warnings.removeMessage(titleSell);
        } else
        {
        	warnings.addMessage(titleSell);
        }
        if(Log.isInvalidQuantity(i))
        {
        	warnings.addMessage(titleLimit);
        } else
        {
        	warnings.removeMessage(titleLimit);
        }
        MessagePanel messagepanel = warnings;
        messagepanel.setVisible(!flag3 || !flag2 || Log.isInvalidQuantity(i));
        // OK also needs the quantity to reach the minimum, which the warning panel does not test.
        getOkButton().setEnabled(flag2 && flag3 && i >= minimum);
        // Repacks because warnings may have been added or removed, changing the dialog's size.
        pack();
    }

    /**
     * These static accessors let the listener classes in this package reach private methods.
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

    private static final String titleBuy = (new StringBuilder(String.valueOf(TagLabels.SYMBOL_SECTION.getText()))).append(" ").append(TagLabels.MISSING_SUFFIX).toString();
    private static final String titleSell = (new StringBuilder(String.valueOf(TagLabels.CONFIRM_SECTION.getText()))).append(" ").append(TagLabels.MISSING_SUFFIX).toString();
    private static final String titleLimit = (new StringBuilder(String.valueOf(TagLabels.QUANTITY_NAME.getText()))).append(" ").append(TagLabels.CONNECTOR).append(" ").append(TagLabels.MISSING_SUFFIX).toString();
    private final int minimum;
    private final FixOrder order;
    private final NumberSpinner quantitySpinner = new NumberSpinner();
    private final HistoryComboBox symbolField;
    private final MessagePanel warnings = new MessagePanel((String)null);
    private final JRadioButton buyButton = TagLabels.YES.createRadioButton();
    private final JRadioButton sellButton = TagLabels.NO.createRadioButton();

}
