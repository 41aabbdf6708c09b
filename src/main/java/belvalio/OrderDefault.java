package belvalio;

import jfix.PositionType2;
import jxmlable.DontObfuscate;

/**
 * An order preset: the default values an order of one security type (and optionally one order
 * type, currency or named variant) starts with. Presets form a tree: a root per security type and
 * named or per-order-type children; a child falls back to its parent for what it does not set.
 */
public class OrderDefault implements DontObfuscate, Cloneable {

    private String m_type;
    private String m_name;
    private String m_orderType;
    private String m_versionOrCurrency;
    private String m_category;
    private String m_label;
    private PositionType2 m_secType;
    private boolean m_root;
    private boolean m_group;
    private boolean m_generic;
    private boolean m_showAll;
    private boolean m_secTypeDefault;
    private boolean m_default;
    private boolean m_disabled;
    private boolean m_flagged;
    private boolean m_useDefaultQuantity = true;
    private boolean m_useBookSize;
    private int m_defaultSize = 100;
    private double m_amount;
    private double m_limitPrice;

    private boolean m_booleanValue;
    private boolean m_flagValue;
    private double m_doubleValue;
    private int m_intValue;
    private Object m_objectValue;
    private Object m_refValue;
    private Object m_value;
    private Object m_rawValue;
    private AttachedOrderData2 m_attachedData;

    private int m_version = CURRENT_VERSION;

    private transient OrderDefault m_parent;

    /** Version of the preset format; presets stored below 13 are replaced when read. */
    public static final int CURRENT_VERSION = 13;

    /** The stop order attached to the orders these defaults make. */
    public static class StopSettings implements DontObfuscate {
        private pelbetec.AutoStop m_autoStop = pelbetec.AutoStop.NONE;
        public pelbetec.AutoStop getAutoStop() { return m_autoStop; }
        public void setAutoStop(pelbetec.AutoStop autoStop) { m_autoStop = autoStop; }
    }

    private StopSettings m_stopSettings = new StopSettings();

    public OrderDefault() {
    }

    public OrderDefault(PositionType2 secType) {
        this(secType, null);
    }

    public OrderDefault(PositionType2 secType, String type) {
        m_secType = secType;
        m_type = type;
    }

    // ---- identity ----

    public int getVersion() { return m_version; }
    public void setVersion(int version) { m_version = version; }
    public String getType() { return m_type; }
    public void setType(String type) { m_type = type; }
    public String getName() { return m_name; }
    /** The name shown in lists: the preset's name, else its (security) type. */
    public String getDisplayName() { return m_name != null && m_name.length() > 0 ? m_name : m_type; }
    public void setName(String name) { m_name = name; }
    public String getOrderType() { return m_orderType; }
    public void setOrderType(String orderType) { m_orderType = orderType; }
    public String getVersionOrCurrency() { return m_versionOrCurrency; }
    public void setVersionOrCurrency(String value) { m_versionOrCurrency = value; }
    public String getCategory() { return m_category; }
    public void setCategory(String category) { m_category = category; }

    public String getLabel() {
        return m_label != null ? m_label : m_name != null ? m_name : m_type;
    }

    public void setLabel(String label) { m_label = label; }

    public PositionType2 getSecType() {
        return m_secType != null ? m_secType : PositionType2.UNSUPPORTED;
    }

    public void setSecType(PositionType2 secType) { m_secType = secType; }

    /** The security type's id, used to look up the order types it allows. */
    public String getSecTypeId() {
        return m_secType == null ? m_type : String.valueOf(m_secType);
    }

    public boolean isRoot() { return m_root; }
    public void setRoot(boolean root) { m_root = root; }
    public boolean isGroup() { return m_group; }
    public void setGroup(boolean group) { m_group = group; }
    public boolean isGeneric() { return m_generic; }
    public void setGeneric(boolean generic) { m_generic = generic; }
    public boolean isShowAll() { return m_showAll; }
    public void setShowAll(boolean showAll) { m_showAll = showAll; }
    public boolean isSecTypeDefault() { return m_secTypeDefault; }
    public void setSecTypeDefault(boolean secTypeDefault) { m_secTypeDefault = secTypeDefault; }
    public boolean isDefault() { return m_default; }
    public void setDefault(boolean isDefault) { m_default = isDefault; }
    public boolean isDisabled() { return m_disabled; }
    public void setDisabled(boolean disabled) { m_disabled = disabled; }

    public OrderDefault getParent() { return m_parent; }
    public void setParent(OrderDefault parent) { m_parent = parent; }

    public boolean hasParent() {
        return m_parent != null;
    }

    /** A preset is its own definition: it says whether its value is flagged as set. */
    public OrderDefault getDefinition() {
        return this;
    }

    public boolean isFlagged() { return m_flagged; }
    public void setFlagged(boolean flagged) { m_flagged = flagged; }

    // ---- size ----

    public boolean useDefaultQuantity() { return m_useDefaultQuantity; }
    public StopSettings getStopSettings() { return m_stopSettings; }
    public void setUseDefaultQuantity(boolean use) { m_useDefaultQuantity = use; }
    public boolean useBookSize() { return m_useBookSize; }
    public void setUseBookSize(boolean use) { m_useBookSize = use; }
    public int getDefaultSize() { return m_defaultSize; }
    public void setDefaultSize(int size) { m_defaultSize = size; }
    public double getAmount() { return m_amount; }

    /** How the order size is set: the default size, an amount of money, or the quote's size. */
    public enum SizeMode { DEFAULT_SIZE, AMOUNT, QUOTE_SIZE }

    /** The default size when it is used, else an amount when one is set, else the quote's size. */
    public SizeMode getSizeMode() {
        return m_useDefaultQuantity ? SizeMode.DEFAULT_SIZE : m_amount > 0 ? SizeMode.AMOUNT : SizeMode.QUOTE_SIZE;
    }
    public void setAmount(double amount) { m_amount = amount; }

    /** The limit price the preset gives a new order (0: none). */
    public double getLimitPrice() { return m_limitPrice; }
    public void setLimitPrice(double price) { m_limitPrice = price; }

    // ---- values edited by the preset pages ----

    public boolean getBooleanValue() { return m_booleanValue; }
    public void setBooleanValue(boolean value) { m_booleanValue = value; }
    public boolean getFlagValue() { return m_flagValue; }
    public void setFlagValue(boolean value) { m_flagValue = value; }
    public double getDoubleValue() { return m_doubleValue; }
    public void setDoubleValue(double value) { m_doubleValue = value; }
    public int getIntValue() { return m_intValue; }
    public void setIntValue(int value) { m_intValue = value; }
    public Object getObjectValue() { return m_objectValue; }
    public void setObjectValue(Object value) { m_objectValue = value; }
    public Object getRefValue() { return m_refValue; }
    public void setRefValue(Object value) { m_refValue = value; }
    public Object getValue() { return m_value; }
    public void setValue(Object value) { m_value = value; }

    /** The stored value before conversion (falls back to the parent's). */
    public Object getRawValue() {
        if (m_rawValue == null && m_parent != null) {
            return m_parent.getRawValue();
        }
        return m_rawValue;
    }

    public void setRawValue(Object value) { m_rawValue = value; }

    /** The attached-order settings of these defaults (made on first use). */
    public AttachedOrderData2 getAttachedData() {
        if (m_attachedData == null) {
            m_attachedData = new AttachedOrderData2();
        }
        return m_attachedData;
    }

    public void setAttachedData(AttachedOrderData2 data) { m_attachedData = data; }

    private transient jclient.FixOrder m_order;

    /** The order these defaults describe, as a template its fields are read from (made on first use). */
    public jclient.FixOrder getOrder() {
        if (m_order == null) {
            m_order = new jclient.FixOrder();
        }
        return m_order;
    }

    /** Drops names and values that only repeat what the parent holds. */
    public void normalize() {
        if (m_name != null && m_name.trim().length() == 0) {
            m_name = null;
        }
        if (m_parent != null) {
            if (m_rawValue != null && m_rawValue.equals(m_parent.m_rawValue)) {
                m_rawValue = null;
            }
            if (m_versionOrCurrency != null && m_versionOrCurrency.equals(m_parent.m_versionOrCurrency)) {
                m_versionOrCurrency = null;
            }
        }
    }

    /** Gives a new order on the contract these defaults: their order type and, when used, their size. */
    public void apply(jclient.OrderContext context, jclient.OrderCreator creator) {
        if (m_orderType != null && m_orderType.length() > 0) {
            creator.setOrderType(syvivio.OrderType.fromFixString(m_orderType));
        }
        if (useDefaultQuantity() && creator.getQuantity() == 0) {
            creator.setQuantity(context == null ? m_defaultSize : context.roundSize(m_defaultSize));
        }
        creator.setOrderDefault(this);
    }

    public OrderDefault copy() {
        try {
            OrderDefault copy = (OrderDefault) super.clone();
            // The copy gets its own stop and attached-order settings; its order template is made on first use.
            copy.m_stopSettings = new StopSettings();
            copy.m_stopSettings.setAutoStop(m_stopSettings.getAutoStop());
            copy.m_attachedData = m_attachedData == null ? null : m_attachedData.copy();
            copy.m_order = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
