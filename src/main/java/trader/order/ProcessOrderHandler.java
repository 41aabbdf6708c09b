/*
 * Reply consumer that asks its owner to process the order once a reply arrives. It passes the
 * captured context, creator and options.
 */
package trader.order;

import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.OrderOptions;

import jutils.Reply;
import jutils.ReplyConsumer;

import trader.order.proc.OrderProcessor;

class ProcessOrderHandler implements ReplyConsumer {

  final OrderContext context;
  final OrderCreator creator;
  final OrderOptions options;
  final OrderController owner;

  ProcessOrderHandler(OrderController owner, OrderContext context, OrderCreator creator,
      OrderOptions options) {
    this.owner = owner;
    this.context = context;
    this.creator = creator;
    this.options = options;
  }

  @Override
  public void accept(Reply data) {
    // The reply's content is never read, and a new OrderProcessor is created for each reply.
    owner.processOrder(context, creator, options,
        new OrderProcessor());
  }
}
