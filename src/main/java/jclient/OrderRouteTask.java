/*
 * Runnable that asks the ticket model owner's router to route that owner with the route key of the
 * order context's ticket.
 */
package jclient;

class OrderRouteTask implements Runnable
{
	final OrderContext order;
	final TicketModel  model;

	OrderRouteTask(TicketModel ttModel, OrderContext order)
	{
		model = ttModel;
		this.order = order;
	}

	public void run()
	{
		model.owner.getRouter().route( model.owner, order.getTicket().getRouteKey());
	}
}
