package jclient;

/**
 * The life-cycle state of an order as the server's order messages move it along: each message
 * kind (acknowledgement, fill, replacement) gives the next state.  A state may refuse a
 * transition (CancelConfirmedState).
 */
class OrderState
	{
		private static final OrderState ACKNOWLEDGED = new OrderState( "Acknowledged");
		private static final OrderState FILLED = new OrderState( "Filled");
		private static final OrderState REPLACED = new OrderState( "Replaced");
		private static final OrderState CANCEL_CONFIRMED = new CancelConfirmedState( "CancelConfirmed");

		private final String name;

		OrderState( String name)
		{
			this.name = name;
		}

		static OrderState getAcknowledged()
		{
			return ACKNOWLEDGED;
		}

		static OrderState getFilled()
		{
			return FILLED;
		}

		static OrderState getReplaced()
		{
			return REPLACED;
		}

		static OrderState getCancelConfirmed()
		{
			return CANCEL_CONFIRMED;
		}

		OrderState onAck(jfix.OrderMessage order, boolean eventsMuted)
		{
			return ACKNOWLEDGED;
		}

		OrderState onFill(jfix.OrderMessage order, boolean eventsMuted)
		{
			return FILLED;
		}

		OrderState onReplace(jfix.OrderMessage order, boolean eventsMuted)
		{
			return REPLACED;
		}

		public String toString()
		{
			return name;
		}
	}
