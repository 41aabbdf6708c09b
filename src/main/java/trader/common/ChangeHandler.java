/*
 * Callback pair for a property that gains a non-null value or is cleared.
 */
package trader.common;

public abstract interface ChangeHandler
{

    public abstract void onPropertySet();

    public abstract void onPropertyCleared();
}
