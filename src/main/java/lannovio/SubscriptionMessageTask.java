/*
 * Runnable that shows the subscription notice message with two values: the current subscription
 * status as text and the deep book label.
 */
package lannovio;

import feature.messages.MessageConfig;
import feature.subscription.SubscriptionStatus;

import trader.common.tag.TagLabels;

class SubscriptionMessageTask implements Runnable {
   final DeepBookController controller;

   SubscriptionMessageTask(DeepBookController controller) {
      this.controller = controller;
   }

   public void run() {
      MessageConfig.SUBSCRIPTION_NOTICE.show(new String[] {"" + SubscriptionStatus.get(), TagLabels.DEEP_BOOK.getText()});
   }
}
