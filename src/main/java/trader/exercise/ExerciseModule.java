package trader.exercise;

import trader.exercise.data.ExerciseDataSource;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OrderValidator;

/**
 * The exercise module of the client: the validator the exercise and lapse dialogs check their
 * requests with.
 */
public class ExerciseModule
{
    private final OrderValidator validator = new OrderValidator();

    public OrderValidator getValidator()
    {
        return validator;
    }

    /** True for a contract that can be exercised or lapsed: an option, futures option or warrant. */
    public static boolean isExercisable(jclient.OrderContext contract)
    {
        jfix.PositionType2 type = contract == null ? null : contract.getPositionType();
        return type == jfix.PositionType2.OPTION || type == jfix.PositionType2.FUTURE_OPTION || type == jfix.PositionType2.WARRANT;
    }

    /**
     * Opens the exercise (or lapse) dialog of the session account's position in the option; its
     * requests go to the server. The account balance is not known here, so the dialog asks the
     * user to allow the exercise.
     */
    public void open(jclient.TradingClient client, jclient.OrderContext option, boolean lapse)
    {
        jclient.OrderContext underlying = option.getUnderlying();
        OptionPosition position = new OptionPosition(option.getConid(), option.getSymbol(), option.getExchange(),
                underlying == null ? null : underlying.getSymbol(), client.getAccount(),
                (float) option.getPosition().getSize(), null);
        ExerciseContext context = new ExerciseContext(client, client.getMainFrame(), new ExerciseDataSource(client));
        (lapse ? new trader.exercise.entry.LapseOptionDialog(context, position)
                : new trader.exercise.entry.ExerciseOptionDialog(context, position)).setVisible(true);
    }
}
