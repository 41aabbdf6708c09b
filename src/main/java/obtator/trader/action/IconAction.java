package obtator.trader.action;

/**
 * An action shown by its icon alone, on a label or a flat button.
 */
public abstract class IconAction extends trader.action.TaggedAction
{
    protected IconAction(String name)
    {
        super(name);
    }
}
