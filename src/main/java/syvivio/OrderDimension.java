package syvivio;

/**
 * The view an order is looked at through when its attributes are checked (the ticket, a table
 * row): attributes may apply or be editable in one view and not in another.
 */
public interface OrderDimension {
}
