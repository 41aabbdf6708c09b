/*
 * Commission section of the order confirmation, laid out as a three-row grid that pairs titles
 * with a price value, an estimated commission value and a total value. bindData fills the price
 * from the context's limit price and sizes the value labels for buy orders; Double.MAX_VALUE
 * counts as no price. refresh reads the preview result, shows its commission and calls
 * updateConvertedAmount. That method computes the total as price plus or minus the commission,
 * converting it through convertAmount when the currencies differ. Missing input shows the
 * not-available text.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.CurrencyPosition;

import jclient.TradingClient;

import jfix.OrderPreviewResult;

import jutils.Log;

import trader.cm.AccountImage;
import trader.cm.CurrencyContext;
import trader.common.FormatUtil;
import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class CommissionPanel extends OrderConfirmPanelBase {
    
    private final JLabel titleLabel = TagLabels.COMMISSION.createLabel();
    /**
     * Top value row: bindData fills it with the context's limit price and currency label, or with
     * the not-available text.
     */
    private final MessageLabel commissionField = new MessageLabel(10);
    private final MessageLabel amountField = new MessageLabel(10);
    
    private final JLabel noteLabel = new TagLabel(TagLabels.TOTAL);
    private final MessageLabel convertedField = new MessageLabel(10);
    
    @Override
    protected void buildLayout() {
        setBorder(ComponentFactory.createTitledBorder(TagLabels.COMMISSION.getText()));
        
        // A label and its value share a row only because they are added in the same order to these
        // two three-row grids.
        JPanel leftPanel = new JPanel(new GridLayout(3, 1, 0, ComponentFactory.GAP_SIZE.height));
        JPanel rightPanel = new JPanel(new GridLayout(3, 1, 0, ComponentFactory.GAP_SIZE.height));
        
        leftPanel.add(titleLabel);
        rightPanel.add(commissionField);
        leftPanel.add(new TagLabel("Estimated_commission"));
        rightPanel.add(amountField);
        
        leftPanel.add(noteLabel);
        rightPanel.add(convertedField);
        
        setLayout(new BorderLayout());
        add(wrapWithSpacers(leftPanel, new JPanel[]{rightPanel}), BorderLayout.CENTER);
    }
    
    /**
     * Takes the panel's first child and re-adds it in the west region of the BorderLayout instead
     * of the center. After buildLayout that child is the wrapped grid.
     */
    public void moveToWest() {
        Component label = getComponent(0);
        remove(0);
        add(label, BorderLayout.WEST);
    }

    @Override
    protected void bindData() {
        double value = getContext().getLimitPrice();
        if (value != Double.MAX_VALUE) {
            String formatted = FormatUtil.format(value);
            commissionField.showValue(formatAmount(formatted, getContext().getLabel()));
            
            // Buy orders make the commission value four columns wider than the price value and
            // give the total the price's width, so 10 columns become 14 and 10.
            if (getContext().isBuy()) {
                amountField.setColumns(commissionField.getColumns() + 4);
                convertedField.setColumns(commissionField.getColumns());
                
                commissionField.setHorizontalAlignment(JLabel.RIGHT);                
                amountField.setHorizontalAlignment(JLabel.RIGHT);                
                convertedField.setHorizontalAlignment(JLabel.RIGHT);
            }
        } else {
            commissionField.showValue(TagLabels.NOT_AVAILABLE.getText());                
            convertedField.showValue(TagLabels.NOT_AVAILABLE.getText());
        }
        // Runs after the price branch, so a non-buy order shows not available for commission and
        // total even when a price is known.
        if (!getContext().isBuy()) {
            amountField.showValue(TagLabels.NOT_AVAILABLE.getText());                
            convertedField.showValue(TagLabels.NOT_AVAILABLE.getText());
        }
    }

    /**
     * Shows the estimated commission and the order total including it,
     * or placeholder text when no commission is available.
     */
    @Override
    public void refresh() {
    	OrderPreviewResult result = getContext().getFixOrder();
    	if (result != null && result.hasCommission()) {   
    	    // Keeps the width from before showAmount, which may change it. If the width shrank it
    	    // is restored; otherwise revalidate lets the layout grow to fit.
    	    int alignment = amountField.getColumns();
            amountField.showAmount(formatAmount(result.getCommissionText(), result.getCommissionCurrency()), result.getCommissionCurrency().length());
            updateConvertedAmount(result);
            if (amountField.getColumns() < alignment) {
                amountField.setColumns(alignment);
            } else {
                revalidate();
            }
        } else if (result == null){
            amountField.setText(TagLabels.NOT_AVAILABLE.getText());
            convertedField.setText(TagLabels.NOT_AVAILABLE.getText());
        } else if (result.hasFallbackCommission()){
            amountField.setText(formatAmount(result.getFallbackCommissionText(), getContext().getLabel()));
            convertedField.setText(TagLabels.NOT_AVAILABLE.getText());
        } else {
            amountField.setText(TagLabels.NOT_AVAILABLE.getText());
            convertedField.setText(TagLabels.NOT_AVAILABLE.getText());
        }
    }
    
    /**
     * Writes the limit price adjusted by the commission, or not available when there is no price,
     * no commission currency or no conversion. The early return after a total is written keeps the
     * last line from overwriting it.
     */
    private void updateConvertedAmount(OrderPreviewResult result) {
        double value = getContext().getLimitPrice();
        if (value != Double.MAX_VALUE) {
            if (Log.hasText(result.getCommissionCurrency())) {
                double commission = Double.MAX_VALUE;

                /*
                 * If the commission currency is not the same as the order currency
                 * (for example commission is EUR and order is USD) then we need to make the conversion
                 * of this commission into the order currency to obtain the correct total
                 */
                if (!Log.sameText(getContext().getLabel(), result.getCommissionCurrency())) {
                    // A zero commission is used as it is, so no exchange rates are looked up.
                    if (!Log.isZero(result.getCommission())) {
                        commission = convertAmount(result.getCommission(), result.getCommissionCurrency(), getContext().getLabel());
                    } else {
                        commission = result.getCommission();
                    }
                } else {
                    commission = result.getCommission();
                }

                // With a limit of 100.00 and a commission of 2.50, side 49 gives 102.50 and any
                // other side gives 97.50.
                if (commission != Double.MAX_VALUE) {
                    double limit = 0.0;                
                    int side = getOrder().getSide();                
                    // side 49 ('1') adds the commission, any other side subtracts it
                    if (side == 49) {
                        limit = value + commission;
                    } else {
                        limit = value - commission;
                    }
                    convertedField.setText(formatAmount(FormatUtil.format(limit), getContext().getLabel()));
                    return;
                }
            }
        } 
        convertedField.setText(TagLabels.NOT_AVAILABLE.getText());
    }
    
    /**
     * Multiplies by the source position's exchange rate and divides by the target's, so 10 at rate
     * 1.2 into a currency at rate 1.5 gives 8. Returns Double.MAX_VALUE, the caller's no-value
     * marker, when there is no base currency, no account image or a missing position, or when a
     * rate fails Log.isValid.
     */
    private double convertAmount(double amount, String originalCurrency, String targetCurrency) {
        Log.info("Recalculating the commission currency:" + originalCurrency + " to the order:" + getContext().getLabel());
        CurrencyContext xcmg = TradingClient.getInstance().getCurrencyContext();
        if (xcmg.hasBaseCurrency()) {
            AccountImage image = xcmg.getAccountImage();
            if (image != null) {
                CurrencyPosition from = image.findCurrencyPosition(originalCurrency);
                CurrencyPosition to = image.findCurrencyPosition(targetCurrency);
                if (from != null && to != null && Log.isValid(from.getExchangeRate())) {
                    if (Log.isValid(to.getExchangeRate())) {
                        return (amount * from.getExchangeRate() / to.getExchangeRate());
                    }
                }
                Log.info("One of the currencies positions is not known or has no exchange rate. From=" + from + " To=" + to);
            } else {
                Log.info("No account image is found to convert between currencies");
            }
        } else {
            Log.info("No base currency, total cannot be calculated");
        }
        return Double.MAX_VALUE;
    }
    
    /**
     * Appends a space and the currency only when the currency has text, so "12.50" with "USD"
     * gives "12.50 USD".
     */
    private String formatAmount(final String absoluteValue, final String currency) {
        return absoluteValue + (Log.hasText(currency) ? (" " + currency) : "");
    }

}
