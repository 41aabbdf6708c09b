package trader.exercise.data;

import jexec.ExerciseHolding;

/**
 * Checks an exercise or lapse request before it is sent. Each check returns null when the request
 * is good, or the key of the message that tells what is wrong.
 */
public class OrderValidator
{
    public static boolean hasError(String message)
    {
        return message != null && message.length() > 0;
    }

    public String validateExercise(String conid, String amount, String exchange, String account)
    {
        return validate(conid, amount, account);
    }

    public String validateLapse(String conid, String amount, String exchange, String account)
    {
        return validate(conid, amount, account);
    }

    public String validateHoldingExercise(String conid, ExerciseHolding holding, String exchange)
    {
        return validateHolding(conid, holding);
    }

    public String validateHoldingLapse(String conid, ExerciseHolding holding, String exchange)
    {
        return validateHolding(conid, holding);
    }

    private String validate(String conid, String amount, String account)
    {
        if (positive(conid) == 0)
        {
            return "Invalid_Contract";
        }
        if (positive(amount) == 0)
        {
            return "Invalid_Number";
        }
        if (account == null || account.trim().length() == 0)
        {
            return "Invalid_Account";
        }
        return null;
    }

    private String validateHolding(String conid, ExerciseHolding holding)
    {
        if (positive(conid) == 0)
        {
            return "Invalid_Contract";
        }
        if (holding == null || holding.getQuantity() <= 0)
        {
            return "Invalid_Number";
        }
        return null;
    }

    /** The value as a positive whole number, or 0 when it is not one. */
    private static int positive(String value)
    {
        try
        {
            return Math.max(0, Integer.parseInt(value.trim()));
        }
        catch (RuntimeException e)
        {
            return 0;
        }
    }
}
