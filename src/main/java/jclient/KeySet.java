/*
 * Set of position keys built from account, symbol, position type and exchange; each call wraps its
 * arguments in a new PositionKey, so matching depends on PositionKey's equality.
 */
package jclient;

import java.util.HashSet;

public class KeySet extends HashSet
{

    public KeySet()
    {
    }

    public void addKey(String account, String symbol, jfix.PositionType2 positionType, String exchange)
    {
        super.add(new jfix.PositionKey(account, symbol, positionType, exchange));
    }

    public boolean removeKey(String account, String symbol, jfix.PositionType2 positionType, String exchange)
    {
        return super.remove(new jfix.PositionKey(account, symbol, positionType, exchange));
    }

    public boolean containsKey(String account, String symbol, jfix.PositionType2 positionType, String exchange)
    {
        // A null account is reported as absent without building a key.
        if (account == null)
        {
            return false;
        }
        boolean found = super.contains(new jfix.PositionKey(account, symbol, positionType, exchange));
        if (!App.compatMode)
        {
            if (found)
            {
                return true;
            }
            found = false;
        }
        return found;
    }
}
