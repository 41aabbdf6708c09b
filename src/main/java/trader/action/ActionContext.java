package trader.action;

/**
 * The window or panel that page actions and their menu items act within.
 */
public interface ActionContext
{
}
