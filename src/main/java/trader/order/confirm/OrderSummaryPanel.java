/*
 * Panel listing initial margin, maintenance margin and equity with loan from a what-if preview
 * result. The result comes from the WhatIfContext when one is set, and otherwise from the value
 * given to the constructor. bindData either fills in the values or, when a context exists and
 * isBuy is false, left-aligns the labels and shows "not applicable". refresh always re-reads the
 * values.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jfix.OrderPreviewResult;

import trader.common.ComponentFactory;
import trader.common.FormatUtil;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class OrderSummaryPanel extends OrderConfirmPanelBase {
	
	/**
	 * Despite their names, the price, quantity and total fields hold the initial margin,
	 * maintenance margin and equity-with-loan rows.
	 */
	private final JLabel priceLabel		= new TagLabel(TagLabels.INIT_MARGIN);
	private final MessageLabel priceValue	= new MessageLabel(8);
	private final JLabel quantityLabel	= new TagLabel(TagLabels.MAINT_MARGIN);
	private final MessageLabel quantityValue	= new MessageLabel(8);
	private final JLabel totalLabel		= new TagLabel(TagLabels.EQUITY_WITH_LOAN);
	private final MessageLabel totalValue	= new MessageLabel(8);
	/**
	 * Used only when no context is set. It is null when the no-argument constructor is used.
	 */
	private final OrderPreviewResult info;

    public OrderSummaryPanel() {
    	this(null);
    }

    public OrderSummaryPanel(final OrderPreviewResult info) {
    	this.info = info;
    }

	@Override
	protected void buildLayout() {
		setBorder(ComponentFactory.createTitledBorder(TagLabels.MARGIN_IMPACT_TITLE.getText()));
		priceValue.setHorizontalAlignment(SwingConstants.RIGHT);
		quantityValue.setHorizontalAlignment(SwingConstants.RIGHT);
		totalValue.setHorizontalAlignment(SwingConstants.RIGHT);

		final JPanel labelPanel = new JPanel(new GridLayout(3, 1, 0, ComponentFactory.GAP.height));
		final JPanel valuePanel = new JPanel(new GridLayout(3, 1, 0, ComponentFactory.GAP.height));
		labelPanel.add(priceLabel);
		valuePanel.add(priceValue);
		labelPanel.add(quantityLabel);
		valuePanel.add(quantityValue);
		labelPanel.add(totalLabel);
		valuePanel.add(totalValue);

		setLayout(new BorderLayout());
		add(wrapWithSpacers(labelPanel, new JPanel[] {valuePanel}), BorderLayout.CENTER);
	}

	@Override
	protected void bindData() {
		// isUnavailable is true when there is no context or isBuy is true. With the controller as
		// context, a submitted order gives isBuy false, so its values show "not applicable".
		if (isUnavailable()) {
			updateValues();
		}
		else {
        	priceValue.setHorizontalAlignment(SwingConstants.LEFT);
        	quantityValue.setHorizontalAlignment(SwingConstants.LEFT);
        	totalValue.setHorizontalAlignment(SwingConstants.LEFT);
        	priceValue.setText(TagLabels.NOT_APPLICABLE.getText());
        	quantityValue.setText(TagLabels.NOT_APPLICABLE.getText());
        	totalValue.setText(TagLabels.NOT_APPLICABLE.getText());
        }
	}
	
	private boolean isUnavailable() {
		return getContext() == null || getContext().isBuy();
	}

	@Override
	public void refresh() {
        updateValues();
    }

	private void updateValues() {
		final OrderPreviewResult info = getInfo();
		// With no result yet: once the context reports confirmed (an answer came back without a
		// result), show "not applicable"; before that, or with no context, blank the labels while
		// waiting.
		if (info == null) {
    		final WhatIfContext context = getContext();
    	    final boolean show = context == null ? false : context.isConfirmed();
	    	String text = show ? TagLabels.NOT_APPLICABLE.getText() : null;
    		priceValue.setText(text);
    		quantityValue.setText(text);
    		totalValue.setText(text);
		}
    	else {
    		priceValue.setText(FormatUtil.format(info.getInitMargin()));
    		quantityValue.setText(FormatUtil.format(info.getMaintMargin()));
    		totalValue.setText(FormatUtil.format(info.getEquityWithLoan()));
    	}
	}

	private OrderPreviewResult getInfo() {
    	return getContext() != null ? getContext().getFixOrder() : info;
    }
}
