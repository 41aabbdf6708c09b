/*
 * Sets how an order in the cancel-confirmed state reacts to later events: an acknowledgement is
 * logged as an invalid transition and leaves the state unchanged, while a fill or a replace moves
 * the order on.
 */
package jclient;

class CancelConfirmedState extends OrderState
	{
		CancelConfirmedState( String name)
		{
			super( name);
		}

		@Override
		OrderState onAck(jfix.OrderMessage     order,  boolean eventsMuted)
		{
			jutils.Log.error( "invalid state transition: order could not move from cancel confirmed to acknowledged");
			return OrderState.getCancelConfirmed();
		}

		@Override
		OrderState onFill(jfix.OrderMessage       order, boolean eventsMuted)
		{
			return OrderState.getFilled();
		}

		@Override
		OrderState onReplace(jfix.OrderMessage     order,  boolean eventsMuted)
		{
			return OrderState.getReplaced();
		}
	}
