package jalrorio;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jfix.PositionType2;

import jmarketrules.MarketRules;
import jmarketrules.PriceUtils;

import elrelin.Instrument;

import belvalio.DNUnderlyingInfo;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.DisplayException;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

/**
 * Delta hedge selection panel.
 */
public class UnderlyingPanel extends JPanel {

    private static final int DEFAULT_GAP = 5;

    /**
     * Resolved once, when the class loads.
     */
    private static final String INVALID_DELTA_MSG = Language.translate("Invalid_delta");
    private static final String INVALID_PRICE_MSG = Language.translate("Invalid_underlying_price");

    /**
     * Provides logic for setup dialog.
     */
    private final ComboSetup parent;

    /**
     * Holds known set of underlyings.
     */
    private final InstrumentList underlyingList;

    /**
     * Reference price for hedge underlying.
     */
    protected NumberField priceField;

    /**
     * Hedge delta amount.
     */
    protected NumberField deltaField;

    /**
     * Displays list of available underlyings.
     */
    protected JComboBox underlyingCombo;

    private final JLabel deltaLabel;
    private final JLabel expiryLabel = new JLabel();
    /**
     * First hedge instrument of the strategy, if any.
     */
    private elrelin.Instrument underlying;

    /**
     * Holds hedge underlying.
     */
    private elrelin.Instrument hedgeUnderlying;

    /**
     * Gives access to {@link #deltaField}.
     * @return hedge underlying delta field
     */
    protected NumberField getDeltaField() {
        return deltaField;
    }

    /**
     * Gives access to underlying reference price {@link #priceField}.
     * @return underlying price to use with hedging
     */
    protected NumberField getPriceField() {
        return priceField;
    }

    /**
     * Selection panel for an underlying asset and delta hedge.
     *
     * @param parent dialog constructing this panel
     * @param label delta hedge label
     */
    public UnderlyingPanel(final ComboSetup parent, final JLabel label) {
        // underlyingList must be assigned before buildLayout, which reads its values.
        deltaLabel = label;
        this.parent = parent;
        underlyingList = this.parent.getInstrumentSource().getInstruments(PositionType2.UNDERLYING, this.parent.getContext().isActive());
        underlyingList.reset();

        InstrumentList hedgeInstrList = this.parent.getInstrumentSource().getInstruments(jfix.PositionType2.HEDGE_INSTRUMENT, false);

        // Only the first hedge instrument is used. Its details arrive later through
        // HedgeUnderlyingHandler; until then getSelectedUnderlying falls back to the combo.
        if(hedgeInstrList.size() > 0)
        {
            underlying = (Instrument)hedgeInstrList.get(0);
        	// A request is made only for a positive underlying conid.
        	if(underlying.getUnderConid() > 0)
            {
                jclient.TradingClient.getInstance().getContractService().requestContract(underlying.getUnderConid(), PositionType2.UNDERLYING, new HedgeUnderlyingHandler(this, null));
            }
        }
        // Initialize widgets
        deltaField = new NumberField(this.parent);
        // Both fields must exist before buildLayout adds them and setFieldsEnabled touches them.
        priceField = new NumberField(this.parent);
        setBorder(ComponentFactory.createBorder("Underlying"));

        // Build layout
        buildLayout();
    }

    /**
     * Gives access to selection options.
     * @return known set of values for underlying
     */
    protected Object[] getUnderlyingValues() {
        return underlyingList.getValues(InstrumentList.EXPIRY);
    }

    /**
     * Layout for delta hedge. Invoked by the constructor.
     */
    protected void buildLayout() {
    	
    	Object[] values = getUnderlyingValues();
    	
    	// Copies every value in order; an empty array gives an empty combo.
    	ArrayList<Object> vals = new ArrayList<Object>();
    	int i = 0;
    	while(true){
	    	if(i<values.length){
	    		vals.add(values[i++]);
	    		continue;
	    	}
	    	break;
    	}

    	underlyingCombo = new JComboBox( vals.toArray());
        // Decided before selection: an empty list shows the expiry label instead of the combo.
        boolean enableExpiry = underlyingCombo.getItemCount() > 0;

        //if we show the default underlying then preselect it
        if (underlyingCombo.getItemCount() > 0) {
            underlyingCombo.setSelectedIndex(0);
            // Allow edits only if more than 1 expiry
            underlyingCombo.setEnabled(underlyingCombo.getItemCount() > 1);
        }

        // Create layout
        setLayout(new BorderLayout());
        JPanel northPanel = new JPanel();

        // Add widgets to north
        if (enableExpiry) {
            northPanel.add(new TagLabel("Underlying_Expiry", ":"));
            northPanel.add(underlyingCombo);
            northPanel.add(Box.createHorizontalStrut(DEFAULT_GAP));
        } else {
            northPanel.add(new TagLabel(TagLabels.EXPIRY.getLabel(), ":"));
            northPanel.add(expiryLabel);
            northPanel.add(Box.createHorizontalStrut(DEFAULT_GAP));
        }

        northPanel.add(new TagLabel("Delta", ":"));
        northPanel.add(deltaField);
        northPanel.add(Box.createHorizontalStrut(DEFAULT_GAP));

        northPanel.add(new TagLabel("Underlying_Trading_Price", ":"));
        northPanel.add(priceField);

        // Add widgets to panel
        add(northPanel, BorderLayout.WEST);

        // Disabled while order submited
        setFieldsEnabled(false);
    }

    /**
     * Enables or disables underlying fields.
     * @param enabled <code>true</code> if enabled, <code>false</code> otherwise
     */
    public void setFieldsEnabled(final boolean enabled) {
        deltaField.setEnabled(enabled);
        priceField.setEnabled(enabled);
        underlyingCombo.setEnabled(enabled && underlyingCombo.getItemCount() > 1);

        // Disabling clears delta and price; enabling keeps whatever the fields hold.
        if (!enabled) {
            // Reset value
            deltaField.setValue(null);
            priceField.setValue(null);
        }
    }

    /**
     *
     * @return delta hedge label height
     */
    public int getLabelHeight() {
        return deltaLabel.getPreferredSize().height;
    }

    /**
     * Applies delta value to delta field.
     * @param delta to set
     */
    public void setDelta(final double delta) {
        deltaField.setValue(delta);
    }

    /**
     * Gets delta hedge.
     * @return <code>double</code> value for underlying delta hedge
     */
    public double getDelta() {
        return deltaField.getDoubleValue();
    }

    /**
     * Gets delta hedge reference price.
     * @return <code>double</code> value for underlying delta hedge price
     */
    public double getPrice() {
        return priceField.getDoubleValue();
    }

    /**
     * Convenience routine to validate price and related hedge fields.
     *
     * @param side of order
     * @return <code>true</code> if fields are valid, <code>false</code> if a value is missing
     * @throws DisplayException if the delta or the underlying price is invalid
     */
    public boolean validateOrder(final int side) throws DisplayException {
        double delta = getDelta();
        double price = getPrice();

        // Double.MAX_VALUE means a field is empty; that returns false without throwing.
        if (delta == Double.MAX_VALUE || price == Double.MAX_VALUE) {
            return false;
        }

        // Validate value for delta
        boolean checkLimit = side < 0 || side == 1;
        boolean deltaTooLarge = checkLimit && delta > 1.0;

        // Delta must be non-zero and unchanged by rounding to two places: 0.25 passes, 0.255
        // fails.
        if (0 == delta || delta != PriceUtils.round(delta, 2) || deltaTooLarge) {
            throw new DisplayException(INVALID_DELTA_MSG, this);
        }

        // Without a hedge underlying this needs a combo selection, or getSelectedUnderlying
        // throws.
        elrelin.Instrument selectedUnderlying = getSelectedUnderlying();
        MarketRules marketRules = jclient.TradingClient.getInstance().getMarketRulesMgr().getRules(selectedUnderlying.getMarketRuleId());

        // Cannot verify market rules without market
        if (null == marketRules) {
            // With no market rules the price is accepted unchecked.
            return true;
        }

        try {
            // Validate value for underlying price
            marketRules.validatePrice(price, this);
        } catch (DisplayException e) {
            // The rule's own message is replaced by the generic invalid-price message, with no
            // component attached.
            throw new DisplayException(INVALID_PRICE_MSG, null);
        }

        return true;
    }

    /**
     * Wrapper for underlying definition.
     * @return selected underlying (hedge)
     */
    protected elrelin.Instrument getSelectedUnderlying() {
        // A hedge underlying, once set, overrides the combo selection.
        if (hedgeUnderlying != null) {
            return hedgeUnderlying;
        }
        String itemStr = underlyingCombo.getSelectedItem().toString();

        // Reuses the shared list, so afterwards it holds only this query's result. get(0) assumes
        // at least one match.
        underlyingList.reset();
        underlyingList.query(jfix.PositionType2.UNDERLYING, "", "", itemStr, "", "", "", "");
        return (elrelin.Instrument) underlyingList.get(0);
    }

    /**
     * Encapsulates details for underlying asset.
     * @return underlying model object
     */
    protected DNUnderlyingInfo buildUnderlyingInfo() {
        DNUnderlyingInfo info = new DNUnderlyingInfo();

        //Extract global underlying info, the hedge info will be added onto this
        parent.getOrderModel().getGlobalUnderlying().copyTo(info);
        
        elrelin.Instrument selectedUnderlying = getSelectedUnderlying();
        info.setConid(selectedUnderlying.getConid());
        info.setDelta(PriceUtils.round(deltaField.getDoubleValue(), 2));
        // Delta is stored rounded to two places; the price goes through the instrument's
        // converter.
        info.setUnderlyingPrice(selectedUnderlying.getPriceConverter().convert(priceField.getDoubleValue()));

        return info;
    }

    /**
     * Retrieves underlying data from GUI components.
     */
    public void applyUnderlying() {
        DNUnderlyingInfo info = buildUnderlyingInfo();

        // Apply quantity ratio
        parent.setRatio(computeQuantityRatio());

        // The multiplier comes from the first hedge instrument, not the selected underlying, and
        // only once a hedge underlying is set.
        int multiplier = 1;
        if (null != hedgeUnderlying) {
            multiplier *= underlying != null ? underlying.getMultiplier() : 1;
        }

        // Truncated magnitude. Example: quantity 10, multiplier 100, delta -0.25 gives 250;
        // quantity 3, multiplier 1, delta 0.55 gives 1.
        int hedgeQuantity = (int) Math.abs(parent.getQuantity() * multiplier * info.getDelta());
        // Side '2' for a positive delta; otherwise, zero included, '1'.
        parent.getOrderModel().setHedgeOrder(hedgeQuantity,
                                         info.getDelta() > 0 ? '2' : '1',
                                         getSelectedUnderlying());
    }

    private int getMultiplier()
    {
    	Instrument underlying = getSelectedUnderlying();
    	return underlying == null ? 1 : underlying.getMultiplier();
    }
    
    protected double computeNotional() {
        // Example: delta 0.5, priority 200, multiplier 100 gives 1.0. A zero multiplier yields an
        // infinite or NaN result.
        return getDelta() * parent.getContext().getPriority() / getMultiplier();
    }

    protected int computeQuantityRatio() {
        // 100 unless a hedge underlying is set and a first hedge instrument exists.
        int normFactor = hedgeUnderlying != null
            ? underlying != null ? underlying.getMultiplier() : 100
            : 100;
        int totalQuantity = (int) Math.abs(computeNotional() * normFactor);

        // If Log.gcd returns the greatest common divisor: notional 0.25 with factor 100 gives 25,
        // gcd 25, ratio 4; notional 1.0 gives ratio 1.
        int gcd = Log.gcd(new int[] {
            totalQuantity, normFactor
        });

        return normFactor / gcd;
    }

    /**
     * Package-level access to the hedge underlying for helper classes.
     */
    static elrelin.Instrument setHedgeUnderlying(UnderlyingPanel panel, elrelin.Instrument value) {
        panel.hedgeUnderlying = value;
        return value;
    }

    static elrelin.Instrument getHedgeUnderlying(UnderlyingPanel panel) {
        return panel.hedgeUnderlying;
    }

    static JLabel getExpiryLabel(UnderlyingPanel panel) {
        return panel.expiryLabel;
    }
}
