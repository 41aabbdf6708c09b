/*
 * Builds the exercise variant of the shared option order dialog. The constructor turns the
 * position's balance into a localized description and enables either the OK button or the allow
 * box. onOk either submits at once or first hands ExerciseOrderSubmitter a
 * PostComboFixOrderAction, which later calls back into onPassesCheckMargin. That method runs
 * perform, which picks the quantity, validates it, sends the exercise through the data source and
 * records it on the position. Most branches read the static ExerciseOrderDialog.flags, and perform
 * can change it.
 */
package trader.exercise.entry;

import java.awt.Color;

import jexec.ExerciseHolding;
import jexec.Position2;

import ji18n.Language;

import jutils.GlobalFlags;
import jutils.ValueUtils;

import trader.common.DisplayException;
import trader.exercise.ExerciseContext;
import trader.exercise.ExerciseOrderSubmitter;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OrderValidator;

public class ExerciseOptionDialog extends ExerciseOrderDialog
{

	// {{{ ExerciseOptionDialog constructor
	public ExerciseOptionDialog(ExerciseContext context, OptionPosition position)
	{
		// Delegates with a null holding, so the quantity comes from the text field and covers the
		// whole position rather than per-account lots.
		this(context, position, null);
	}
	// }}}

    // {{{ ExerciseOptionDialog constructor
	public ExerciseOptionDialog(ExerciseContext context, OptionPosition position, ExerciseHolding holding)
	{
		// buildDescription is static because it must run before super, and the base constructor
		// puts its text into the message pane.
		super(context, buildDescription(position), position, holding);
		setDialogTitle(getClient().formatTitle(Language.get("Option_Exercise")));

		// Set up dialog text
		getAllowBox().setText(Language.get("OEFrame_Allow_Out"));
		getQuantityLabel().setText(Language.get("OEFrame_Num"));

		// Set up dialog colors
		if(ExerciseOrderDialog.flags == 0)
        {
            // A zero or negative balance (a null balance reads as 0.0) starts with OK disabled and
            // red message text, and the allow box is left enabled instead. A positive balance gets
            // the opposite setup.
            if(getBalance() <= 0.0)
            {
                getAllowBox().setEnabled(true);
                getMessagePane().setForeground(Color.red);
                getOkButton().setEnabled(false);
                // Returning here skips the unconditional enabling of OK below.
                return;
            }
            getAllowBox().setEnabled(false);
        }
        getOkButton().setEnabled(true);
	}
    // }}}

    // {{{ perform(String)
	@Override
    String perform(String account) throws DisplayException
	{

		// Submit an exercise order
		int amount;
        if(ExerciseOrderDialog.flags == 0)
        {
            // A holding fixes the amount at the holding's total quantity. Otherwise the typed
            // value is parsed and range-checked, and a DisplayException propagates to
            // onPassesCheckMargin.
            amount = (hasHolding()) ? getHolding().getQuantity() : parseQuantity();
        }
        else
        {
            amount = parseQuantity();
        }

        String message;
        if(ExerciseOrderDialog.flags == 0)
        {
            // Holdings are validated as a whole, and plain positions are validated by conid,
            // amount and account, with conid and amount passed as strings.
            message = (hasHolding()) ?
                this.getValidator().validateHoldingExercise(""+getPosition().getConid(), getHolding(), getPosition().getExchange())
                : this.getValidator().validateExercise(""+getPosition().getConid(), ""+amount, getPosition().getExchange(), account);
        }
        else
        {
            message = this.getValidator().validateExercise(""+getPosition().getConid(), ""+amount, getPosition().getExchange(), account);
        }

        if(ExerciseOrderDialog.flags == 0)
        {
            // Only a message that OrderValidator does not flag as an error leads to submission and
            // recording. Otherwise the message is logged and returned for the caller to show.
            if(!OrderValidator.hasError(message))
            {
                if(hasHolding())
                {
                    this.getDataSource().exerciseHolding(getPosition(), getHolding());
                }
                else
                {
                    this.getDataSource().exercise(amount, getPosition(), account);
                }
                // Recording comes after the data source call, so an exception from submission
                // leaves the position unrecorded.
                recordExercise(amount, account);
                ValueUtils.log("ExerciseEntry.perform: submitted option exercise for account="+account+", conid="+getPosition().getConid());
            }
            else
            {
                ValueUtils.log("ExerciseEntry.perform: problem submitting option exercise for account="+account+", conid="+getPosition().getConid()+", error="+message);
            }
        }
        else
        {
            ValueUtils.log(message);
        }

        // When GlobalFlags.toggle is set, flags is incremented, moving it off zero when it starts
        // there. Later reads in these dialogs then take their non-zero branches.
        if(GlobalFlags.toggle)
        {
            ExerciseOrderDialog.flags++;
        }
        return message;
    }
    // }}}

    // {{{ recordExercise()
    private void recordExercise(int amount,
                                String account)
    {

        // With a holding, each lot is recorded against its own account instead of one total
        // against the dialog's account.
        if(ExerciseOrderDialog.flags == 0)
        {
            if(hasHolding())
            {
                for(Position2 position : getHolding())
                {
                    if(ExerciseOrderDialog.flags != 0)
                        return;

                    // Lots under one contract are skipped and fractional quantities are truncated.
                    // For lots of 3.0 and 0.5, only 3 is recorded, for the first lot's account.
                    if(position.getQuantity() >= 1.0f)
                    {
                        getPosition().recordExercise((int)position.getQuantity(), position.getAccount());
                    }
                    if(ExerciseOrderDialog.flags != 0)
                        break;
                }
                if(ExerciseOrderDialog.flags == 0)
                {
                    return;
                }
            }
        }
        // Reached for plain positions, or whenever flags is non-zero.
        getPosition().recordExercise(amount, account);
    }
    // }}}

    // {{{ buildDescription()
    private static String buildDescription(OptionPosition position)
    {
		// A null balance returns this empty string, so the message pane shows only the
		// OEFrame_Prt_4 text.
		String description = "";

		// Build description
		int balance = 0;
		Double doubleBalance = position.getBalance();
        if(ExerciseOrderDialog.flags == 0)
        {
            if(doubleBalance == null)
                return (description);

            doubleBalance = position.getBalance();
        }

		// Reduces the balance to its sign. A balance of -2.0 gives -1 and selects OEFrame_Str_6
		// with the symbol and "-2.0". A balance of 0.0 selects OEFrame_Str_2, and 5.0 falls
		// through to OEFrame_Str_3.
		balance = (doubleBalance < 0.0) ? (-1): (doubleBalance == 0.0) ? 0: 1;
        if(ExerciseOrderDialog.flags == 0)
        {
            if(balance < 0)
            {
                description += Language.format("OEFrame_Str_6", new String[]
				{
					position.getSymbol(),
					position.getBalance().toString()
				});

                if(ExerciseOrderDialog.flags == 0)
                    return (description);
            }
            
            // Recomputes the same sign from a fresh getBalance call before the zero and positive
            // cases.
            balance = (position.getBalance() > 0.0) ? (1): (position.getBalance() == 0.0) ? 0: -1 ;
        }
		if(balance == 0)
		{
			description += Language.format("OEFrame_Str_2", new String[]
			{
				position.getSymbol()
			});
            if(ExerciseOrderDialog.flags == 0)
				return (description);
		}
		// With flags non-zero, this text is appended even after the zero-balance text.
		description += Language.format("OEFrame_Str_3",
			new String[]
			{
				position.getSymbol(),
				position.getBalance().toString()
			});

		return description;
	}
    // }}}

	// {{{ onOk()
	@Override
    public boolean onOk()
	{
		try
		{
			// Asks the client's margin settings about the option's underlying, passing false as
			// the second argument.
			boolean marginCheck = getClient().getMarginSettings().isMarginCheckRequired(getPosition().getUnderlying(), false);
			boolean useHolding = marginCheck;
			if(ExerciseOrderDialog.flags == 0)
            {
                // no margin check required: submit directly
                if(!marginCheck)
                {
                    // Without a margin check, the order is validated and submitted straight from
                    // the dialog, as the base onOk does.
                    onPassesCheckMargin();
                    return false;
                }
                useHolding = hasHolding();
            }

            int amount;
            // The amount for the what-if comes from the holding when one exists, otherwise from
            // the parsed field. If parsing fails, the catch below shows the field error.
            if (useHolding)
            {
                amount = getHolding().getQuantity();
            }
            else
            {
                amount = parseQuantity();
            }
			// The action carries the dialog, the holding and the current account, so the later
			// margin result can apply allocations and finish the exercise.
			ExerciseOrderSubmitter submitter = new ExerciseOrderSubmitter();
			submitter.submit(getPosition().getConid(), amount,
				new PostComboFixOrderAction(this,getHolding(),getAccount()));
		}
		catch(DisplayException ex)
		{
			ex.showDialog(this);
		}
		// Always returns false. On success, the dialog is disposed from onPassesCheckMargin
		// instead.
		return false;
	}
	// }}}

    // {{{ requiresUserName()
    @Override
    boolean requiresUserName()
    {
        // The base layout and sizing also use this to decide whether the user-name row and the
        // taller window appear.
        return getClient().isUserNameRequired();
    }
    // }}}
}
