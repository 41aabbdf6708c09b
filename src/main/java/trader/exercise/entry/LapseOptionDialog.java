/*
 * Builds the lapse variant of the shared option order dialog. Its initial enabling runs opposite
 * to the exercise dialog: a zero or negative balance enables OK directly, while a positive balance
 * disables OK and enables the allow box with red text. perform validates the lapse and, when the
 * validator reports no error, sends it through the data source, without recording anything on the
 * position. It inherits the base onOk, so no margin what-if is made.
 */
package trader.exercise.entry;

import java.awt.Color;

import jexec.ExerciseHolding;

import ji18n.Language;

import trader.common.DisplayException;
import trader.exercise.ExerciseContext;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OrderValidator;

public class LapseOptionDialog extends ExerciseOrderDialog {

    public LapseOptionDialog(ExerciseContext context, OptionPosition position)
    {
        this(context, position, null);
    }

    public LapseOptionDialog(ExerciseContext context, OptionPosition position, ExerciseHolding holding)
    {
        super(context, buildDescription(position), position, holding);
        setDialogTitle(getClient().formatTitle(Language.get("Option_Lapse")));
        getAllowBox().setText(Language.get("OEFrame_Allow_Lapse"));
        getQuantityLabel().setText(Language.get("OEFrame_Lapse_Num"));
        if(ExerciseOrderDialog.flags == 0)
        {
            if(getBalance() <= 0.0D)
            {
                getAllowBox().setEnabled(false);
                getOkButton().setEnabled(true);
                // Returning here skips the final disabling of OK.
                return;
            }
            getAllowBox().setEnabled(true);
            getMessagePane().setForeground(Color.red);
        }
        getOkButton().setEnabled(false);
    }

    private static String buildDescription(OptionPosition position)
    {
        String description = "";
        Double balance = position.getBalance();
        if(ExerciseOrderDialog.flags == 0)
        {
            if(balance == null)
            {
                // A null balance yields an empty description.
                return (description);
            }
            balance = position.getBalance();
        }

        // A balance of -1.0 or 0.0 gives OEFrame_Str_4 with the symbol. A balance of 2.0 gives
        // OEFrame_Str_3 with the symbol and "2.0", prefixed with "WARNING: " because it exceeds
        // 0.75, while 0.5 gets the same text without the prefix.
        int sign = (balance < 0.0D) ? -1 : (balance == 0.0D) ? 0 : 1;

        if(ExerciseOrderDialog.flags == 0)
        {
            if(sign <= 0)
            {
                description = description + Language.format("OEFrame_Str_4", new String[] { position.getSymbol() });
                return (description);
            }
            sign = (position.getBalance() > 0.0D) ? 1 : (position.getBalance() == 0.0D) ? 0 : -1;
        }
        if(ExerciseOrderDialog.flags == 0)
        {
            if(sign == 0)
            {
                description = description + Language.format("OEFrame_Str_5", new String[] { position.getSymbol() });
                return (description);
            }

            description = description + Language.format("OEFrame_Str_3", new String[] { position.getSymbol(), position.getBalance().toString() });
            sign = (position.getBalance() > 0.75D) ? 1 : (position.getBalance() == 0.75D) ? 0 : -1;
        }
        // With flags non-zero, only this step runs, so a positive balance yields just the prefix
        // on an empty description.
        if(sign > 0)
        {
            description = "WARNING: " + description;
        }

        return (description);
    }

    @Override
    String perform(String account) throws DisplayException
    {
        int amount;
        if(ExerciseOrderDialog.flags == 0)
        {
            // Same amount rule as the exercise dialog, but the validateLapse calls below parse the
            // field again rather than reusing amount.
            amount = hasHolding() ? getHolding().getQuantity() : parseQuantity();
        }
        else
        {
            amount = parseQuantity();
        }

        String message;
        if(ExerciseOrderDialog.flags == 0)
        {
            message = hasHolding() ? getValidator().validateHoldingLapse("" + getPosition().getConid(), getHolding(), getPosition().getExchange()) : getValidator().validateLapse("" + getPosition().getConid(), "" + parseQuantity(), getPosition().getExchange(), account);
        }
        else
        {
            message = getValidator().validateLapse("" + getPosition().getConid(), "" + parseQuantity(), getPosition().getExchange(), account);
        }

        if(ExerciseOrderDialog.flags == 0)
        {
            // Holdings go through lapseHolding and plain positions through lapse. With flags
            // non-zero, nothing is sent and the message is only returned.
            if(OrderValidator.hasError(message) == false)
            {
                if(hasHolding())
                {
                    getDataSource().lapseHolding(getPosition(), getHolding());
                }
                else
                {
                    getDataSource().lapse(amount, getPosition(), account);
                }
            }
        }

        return (message);
    }

    @Override
    boolean requiresUserName()
    {
        // Lapses never add the user-name row, so the base layout uses the shorter window.
        return false;
    }

}
