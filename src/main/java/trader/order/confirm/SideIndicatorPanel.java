/*
 * Panel showing the order's side as bold coloured text. The buy colour is used when the side code
 * is '1', and the sell colour for any other code.
 */
package trader.order.confirm;

import java.awt.Color;

import javax.swing.BoxLayout;

import jutils.Colors;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;

public class SideIndicatorPanel extends OrderConfirmPanelBase {

    private static final Color buyColor = Colors.BUY;
    private static final Color sellColor = Colors.SELL;

    private final MessageLabel valueLabel = new MessageLabel();

	@Override
	protected void buildLayout() {
		setBorder(ComponentFactory.createTitledBorder(TagLabels.SIDE_TITLE.getText()));
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(valueLabel.asComponent());
    }

	@Override
	protected void bindData() {
        valueLabel.setForeground(getOrder().getSide() == '1' ? buyColor: sellColor);
        valueLabel.setFont(ComponentFactory.boldFont(valueLabel.getFont()));
        valueLabel.setText(getOrder().getSideText(false));
        // Marks the layout as stale after the font and text change, so the label's new size is
        // used the next time the panel is laid out.
        invalidate();
    }
}
