/*
 * Predicate that decides whether a client-window row is accepted. Five shared filter instances are
 * provided as constants.
 */
package trader.common;

import jclient.ClientWindow;

public abstract interface SlotFilter
{

    public abstract boolean accepts(ClientWindow bookrow);

    public static final SlotFilter ALL = new AllFilter();
    public static final SlotFilter DEEP_ONLY = new DeepOnlyFilter();
    public static final SlotFilter TOP_ONLY = new TopOnlyFilter();
    public static final SlotFilter GRANTED = new GrantedFilter();
    public static final SlotFilter NONE = new NoneFilter();

}
