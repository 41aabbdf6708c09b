/*
 * Option panel that offers the instant basket-removal setting only when the client has the
 * basket-orders feature; otherwise it holds no settings.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.OptionPanel;
import feature.selector.Feature;

class OrderRemovalPanel extends OptionPanel {
	public OrderRemovalPanel() {
        if (getClient().hasFeature(Feature.BASKET_ORDERS))
            addSetting(new InstantRemovalSetting(this,"Instant_removal_of_basket_orders"));
	}
}
