/*
 * Form that edits the order a CreateOrderAction will create, laid out as three-column label and
 * control rows. loadOrder rebuilds the rows, copies the action's OrderCreator into the widgets and
 * keeps that creator. saveOrder reads the widgets back into the creator. Changing the order type
 * runs onOrderTypeChanged, which enables only the inputs that type uses and relabels the
 * stop/trigger row. Many steps run only when the shared static PriceSourceChooser.controlState is
 * 0. loadOrder has to run before the trailing branch of onOrderTypeChanged, which reads the stored
 * creator and decimals.
 */
package pelbetec.order;

import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import feature.selector.SelectorController;
import feature.selector.SelectorGroup;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.TradingClient;

import jfix.TimeInForceCodes;

import pelbetec.CreateOrderAction;

import ji18n.Language;

import syvivio.OrderType;
import syvivio.OrderTypeList;

import veldaren.DecimalField;
import veldaren.IntegerField;
import veldaren.OrderTypeComboBox;
import veldaren.SimpleComboBox;

import jutils.GlobalFlags;
import jutils.ValueUtils;

import trader.common.tag.FieldTag;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

import trader.order.CreationMode;
import trader.order.OrderMessageSink;

public class OrderEntryPanel extends TitledRowPanel {

    /**
     * Entry 0 is the translated default label and means no explicit time in force. saveOrder
     * stores it as a space, and loadOrder maps a space back to it. The other entries go through
     * TimeInForceCodes.
     */
    private static final String[] TIME_IN_FORCE = new String[]{
            TagLabels.DEFAULT_TIF.getText(),
            "DAY",
            "GTC",
            "OPG",
            "IOC",
            "FOK",
            "AUC"
    };

    /**
     * toSideCode compares the selected label case-insensitively with Language.getText of Buy and
     * Sell. A label becomes '1' or '2' only when it equals one of those texts.
     */
    private static final String[] TRIGGER_OPTIONS = new String[]{
            TagLabels.BUY.getText(),
            TagLabels.SELL.getText()
    };

    private final JComboBox sideCombo = new JComboBox<>();
    private final JComboBox modeCombo = new JComboBox<>(QuantityMode.ALL_MODES);
    private final IntegerField modeField = createValueField();
    private final PriceSourceChooser priceInput = new PriceSourceChooser();
    private final DecimalField priceOffsetField = createTextField();
    private final UnitChooser priceOffsetUnit = new UnitChooser();
    private final PriceSourceChooser triggerInput = new PriceSourceChooser();
    private final DecimalField triggerOffsetField = createTextField();
    private final UnitChooser triggerOffsetUnit = new UnitChooser();
    private final DecimalField offsetField = createTextField();
    private final DecimalField trailingAmountField = createTextField();
    private final SimpleComboBox tifCombo = new SimpleComboBox();
    private final OrderTypeComboBox orderTypeCombo = new OrderTypeComboBox();
    /**
     * Starts as OrderType.LIMIT_TYPES and gains each loaded creator's type if that type is
     * missing. Nothing here removes entries, so they accumulate across loads.
     */
    private final OrderTypeList orderTypeModel;
    private final FieldTag stopPriceTag = new FieldTag("Stop_price_offset");
    private final FieldTag triggerPriceTag = new FieldTag("Trigger_price_offset");
    /**
     * onOrderTypeChanged switches this label's text between the stop-price and trigger-price tags.
     */
    private final JLabel stopPriceLabel = this.stopPriceTag.createLabel();

    /**
     * Creator from the last loadOrder, used by onOrderTypeChanged to refill the trigger price
     * source.
     */
    private OrderCreator currentCreator = null;
    /**
     * Price decimals from the last OrderSettings, reused whenever the trigger chooser is refilled.
     */
    private int decimals;

    public OrderEntryPanel() {
        super(TagLabels.ORDER.getText());

        this.orderTypeModel = new OrderTypeList();

        for (OrderType current : OrderType.LIMIT_TYPES) {
            this.orderTypeModel.add(current);
        }

        this.orderTypeCombo.addActionListener(new OrderTypeListener(this));
        this.modeCombo.addActionListener(new ModeListener(this));

        OrderWidgets.linkPriceFields(this.priceInput, this.priceOffsetField, this.priceOffsetUnit);
        OrderWidgets.linkPriceFields(this.triggerInput, this.triggerOffsetField, this.triggerOffsetUnit);
    }

    /**
     * Clears and re-adds every row on each load, so the optional rows follow the current settings.
     * The trailing-amount row appears only when TRAILING_FEATURE is enabled. The offset and
     * time-in-force rows appear only when controlState is 0.
     */
    private void rebuildLayout() {
        this.removeAll();

        SelectorController controller = TradingClient.getInstance().getSelectorController();
        this.addPair(TagLabels.SIDE.createLabel(), this.sideCombo);
        this.addTriple(TagLabels.SIZE.createLabel(), this.modeCombo, this.modeField);
        this.addPair(TagLabels.ORDER_TYPE.createLabel(), this.orderTypeCombo);
        this.addTriple(TagLabels.PRICE.createLabel(), this.priceInput, horizontalPair(this.priceOffsetField, this.priceOffsetUnit));
        this.addTriple(this.stopPriceLabel, this.triggerInput, horizontalPair(this.triggerOffsetField, this.triggerOffsetUnit));

        if (PriceSourceChooser.controlState == 0) {
            if (controller.isEnabled(SelectorGroup.TRAILING_FEATURE)) {
                this.addPair(new TagLabel("Trailing_Amount"), this.trailingAmountField);
            }

            this.addPair(new TagLabel("Offset_amount"), this.offsetField);
            this.addPair(TagLabels.TIME_IN_FORCE.createLabel(), this.tifCombo);
        }
    }

    /**
     * The order of steps matters. The layout is rebuilt first, and decimals and currentCreator are
     * stored before onOrderTypeChanged uses them. The trigger chooser is populated last, so it
     * replaces whatever the order-type handler selected.
     */
    public void loadOrder(CreateOrderAction action, OrderSettings spec) {
        this.rebuildLayout();
        OrderCreator creator = action.getOrderCreator();
        this.decimals = spec.getDecimals();
        this.currentCreator = creator;

        this.sideCombo.setModel(new DefaultComboBoxModel<>(TRIGGER_OPTIONS));
        this.sideCombo.setSelectedItem(CreateOrderAction.sideText(creator.getSide()));

        // The mode derived from the creator decides whether the size field is editable and what it
        // shows.
        QuantityMode mode = QuantityMode.modeOf(creator);
        this.modeCombo.setSelectedItem(mode);
        mode.configureField(creator, this.modeField);

        this.orderTypeCombo.setSelectedItem(creator.getOrderType());
        // With controlState 0, a stored LAST_OR_CLOSE is shown as LAST. saveOrder maps LAST back,
        // so the value round-trips.
        this.priceInput.populate(this.decimals,
                PriceSourceChooser.controlState == 0 && creator.getPriceType() == PriceType.LAST_OR_CLOSE ? PriceType.LAST : creator.getPriceType(),
                false, true);

        this.priceOffsetField.setValue(creator.getPriceOffset());
        this.triggerOffsetField.setValue(creator.getTriggerOffset());
        this.priceOffsetUnit.setUnit(creator.getPriceOffsetUnit());
        this.triggerOffsetUnit.setUnit(creator.getTriggerOffsetUnit());
        this.trailingAmountField.setValue(creator.getTrailingAmount());
        this.offsetField.setValue(creator.getOffsetAmount());

        this.tifCombo.setModel(new DefaultComboBoxModel<>(TIME_IN_FORCE));

        OrderTypeList model = this.orderTypeModel;

        // The loaded type is added when absent so the combo can select it even if it is not a
        // limit type.
        if (PriceSourceChooser.controlState == 0) {
            if (!model.contains(creator.getOrderType())) {
                model.add(creator.getOrderType());
            }

            this.orderTypeCombo.setOrderTypes(model);
            this.orderTypeCombo.setSelectedItem(creator.getOrderType());
        }

        SimpleComboBox combo = this.tifCombo;
        char flag = creator.getTimeInForce();
        Object selected;

        // A stored space (char code 32) means no time in force and selects the default label. Any
        // other code is converted to its text.
        if (PriceSourceChooser.controlState == 0) {
            if (flag == 32) {
                selected = TIME_IN_FORCE[0];
            } else {
                flag = creator.getTimeInForce();
                selected = TimeInForceCodes.toText(flag);
            }
        } else {
            selected = TimeInForceCodes.toText(flag);
        }

        combo.setSelectedItem(selected);

        this.onOrderTypeChanged();
        this.triggerInput.populate(spec.getDecimals(), creator.getTriggerPriceType(), false, true);

        if (PriceSourceChooser.controlState != 0) {
            GlobalFlags.toggle = !GlobalFlags.toggle;
        }
    }

    /**
     * The price chooser is enabled for supported types and the trigger chooser for directed or
     * pending types. Trailing amount and offset are enabled for the default market type. With
     * controlState 0, trailing amount is also enabled for trailing types and offset for expiring
     * types.
     */
    private void onOrderTypeChanged() {
        OrderType orderType = this.orderTypeCombo.getSelectedOrderType();
        this.priceInput.setEnabled(orderType.isSupported());
        this.triggerInput.setEnabled(orderType.isDirectedOrPending());

        this.trailingAmountField.setEnabled(OrderType.isDefaultMarket(orderType) ||
                PriceSourceChooser.controlState == 0 && (orderType == OrderType.TRAILING_STOP || orderType == OrderType.TRAILING_STOP_LIMIT));

        this.offsetField.setEnabled(OrderType.isDefaultMarket(orderType) ||
                PriceSourceChooser.controlState == 0 && orderType.isExpired());

        // Trailing orders fall back to the default trigger price type
        if (PriceSourceChooser.controlState == 0) {
            // The trigger chooser is refilled from the stored creator, and DEFAULT is requested.
            // If DEFAULT is not among the items the request has no effect, so the first item is
            // selected instead.
            if (orderType == OrderType.TRAILING_STOP || orderType == OrderType.TRAILING_STOP_LIMIT) {
                this.triggerInput.populate(this.decimals, this.currentCreator.getTriggerPriceType(), false, true);
                this.triggerInput.setSelectedItem(PriceType.DEFAULT);

                if (this.triggerInput.getSelectedItem() != PriceType.DEFAULT) {
                    this.triggerInput.setSelectedIndex(0);
                }
            }
        } else {
            this.triggerInput.setSelectedIndex(0);
        }

        // With controlState 0, deferred types show the stop-price label and return early.
        // Otherwise aggressive types show the trigger-price label and all other types the
        // stop-price label.
        JLabel label = this.stopPriceLabel;
        boolean typeFlag = orderType.isDeferred();
        String text;

        if (PriceSourceChooser.controlState == 0) {
            if (typeFlag) {
                text = this.stopPriceTag.getText();
                label.setText(text);
                return;
            }

            typeFlag = orderType.isAggressive();
        }

        if (typeFlag) {
            text = this.triggerPriceTag.getText();
        } else {
            text = this.stopPriceTag.getText();
        }

        label.setText(text);
    }

    public void addOrderTypeListener(ActionListener listener) {
        this.orderTypeCombo.addActionListener(listener);
    }

    public void removeOrderTypeListener(ActionListener listener) {
        this.orderTypeCombo.removeActionListener(listener);
    }

    public OrderType getOrderType() {
        return this.orderTypeCombo.getSelectedOrderType();
    }

    public void setOrderType(OrderType type) {
        this.orderTypeCombo.setSelectedItem(type);
    }

    /**
     * Mirrors loadOrder in the other direction. With controlState 0, an unset creation mode
     * becomes MANUAL, and side and quantity mode come from the combos.
     */
    public void saveOrder(CreateOrderAction action) {
        OrderCreator creator = action.getOrderCreator();
        Object selectedMode = creator.getCreationMode();

        if (PriceSourceChooser.controlState == 0) {
            if (selectedMode == CreationMode.UNSET) {
                creator.setCreationMode(CreationMode.MANUAL);
            }

            creator.setSide(toSideCode((String) this.sideCombo.getSelectedItem()));
            selectedMode = this.modeCombo.getSelectedItem();
        }

        ((QuantityMode) selectedMode).saveTo(creator, this.modeField);
        creator.setOrderType((OrderType) this.orderTypeCombo.getSelectedItem());
        // The reverse of loadOrder's mapping: LAST in the chooser is stored as LAST_OR_CLOSE.
        creator.setPriceType(PriceSourceChooser.controlState == 0 && this.priceInput.getPriceType() == PriceType.LAST
                ? PriceType.LAST_OR_CLOSE : this.priceInput.getPriceType());
        // Each offset is converted by OrderMessageSink.toOffset together with its chooser's price
        // type, so the stored value depends on both.
        creator.setPriceOffset(OrderMessageSink.toOffset(this.priceOffsetField.getValue(), this.priceInput.getPriceType()));
        creator.setPriceOffsetUnit(this.priceOffsetUnit.getUnit());
        creator.setTriggerPriceType(this.triggerInput.getPriceType());
        creator.setTriggerOffset(OrderMessageSink.toOffset(this.triggerOffsetField.getValue(), this.triggerInput.getPriceType()));
        creator.setTriggerOffsetUnit(this.triggerOffsetUnit.getUnit());
        creator.setTrailingAmount(this.trailingAmountField.getValue());
        creator.setOffsetAmount(this.offsetField.getValue());

        String timeInForce = (String) this.tifCombo.getSelectedItem();
        String defaultCode = TIME_IN_FORCE[0];
        char flag;

        // The default label is stored as a space; any other label is converted to its code.
        if (PriceSourceChooser.controlState == 0) {
            if (defaultCode.equals(timeInForce)) {
                flag = ' ';
            } else {
                defaultCode = timeInForce;
                flag = TimeInForceCodes.toCode(defaultCode);
            }
        } else {
            flag = TimeInForceCodes.toCode(defaultCode);
        }

        creator.setTimeInForce(flag);

        if (GlobalFlags.toggle) {
            PriceSourceChooser.controlState++;
        }
    }

    // Side codes: '1' buy, '2' sell, '0' none or unrecognised
    private static char toSideCode(String side) {
        // Missing or empty text gives 0 at once. With controlState 0, the text is compared
        // case-insensitively with the translated Buy, Sell and None. Example: "SELL" against the
        // translation "Sell" returns '2'. An unmatched name falls through to 48, which is the char
        // '0'.
        int value = ValueUtils.hasText(side) ? 1 : 0;

        if (PriceSourceChooser.controlState == 0) {
            if (value != 0) {
                value = side.equalsIgnoreCase(Language.getText("Buy")) ? 1 : 0;

                if (PriceSourceChooser.controlState == 0) {
                    if (value != 0) {
                        return '1';
                    }

                    value = side.equalsIgnoreCase(Language.getText("Sell")) ? 1 : 0;
                }

                if (PriceSourceChooser.controlState == 0) {
                    if (value != 0) {
                        return '2';
                    }

                    value = side.equalsIgnoreCase(Language.getText("None")) ? 1 : 0;
                }

                if (PriceSourceChooser.controlState == 0) {
                    if (value != 0) {
                        return '0';
                    }
                }
            }

            value = 48;
        }

        return (char) value;
    }

    static void refreshOrderType(OrderEntryPanel panel) {
        panel.onOrderTypeChanged();
    }

    static JComboBox modeComboOf(OrderEntryPanel panel) {
        return panel.modeCombo;
    }

    static OrderCreator creatorOf(OrderEntryPanel panel) {
        return panel.currentCreator;
    }

    static IntegerField modeFieldOf(OrderEntryPanel panel) {
        return panel.modeField;
    }
}
