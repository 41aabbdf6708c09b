/*
 * Shows read-only figures for a scale order in two blocks: a summary block (levels, average price,
 * total in the contract currency, range) and a status block (position gauge, bid and ask).
 * activate relabels the total with the order's currency and moves the ScaleModelObserver onto the
 * order and its companion order. It then refreshes the status block. deactivate detaches the
 * observer again. updateSummary fills the summary block from ScaleParameters and MarketRules
 * passed in by the caller.
 */
package trader.order.entry.scale;

import feature.blotter.TicketsPanel;

import java.awt.Color;
import java.awt.Component;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.FixOrder;

import jfix.OrderSide;

import ji18n.Language;

import jmarketrules.MarketRules;

import obtator.veldaren.plaf.GaugeBar;

import trader.common.FormatUtil;
import trader.common.ComponentFactory;
import trader.common.DisplayException;
import trader.common.Icons;
import trader.common.SectionBorder;
import trader.common.composite.ComponentElement;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;
import trader.order.entry.TicketSection;
import trader.order.entry.FormPanel;
import trader.order.entry.OrderEntryException;
import trader.order.entry.OrderEntryHost;

public class ScaleSummaryPanel extends TicketSection {

    private static final String TOTAL_KEY = "Total_Currency_Amount";
    /**
     * Set in the static block to TagLabels.SCALE_SUMMARY; element takes its key from it.
     */
    private static final FieldTag summaryTag;
    public static final ComponentElement element;
    private final JTextField levelsField;
    private final JTextField averagePriceField;
    private final JTextField totalField;
    private final JTextField rangeField;
    private final JLabel totalLabel;
    private final GaugeBar positionGauge;
    private final JTextField bidField;
    private final JTextField askField;
    private final Observer observer;

    public ScaleSummaryPanel(OrderEntryHost host) {
        super(host, element);
        levelsField = new JTextField(7);
        averagePriceField = new JTextField();
        totalField = new JTextField();
        rangeField = new JTextField();
        // The currency reads USD until activate replaces it with the contract currency.
        totalLabel = new JLabel(Language.format("Total_Currency_Amount", new String[] {
            "USD"
        }));
        positionGauge = new GaugeBar();
        bidField = new JTextField(5);
        askField = new JTextField(5);
        observer = new ScaleModelObserver(this);
        initFields();
        buildLayout();
    }

    @Override
    public void deactivate() {
        getFixOrder().removeOrderObserver(observer);
        // The companion order is optional; when it is null, only the main order is detached.
        FixOrder orderTemplate = getFixOrder().getCompanionOrder();
        if( orderTemplate == null && Flags.FLAG == 0 )
            return;
        orderTemplate.removeOrderObserver(observer);
    }

    private void initFields() {
        levelsField.setEditable(false);
        averagePriceField.setEditable(false);
        totalField.setEditable(false);
        rangeField.setEditable(false);
        bidField.setEditable(false);
        askField.setEditable(false);
        styleGauge(positionGauge);
    }

    /**
     * Public, so other code can give a gauge the same look: pending-color fill, highlight
     * background, black text and frame, painted text, no border, and a preferred width of 90.
     */
    public void styleGauge(GaugeBar gauge) {
        ComponentFactory.applyDefaults(gauge);
        gauge.setForeground(TicketsPanel.pendingColor);
        gauge.setBackground(TicketsPanel.highlightColor);
        gauge.setTextColor(Color.BLACK);
        gauge.setFrameColor(Color.BLACK);
        gauge.setStringPainted(true);
        gauge.setBorderPainted(false);
        gauge.setPreferredWidth(90);
    }

    /**
     * Two FormPanels sit side by side in a horizontal box, each wrapped at the top, and the whole
     * box is placed on the west side of the section. Bid and ask share one row with three pixels
     * between them; the empty JPanel fills that row's second cell.
     */
    private void buildLayout() {
        FormPanel summaryPanel;
        summaryPanel = new FormPanel();
        summaryPanel.setBorder(SectionBorder.create("Summary", null, true, false));
        summaryPanel.add("Number_of_price_levels", levelsField);
        summaryPanel.add("Average_price", averagePriceField);
        summaryPanel.addRow(totalLabel, totalField);
        summaryPanel.add("Range", rangeField);
        FormPanel statusPanel;
        Box bidAskPanel;
        statusPanel = new FormPanel(3);
        statusPanel.setBorder(SectionBorder.create("Status", null, true, false));
        statusPanel.addRowComponents("Position", new Component[] {
            positionGauge, createPositionLabel()
        });
        bidAskPanel = Box.createHorizontalBox();
        bidAskPanel.add(bidField);
        bidAskPanel.add(Box.createHorizontalStrut(3));
        bidAskPanel.add(askField);
        statusPanel.addRowComponents("Bid_Ask", new Component[] {bidAskPanel, new JPanel()});
        JPanel rootPanel;
        rootPanel = new JPanel();
        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.X_AXIS));
        rootPanel.add(ComponentFactory.wrap(summaryPanel, "North"));
        rootPanel.add(Box.createHorizontalStrut(5));
        rootPanel.add(ComponentFactory.wrap(statusPanel, "North"));
        add(rootPanel, "West");
    }

    private JLabel createPositionLabel() {
        JLabel label = new JLabel(Icons.SMALL_HELP.getIcon());
        label.setToolTipText(Language.get("Scale_position_tip"));
        return label;
    }

    @Override
    public void activate() {
        totalLabel.setText(Language.format("Total_Currency_Amount", new String[] {
            getFixOrder().getContract().getCurrency()
        }));
        // Detaches from both orders first, so a second activate starts from the same state as the
        // first.
        deactivate();
        getFixOrder().addOrderObserver(observer);
        FixOrder orderTemplate = getFixOrder().getCompanionOrder();
        if( Flags.FLAG == 0 ) {
            if( orderTemplate != null )
                orderTemplate.addOrderObserver(observer);
            // Fills bid, ask and the gauge straight away rather than waiting for the first order
            // update.
            onOrderUpdated();
        }
    }

    @Override
    public void onLayoutChanged(int value) {
    }

    @Override
    public void validateFields()
        throws DisplayException {
    }

    @Override
    public void validateOrder()
        throws DisplayException, OrderEntryException {
    }

    /**
     * A null parameter set or null market rules clears the four fields. Otherwise: levels shows
     * getType as text; the average price is formatted by the market rules with the ticket's price
     * format; the total is formatted by FormatUtil; and the range is a price delta followed by the
     * bottom-price figure with one decimal, so 12.34 shows as (12.3%).
     */
    public void updateSummary(ScaleParameters parms, MarketRules marketRules) {
        if( parms == null || marketRules == null ) {
            levelsField.setText("");
            averagePriceField.setText("");
            totalField.setText("");
            rangeField.setText("");
            if( Flags.FLAG == 0 )
                return;
        }
        levelsField.setText("" + ScaleParameters.getType(parms));
        averagePriceField.setText(marketRules.formatPrice(ScaleParameters.getStartValue(parms), getPriceFormat()));
        totalField.setText(FormatUtil.format(ScaleParameters.getEndValue(parms)));
        String rangePctText = String.format("%.1f", Double.valueOf(ScaleParameters.getBottomPrice(parms)));
        rangeField.setText(marketRules.formatPriceDelta(ScaleParameters.getTopPrice(parms)) + " (" + rangePctText + "%)");
    }

    private void onOrderUpdated() {
        PricePair priceData = computeSummaryTag(getFixOrder(), getSide());
        // The bid field shows the first price of the pair, and the ask field the second.
        bidField.setText(priceData.getFirstPrice().toString());
        askField.setText(priceData.getSecondPrice().toString());
        int formerPosition = getFixOrder().getScaleTerms().getTotalSize();
        // Integer.MAX_VALUE means no total size and passes through unchanged, so updateGauge can
        // blank the gauge. Otherwise remaining is total minus filled, for example 1000 - 250 =
        // 750.
        int remainingQty = formerPosition == Integer.MAX_VALUE ? Integer.MAX_VALUE : formerPosition - getFixOrder().getFilledSize();
        updateGauge(remainingQty, formerPosition);
    }

    /**
     * The gauge fill is the remaining quantity as a percentage of the total, truncated, so 750 of
     * 1000 gives 75. The gauge text shows the remaining quantity through QUANTITY_FORMAT, and
     * MAX_VALUE blanks the gauge.
     */
    private void updateGauge(int i, int formerPosition) {
        int percent = i;
        if( Flags.FLAG == 0 ) {
            if( i == Integer.MAX_VALUE ) {
                positionGauge.setValue(0);
                positionGauge.setString("");
                return;
            }
            percent = (int)(100D * (double)i / (double)formerPosition);
        }
        positionGauge.setValue(percent);
        positionGauge.setString(MarketRules.QUANTITY_FORMAT.format(i));
        if( Flags.FLAG == 0 )
            return;
        positionGauge.setValue(0);
        positionGauge.setString("");
    }

    /**
     * With Flags.FLAG at 0, the pair's first price comes from the order and the second from its
     * companion, swapped when OrderSide.isSell reports the side char as a sell.
     */
    public static final PricePair computeSummaryTag(FixOrder order, char temporalRole) {
        FixOrder companionOrder = order.getCompanionOrder();
        FixOrder selectedQuote = order;
        FixOrder referenceQuote = companionOrder;
        if( Flags.FLAG == 0 ) {
            if( OrderSide.isSell(temporalRole) ) {
                referenceQuote = order;
                selectedQuote = companionOrder;
            }
        } else {
            selectedQuote = companionOrder;
        }
        ScalePrice low = ScalePrice.fromQuote(selectedQuote);
        ScalePrice high = ScalePrice.fromQuote(referenceQuote);
        return new PricePair(low, high);
    }

    static void refreshOrder(ScaleSummaryPanel panel) {
        panel.onOrderUpdated();
    }

    /**
     * Runs at class load, so element exists before any constructor passes it to super.
     */
    static 
    {
        summaryTag = TagLabels.SCALE_SUMMARY;
        element = new ComponentElement(summaryTag.getKey(), null, null);
    }
}
