package jalrorio.strategy;

/**
 * A combo strategy built by the strategy factory and handed to the combo order dialog.
 */
public class Strategy {
}
