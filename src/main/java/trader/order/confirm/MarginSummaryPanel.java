/*
 * One-row panel showing the position's initial margin, maintenance margin and equity with loan.
 * The values are computed from the context's margin bucket under the account's market rules.
 * bindData fills them through setValue and refresh fills them through setText. With no bucket or
 * no account, all three are cleared.
 */
package trader.order.confirm;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import jclient.MarginBucket;

import jmarketrules.MarketRules;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class MarginSummaryPanel extends OrderConfirmPanelBase {

    private final JLabel initMarginLabel	= new TagLabel(TagLabels.MARGIN_INIT);
    private final MessageLabel initMarginValue	= new MessageLabel(4);
    private final JLabel maintMarginLabel	= new TagLabel(TagLabels.MARGIN_MAINT);
    private final MessageLabel maintMarginValue	= new MessageLabel(4);
    private final JLabel equityLabel		= new TagLabel(TagLabels.MARGIN_EQUITY);
    private final MessageLabel equityValue	= new MessageLabel(4);

    @Override
    protected void buildLayout() {
    	setBorder(ComponentFactory.createTitledBorder(TagLabels.MARGIN_TITLE.getText()));
        // The panel is a single horizontal row. Struts space each label from its value, and glue
        // between the three groups takes up extra width.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(ComponentFactory.createStrut());
        add(initMarginLabel);
        add(ComponentFactory.createStrut());
        add(initMarginValue);
        add(ComponentFactory.createWideStrut());
        add(Box.createHorizontalGlue());
        add(maintMarginLabel);
        add(ComponentFactory.createStrut());
        add(maintMarginValue);
        add(ComponentFactory.createWideStrut());
        add(Box.createHorizontalGlue());
        add(equityLabel);
        add(ComponentFactory.createStrut());
        add(equityValue);
        add(ComponentFactory.createStrut());
        // Capping each value label at its preferred size stops BoxLayout from stretching it, so
        // spare width goes to the glue instead.
        initMarginValue.setMaximumSize(initMarginValue.getPreferredSize());
        maintMarginValue.setMaximumSize(maintMarginValue.getPreferredSize());
        equityValue.setMaximumSize(equityValue.getPreferredSize());
    }
    
    @Override
    protected void bindData() {
        updateMargin(true);
    }
    
    /**
     * The alignment flag only chooses the setter: setValue on the first bind, plain setText on
     * later refreshes. Both paths write the same three values.
     */
    private void updateMargin(final boolean alignment) {
        final MarginBucket bucket = getContext().getPosition();
        // The account is required as well as the bucket, because the market rules come from the
        // account. If either is missing, all three labels are blanked.
        if (bucket != null && getContext().getAccount() != null) {
            final MarketRules rules = getContext().getAccount().getMarketRules();
            if (alignment) {
                initMarginValue.setValue(bucket.getInitMargin(rules));
                maintMarginValue.setValue(bucket.getMaintMargin(rules));
                equityValue.setValue(bucket.getEquityWithLoan(rules));
            }
            else {
                initMarginValue.setText(bucket.getInitMargin(rules));
                maintMarginValue.setText(bucket.getMaintMargin(rules));
                equityValue.setText(bucket.getEquityWithLoan(rules));
            }
        }
        else {
            initMarginValue.setText(null);
            maintMarginValue.setText(null);
            equityValue.setText(null);
        }
    }

    @Override
    public void refresh() {
        updateMargin(false);
    }
}
