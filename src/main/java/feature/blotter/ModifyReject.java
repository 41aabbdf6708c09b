package feature.blotter;

import jexec.OrderRejection;

import jfix.FixMessage;

/**
 * Order cancel reject (type '9') answering a modification of an OMS ticket: the order key
 * (tag 11 and 41), the symbol (55), "response to cancel/replace" (434=2) and the session (50).
 */
class ModifyReject extends FixMessage
{
    ModifyReject(final long sessionId, final OrderRejection.Key orderKey, final String symbol)
    {
        super('9');
        set(11, String.valueOf(orderKey.getId()));
        set(41, String.valueOf(orderKey.getId()));
        set(55, symbol);
        set(434, "2");
        set(50, String.valueOf(sessionId));
    }
}
