package trader.cm;

/**
 * Told when the account groups change.
 */
public interface GroupsListener
{
    void groupsChanged();
}
