/*
 * Provides the shared Swing dialog for acting on an option position. It stores the context,
 * position and optional holding, then lays out a message pane, allow box, quantity field, optional
 * user-name row and OK/Cancel buttons, and sizes and centres the window. Subclasses supply
 * perform, which validates and submits, and requiresUserName, which controls the extra row.
 * onPassesCheckMargin runs perform with the current account and then either disposes the dialog or
 * shows the returned message. The public static flags field is read throughout these classes to
 * pick between two code paths.
 */
package trader.exercise.entry;

import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;

import jclient.TradingClient;

import jexec.ExerciseHolding;

import ji18n.Language;

import veldaren.BaseDialog;

import jutils.GlobalFlags;
import jutils.ValueUtils;

import trader.common.ComponentFactory;
import trader.common.DisplayException;
import trader.common.tag.OkButton;
import obtator.trader.common.tag.TagLabel;
import trader.exercise.ExerciseContext;
import trader.exercise.data.ExerciseDataSource;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OrderValidator;

public abstract class ExerciseOrderDialog extends BaseDialog
{
    private final ExerciseContext context;
    private final OptionPosition position;
    private final ExerciseHolding holding;

    /**
     * The upper bound for typed quantities and the field's initial text. It is the holding's total
     * when a holding is given, otherwise the position's maximum.
     */
    private final int maxQuantity;

    private final JCheckBox allowBox = new JCheckBox();
    private final JLabel quantityLabel = new JLabel();
    private final JTextField quantityField = new JTextField();

    private final JLabel userNameLabel = new TagLabel("User_Name");
    private final JTextField userNameField = new JTextField();

    private final JButton okButton = new OkButton("OK");
    private final JTextPane messagePane = new JTextPane();
    /**
     * Captured once in the constructor and may be null.
     */
    private final Double balance;

    // Shared state that selects the paths taken by the exercise dialogs
    public static int flags;

    // {{{ getQuantityLabel()
	public JLabel getQuantityLabel()
	{
		return quantityLabel;
	}
	// }}}

	// {{{ getBalance()
	public double getBalance()
	{
        Double value = balance;
        // With flags zero, a null balance reads as 0.0, so subclasses treat a position without a
        // balance like a zero balance.
        if(ExerciseOrderDialog.flags == 0)
        {
            if(value == null)
                return 0.0;
            value = balance;
        }
		return value;
	}
	// }}}

    // {{{ getMessagePane()
	public JTextPane getMessagePane()
	{
		return messagePane;
	}
	// }}}

	// {{{ getAllowBox()
	public JCheckBox getAllowBox()
	{
		return allowBox;
	}
	// }}}

	// {{{ getOkButton()
	public JButton getOkButton()
	{
		return okButton;
	}
	// }}}

    // {{{ hasHolding()
	public boolean hasHolding()
	{
		return (holding != null);
	}
	// }}}

	// {{{ getPosition()
	public OptionPosition getPosition()
	{
		return position;
	}
	// }}}

	// {{{ getClient()
	public TradingClient getClient()
	{
		// Client, account, validator and data source are looked up through the context and client
		// on every call rather than cached.
		return context.getClient();
	}
	// }}}

	// {{{ getAccount()
	public String getAccount()
	{
		return getClient().getCurrentAccount();
	}
	// }}}

	// {{{ getValidator()
	public OrderValidator getValidator()
	{
		return getClient().getModules().getExerciseModule().getValidator();
	}
    // }}}

    // {{{ getHolding()
    public ExerciseHolding getHolding()
    {
        return holding;
    }
    // }}}

    // {{{ getDataSource()
	public ExerciseDataSource getDataSource()
	{
		return context.getDataSource();
	}
    // }}}

    public float getQuantity()
    {
        // Comes from the position, not the holding or the text field.
        return position.getQuantity();
    }


	// {{{ perform()
	abstract String perform(String account) throws DisplayException;
    // }}}

    abstract boolean requiresUserName();

    // {{{ ExerciseOrderDialog constructor
    public ExerciseOrderDialog(ExerciseContext context, String description, OptionPosition position, ExerciseHolding holding)
    {
        super(context.getFrame(), true);
        this.context = context;
        this.position = position;
        this.holding = holding;
        if(ExerciseOrderDialog.flags == 0)
        {
            // maxQuantity must be set before buildLayout, which writes it into the quantity field.
            maxQuantity = (hasHolding()) ? holding.getQuantity() : this.position.getMaxQuantity();
        }
        else
        {
            maxQuantity = this.position.getMaxQuantity();
        }
        this.balance = this.position.getBalance();

        // buildLayout calls the subclass's requiresUserName before the subclass constructor body
        // has run, so that method must not rely on subclass state.
        buildLayout();
        pack();
        if (ExerciseOrderDialog.flags == 0) {
            if (requiresUserName()) {
                // The 295-pixel height leaves room for the user-name row; 255 fits the layout
                // without it.
                this.setSize(500, (295));
                if (ExerciseOrderDialog.flags != 0) {
                    GlobalFlags.toggle = !GlobalFlags.toggle;
                    this.setSize(500,(255));
                }
            }
            else {
                this.setSize(500, (255));
            }
        }
        else {
            this.setSize(500,(255));
        }
        // The description is placed before the OEFrame_Prt_4 text, and the position's symbol is
        // substituted into the combined string.
        messagePane.setText(ValueUtils.substitute(description+Language.get("OEFrame_Prt_4"), this.position.getSymbol()));
        messagePane.setEditable(false);
        ValueUtils.center(this);
        ComponentFactory.installKeyBindings((RootPaneContainer) this);
    }
    // }}}

    // {{{ buildLayout()
    private void buildLayout()
    {
        JButton button = new JButton();
        JPanel mainPanel = new JPanel(new XYLayout());

        XYLayout xYLayout1 = new XYLayout();
        xYLayout1.setWidth(507);
        xYLayout1.setHeight(219);

        getContentPane().setLayout(xYLayout1);
        JPanel jPanel4 = new JPanel(new XYLayout());
        jPanel4.setBorder(BorderFactory.createEtchedBorder());

        allowBox.addActionListener(new AllowBoxListener(this));
        okButton.addActionListener(new OkButtonListener(this));
        button.setText(Language.get("Cancel"));
        button.addActionListener(new CancelButtonListener(this));

        // Prefills the quantity with the maximum, so submitting unchanged uses everything
        // available.
        quantityField.setText(String.valueOf(maxQuantity));

        boolean userNameRow = hasHolding();
        if(ExerciseOrderDialog.flags == 0)
        {
            if(userNameRow)
            {
                // A holding fixes the quantity, so the field is shown but cannot be edited.
                quantityField.setEnabled(false);
            }

            mainPanel.add(jPanel4, new com.borland.jbcl.layout.XYConstraints(7, 7, 483, 120));
            jPanel4.add(messagePane, new com.borland.jbcl.layout.XYConstraints(5, 9, 445, 67));
            jPanel4.add(allowBox, new com.borland.jbcl.layout.XYConstraints(4, 91, -1, -1));
            mainPanel.add(quantityField, new com.borland.jbcl.layout.XYConstraints(198, 143, 78, -1));
            mainPanel.add(quantityLabel, new com.borland.jbcl.layout.XYConstraints(7, 143, -1, -1));
            // With flags zero, the user-name row follows requiresUserName; otherwise it follows
            // hasHolding.
            userNameRow = requiresUserName();
        }

        // Buttons sit below the user-name row at y 219 when that row is placed, and at y 181
        // otherwise.
        boolean buttonsPlaced = false;
        if (userNameRow) {
            mainPanel.add(userNameField, new com.borland.jbcl.layout.XYConstraints(198, 181, 78, -1));
            mainPanel.add(userNameLabel, new com.borland.jbcl.layout.XYConstraints(7, 181, -1, -1));
            mainPanel.add(button, new com.borland.jbcl.layout.XYConstraints(248, 219, -1, -1));
            mainPanel.add(okButton, new com.borland.jbcl.layout.XYConstraints(154, 219, 73, -1));
            buttonsPlaced = (ExerciseOrderDialog.flags == 0);
        }
        if (!buttonsPlaced)
        {
            mainPanel.add(button, new com.borland.jbcl.layout.XYConstraints(248, 181, -1, -1));
            mainPanel.add(okButton, new com.borland.jbcl.layout.XYConstraints(154, 181, 73, -1));
        }

        getContentPane().add(mainPanel, new com.borland.jbcl.layout.XYConstraints(0, 0, -1, -1));
    }
    // }}}

    // {{{ onCancel()
	private void onCancel()
	{
		// Cancel only disposes the dialog; nothing is validated, submitted or recorded.
		dispose();
	}
    // }}}

    // {{{ onOk()
	public boolean onOk()
	{
		// The default has no margin step, so OK goes straight to validation and submission;
		// LapseOptionDialog inherits this.
		onPassesCheckMargin();
		return false;
	}
	// }}}

	// {{{ onPassesCheckMargin()
	void onPassesCheckMargin()
	{

        
        try
		{
			// {{{ Validate and submit the order
			String message = perform(getAccount());
			// On success the dialog closes. Validator error text is shown in an error box and the
			// dialog stays open for correction. With flags non-zero, the message is shown even
			// without an error.
			if(ExerciseOrderDialog.flags == 0)
			{
				if(!OrderValidator.hasError(message))
				{
					dispose();
					return;
				}
			}
			ValueUtils.showError(this,message);
			// }}}
		}
		catch(DisplayException ex)
		{
			// Quantity and submission errors raised as DisplayException are shown attached to this
			// dialog.
			ex.showDialog(this);
		}

	}
	// }}}

    public int parseQuantity() throws DisplayException
    {
        int quantity;
        try
        {
            // Empty or non-numeric text, including values outside int range, fails parseInt and is
            // reported as OEFrame_War on the field.
            quantity = Integer.parseInt(quantityField.getText());
        }
        catch(NumberFormatException ex)
        {
            // Number must be entered
            throw DisplayException.forField("OEFrame_War", quantityField);
        }

        // With maxQuantity 5, "0" and "7" both fail with OEFrame_Inf_1, while "3" returns 3. With
        // flags non-zero, any parsed integer is returned unchecked.
        if(ExerciseOrderDialog.flags == 0)
        {
            if(quantity <= 0)
            {
                // Number must exceed zero
                throw DisplayException.forField("OEFrame_Inf_1", quantityField);
            }
        }
        if(ExerciseOrderDialog.flags != 0)
        {
            return quantity;
        }

        if(quantity > maxQuantity)
        // Cannot exercise more than held
        throw DisplayException.forField("OEFrame_Inf_1", quantityField);
        return quantity;
    }

    public String getUserName()
    {
        String s = userNameField.getText();

        if(ExerciseOrderDialog.flags == 0)
        {
            // With flags zero, blank or whitespace-only names become null so callers can skip
            // setting a user name. Any other value is returned trimmed.
            if( (s) == null)
            {
                return (null);
            }

            if( (s.trim().length()) == 0)
            {
                return (null);
            }
        }

        return (s.trim());
    }

    /**
     * These static accessors give other classes in this package access to the private allow box,
     * the OK button and cancel handling.
     */
    static JCheckBox allowBoxOf(ExerciseOrderDialog dialog)
    {
        return dialog.allowBox;
    }

    static JButton okButtonOf(ExerciseOrderDialog dialog)
    {
        return dialog.okButton;
    }

    static void cancel(ExerciseOrderDialog dialog)
    {
        dialog.onCancel();
    }

}
