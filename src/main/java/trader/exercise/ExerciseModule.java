package trader.exercise;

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
}
