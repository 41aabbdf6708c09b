/*
 * Panel showing how an order would change the account's margin. It shows initial margin,
 * maintenance margin and equity with loan after the order, all taken from the what-if preview
 * result, plus any warning or error text followed by the currency. When account data is available
 * and the account is not an advisor account, a "Current" column beside the after-order column
 * shows the same three values from the live account. buildLayout and bindData apply the same
 * availability and advisor check, so values are written to the current column only when that
 * column is on screen.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jalrotor.AccountValue;

import jclient.TradingClient;

import jfix.OrderPreviewResult;

import ji18n.Language;

import jutils.Log;

import trader.cm.CompressedAccount;
import trader.common.ComponentFactory;
import trader.common.FormatUtil;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class MarginImpactPanel extends OrderConfirmPanelBase {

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
    private final MessageLabel currentInitMarginValue	= new MessageLabel(8);
    private final MessageLabel currentMaintMarginValue	= new MessageLabel(8);
    private final MessageLabel currentEquityValue	= new MessageLabel(8);
    private final JLabel summaryLabel	= new TagLabel(TagLabels.MARGIN_MESSAGE);
    private final MessageLabel summaryValue	= new MessageLabel(10);

    @Override
    protected void buildLayout() {
        setBorder(ComponentFactory.createTitledBorder(Language.translate("Impact_on_your_margin")));
        priceValue.setHorizontalAlignment(SwingConstants.RIGHT);
        quantityValue.setHorizontalAlignment(SwingConstants.RIGHT);
        totalValue.setHorizontalAlignment(SwingConstants.RIGHT);
        summaryValue.setHorizontalAlignment(SwingConstants.RIGHT);
        currentInitMarginValue.setHorizontalAlignment(SwingConstants.RIGHT);
        currentMaintMarginValue.setHorizontalAlignment(SwingConstants.RIGHT);
        currentEquityValue.setHorizontalAlignment(SwingConstants.RIGHT);

        // Each of the three grids has four rows. Row one is a header: a spacer in the label column
        // and the "Current" and "After order" captions in the other two. The three value rows
        // follow.
        final JPanel labelPanel = new JPanel(new GridLayout(4, 1, 0, ComponentFactory.GAP.height));
        final JPanel currentPanel = new JPanel(new GridLayout(4, 1, 0, ComponentFactory.GAP.height));
        final JPanel valuePanel = new JPanel(new GridLayout(4, 1, 0, ComponentFactory.GAP.height));
        // Padding on both sides keeps the current column apart from the label column and the
        // after-order column.
        currentPanel.setBorder(BorderFactory.createEmptyBorder(0, ComponentFactory.GAP.width, 0, ComponentFactory.GAP.width));
        final JLabel currentLabel = new JLabel(Language.translate("Current"));
        final JLabel afterOrderLabel = new JLabel(Language.translate("After_order"));
        currentLabel.setHorizontalAlignment(SwingConstants.CENTER);
        afterOrderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Components are added row by row across the three grids, so row i of each grid lines up.
        // Changing the order of the add calls would pair labels with the wrong values.
        labelPanel.add(createSpacer());

        currentPanel.add(currentLabel);
        valuePanel.add(afterOrderLabel);
        labelPanel.add(priceLabel);
        currentPanel.add(currentInitMarginValue);
        valuePanel.add(priceValue);
        labelPanel.add(quantityLabel);
        currentPanel.add(currentMaintMarginValue);
        valuePanel.add(quantityValue);
        labelPanel.add(totalLabel);
        currentPanel.add(currentEquityValue);
        valuePanel.add(totalValue);

        final JPanel summaryPanel = new JPanel();
        summaryPanel.setLayout(new FlowLayout());
        summaryPanel.add(summaryLabel);
        summaryPanel.add(summaryValue);
        summaryPanel.setBorder(BorderFactory.createEmptyBorder(ComponentFactory.GAP.width, 0, 0, 0));

        setLayout(new BorderLayout());
        // The current column is shown only when account data is available and the account is not
        // an advisor account. For example, an advisor account gets just the label and after-order
        // columns.
        final JPanel[] sections =  TradingClient.getInstance().isAccountDataAvailable()
                ? TradingClient.getInstance().isAdvisorAccount()
                ? (new JPanel[] { valuePanel })
                : (new JPanel[] { currentPanel, valuePanel })
                : (new JPanel[] { valuePanel });
        add(wrapWithSpacers(labelPanel, sections), BorderLayout.CENTER);
        add(summaryPanel, BorderLayout.SOUTH);
    }
    
    @Override
    protected void bindData() {
        // This is the same check buildLayout uses, so current values are written only when their
        // column exists.
        if (TradingClient.getInstance().isAccountDataAvailable() && !TradingClient.getInstance().isAdvisorAccount()) {
            // The current values come from the client's current account. They are filled only when
            // that account matches the order's account; otherwise the current column stays blank.
            if (Log.areEqual(TradingClient.getInstance().getAccountModel().getAccountId(), getOrder().getAccountId())) {
                final CompressedAccount account = TradingClient.getInstance().getAccountModel().getCurrentAccount();
                if (account != null) {
                    // A value missing from the account map leaves its label unchanged rather than
                    // clearing it.
                    AccountValue item = account.getValues().get("InitMarginReq");
                    if (item != null) {
                        currentInitMarginValue.setValue(FormatUtil.format(item.getValue()));
                    }
                    item = account.getValues().get("MaintMarginReq");
                    if (item != null) {
                        currentMaintMarginValue.setValue(FormatUtil.format(item.getValue()));
                    }
                    item = account.getValues().get("EquityWithLoanValue");
                    if (item != null) {
                        currentEquityValue.setValue(FormatUtil.format(item.getValue()));
                    }
                }
            }
        }
        // The after-order values are read without a null check, so a preview result must exist
        // before bindData runs.
        final OrderPreviewResult info = getContext().getFixOrder();
        priceValue.setValue(FormatUtil.format(info.getInitMargin()));
        quantityValue.setValue(FormatUtil.format(info.getMaintMargin()));
        totalValue.setValue(FormatUtil.format(info.getEquityWithLoan()));
        String message = null;
        // A warning takes precedence over an error. If neither is present, or the chosen text is
        // empty, the summary label is left as it was. For example, warning "W" with currency "USD"
        // shows "W USD".
        if (info.hasWarning()) {
            message = info.getWarning();
        }
        else if (info.hasError()) {
            message = info.getError();
        }
        if (Log.isNotEmpty(message)) {
            summaryValue.setValue(message + " " + info.getCurrency());
        }
    }
}
