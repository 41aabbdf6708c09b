package portfolio;

/**
 * How the portfolio window submits the orders made from it; DEFAULT sends them as made.
 */
public class SubmitHandler {

	public static final SubmitHandler DEFAULT = new SubmitHandler();
}
