/*
 * Runnable that may show the quantity warning for an order being created. Depending on the answer,
 * it submits or cancels the owner's OrderEntry.
 */
package trader.order;

import feature.messages.MessageConfig;

import brabeto.PositionEntry;

import jclient.OrderCreator;
import jclient.OrderContext;

import trader.common.tag.TagLabels;

class OrderQuantityWarning implements Runnable {

    final OrderEntry owner;
    final OrderContext context;
    final OrderCreator creator;

    OrderQuantityWarning(OrderEntry owner, OrderContext context, OrderCreator creator) {
        this.owner = owner;
        this.context = context;
        this.creator = creator;
    }

    @Override
    public void run() {
        boolean flag = OrderEntry.ready;

        boolean check = MessageConfig.quantityWarning.isEnabled();

        // With OrderEntry.ready false, a disabled warning is enabled first, and the prompt goes
        // ahead only when the warning is not suppressed. With ready true, it goes ahead only when
        // the warning is disabled.
        if (!flag) {
            if (!check) {
                MessageConfig.quantityWarning.setEnabled(true);
            }

            check = MessageConfig.quantityWarning.isSuppressed(false);
        }

        if (!check) {
            // The quantity is converted to ticks. If the pricing has a price for them, the text
            // shows the formatted units; otherwise it shows a dollar value with the currency, e.g.
            // quantity 100 gives "$100" plus the currency.
            int ticks = PositionEntry.toInt(context.getPricing().toTicks((double) creator.getQuantity()));

            String value = context.getPricing().hasPrice(ticks) ?
                        TagLabels.unitsTag.format(new String[]{context.getPricing().formatPrice((int) context.getPricing().toTicks((double) creator.getQuantity()))}) :
                        TagLabels.valueTag.format(new String[]{"$" + creator.getQuantity(), context.getPricing().getCurrency()});

            if (!flag) {
                // On acceptance, the layout is marked as having accepted the quantity before the
                // submit. With ready true, no prompt is shown.
                if (MessageConfig.quantityWarning.ask(new String[]{context.getSymbolName(), Integer.toString(creator.getQuantity()), value})) {
                    OrderEntry.instance().getSession().getLayout().setQuantityAccepted(true);

                    OrderEntry.submit(owner);

                    return;
                }
            }

            // Reached when the user declines, or always once the prompt path runs with ready true.
            OrderEntry.cancel(owner);
        }
    }
}
