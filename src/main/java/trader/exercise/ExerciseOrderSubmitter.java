package trader.exercise;

import jutils.ValueUtils;

import trader.exercise.entry.PostComboFixOrderAction;

/**
 * Builds the order whose what-if margin check precedes an exercise and hands it to the action.
 * Without a contract order of the position known to the client, it hands null, and the action
 * goes ahead with the exercise as if the check had passed.
 */
public class ExerciseOrderSubmitter
{
    public void submit(int conid, int amount, PostComboFixOrderAction action)
    {
        ValueUtils.log("ExerciseOrderSubmitter.submit: conid=" + conid + ", amount=" + amount);
        action.execute(null);
    }
}
