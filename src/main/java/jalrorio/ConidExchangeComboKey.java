package jalrorio;

import jclient.OrderContext;

import jfix.ConidExchangePair;
import jfix.PricingKey;

import belvalio.DNUnderlyingInfo;

import jutils.Log;

/**
 * Unique key that consists of the conid, exchange, combo key string, combo type id,
 * factor and underlying info.
 * Only has getters.
 */
public class ConidExchangeComboKey extends ConidExchangePair {
    //combo key string
    private String m_comboKeyStr;
    //combo underlying
    private String m_under;
    //strategy type id
    private int m_comboTypeId=-1;
    /**
     * Part of equals and hashCode; null is allowed and adds nothing to the hash.
     */
    private DNUnderlyingInfo m_underlyingInfo;    
    
    //scaled checkbox
    private boolean m_scaled;
    //cashBalance
    private double m_cash;
    //profit
    private double m_profit;
    //underlying SPX price
    private double m_underlyingSpxPrice;
    //scale factor
    private double m_factor = 1;

    public String getComboKeyStr() {
        return m_comboKeyStr;
    }
    public String getUnder(){
        return m_under;
    }
    
    public int getComboTypeId(){
        return m_comboTypeId;
    }

    /** The strategy type, as {@link jfix.ComboTypes} reads it. */
    public int getComboType(){
        return m_comboTypeId;
    }
    
    public boolean isScaled() {
        return m_scaled;
    }
    
    public double getCash() {
        return m_cash;
    }
    
    public double getProfit() {
        return m_profit;
    }
    
    public double getFactor() {
        return m_factor;
    }
    
    public double getUnderlyingSpxPrice() {
        return m_underlyingSpxPrice;
    }
    
    public DNUnderlyingInfo getUnderlyingInfo() {
        return m_underlyingInfo;
    }
    
    /**
     * Leaves every field at its default, so the combo type id is -1 and the factor is 1.
     */
    private ConidExchangeComboKey() {
        super();
    }
    /**
     * Constructor
     * @param conid
     * @param exchange
     * @param comboKeyStr
     * @param under
     * @param comboTypeId
     * @param scaled
     * @param cash
     * @param profit
     * @param underSpxPrice
     * @param factor
     * @param underlyingInfo
     */
    public ConidExchangeComboKey(final int conid,
            final String exchange,
            final String comboKeyStr,
            final String under,
            final int comboTypeId,
            
            final boolean scaled,
            final double cash,
            final double profit,
            final double underSpxPrice,
            final double factor,
            final DNUnderlyingInfo underlyingInfo) {
        // Scaled flag, cash, profit and SPX price are stored but not used by equals or hashCode,
        // so keys differing only in these compare equal.
        super(conid,exchange);
        m_comboKeyStr=comboKeyStr;
        m_comboTypeId = comboTypeId;
        m_underlyingInfo = underlyingInfo;
        m_under = under;
        
        m_scaled = scaled;
        m_cash = cash;
        m_profit = profit;
        m_factor = factor;
        m_underlyingSpxPrice = underSpxPrice;
    }
    
    /**
     * The form the saved window contents (belvalio ClickTraderContent, DeepBookContent) rebuild
     * their key with: the ratio is the factor; the key holds no leg count or SPX price of the
     * combo itself.
     */
    public ConidExchangeComboKey(final int conid, final String exchange, final int comboTypeId,
            final String under, final double ratio, final int legCount, final boolean scaled,
            final double spxPrice, final double underSpxPrice, final DNUnderlyingInfo underlyingInfo,
            final String comboKeyStr) {
        this(conid, exchange, comboKeyStr, under, comboTypeId, scaled, 0, 0, underSpxPrice, ratio, underlyingInfo);
    }

    /**
     * The pricing key carries no conid, exchange, combo type id or underlying info.
     */
    public PricingKey toPricingKey() {
        return new PricingKey(m_comboKeyStr, m_scaled, m_cash, m_profit, m_underlyingSpxPrice, m_factor);
    }
    
    /**
     * Creates a key from the given order context.
     * @param key
     */
    public ConidExchangeComboKey(final OrderContext key) {
        // Needs a non-null strategy and combo key on the context, or this throws
        // NullPointerException.
        super(key);
        m_under = key.getIbUnderlying();
        m_comboKeyStr = key.getStrategy().getComboKey().toString();
        m_comboTypeId = key.getStrategy().getComboType().getId();
        m_underlyingInfo = key.getStrategy().getUnderlyingInfo();
        m_scaled = key.getStrategy().getComboKey().isScaled();
        m_cash = key.getStrategy().getComboKey().getCash();
        m_profit = key.getStrategy().getComboKey().getProfit();
        m_underlyingSpxPrice = key.getStrategy().getComboKey().getUnderlyingSpxPrice();
        m_factor = key.getStrategy().getFactor();
    }
    
    @Override
    public boolean equals(final Object obj) {
        // Identical instances are equal before any field is compared.
        if(this==obj) {
            return true;
        }
        // Exact class match is required, so a subclass instance never equals this class.
        if(obj==null||getClass()!=obj.getClass()){
            return false;
        }
        final ConidExchangeComboKey e = (ConidExchangeComboKey)obj;
        return getConid() == e.getConid() && Log.stringsEqual(getExchange(), e.getExchange())
                && Log.stringsEqual(m_comboKeyStr, e.m_comboKeyStr)
                && m_comboTypeId == e.m_comboTypeId
                && m_factor ==e.m_factor
                && Log.objectsEqual(m_underlyingInfo, e.m_underlyingInfo);
    }
    

    @Override
    public int hashCode() {
        // Null exchange or combo key becomes the text "null" here instead of throwing. Example:
        // exchange "SMART", conid 12, key "K", type 3 hash the string "SMART12K3".
        final int result1 = (getExchange()+getConid()+m_comboKeyStr+m_comboTypeId).hashCode();
        final long bits = Double.doubleToLongBits(m_factor);
        // Folds the factor's 64 bits into 32. Example: 1.0 is 0x3FF0000000000000, so the high word
        // XOR the low word adds 0x3FF00000.
        int result = result1+(int)(bits^bits>>>32);//add on factor
        if(m_underlyingInfo!=null) {
            result+=m_underlyingInfo.hashCode();//add on underlying if not null
        }
        return result;
    }
    
    @Override
    public String toString() {
        // Includes the hash code; the underlying info is appended with no separator.
        String str =  ""+getConid()+'/'+getExchange()+'/'+m_comboKeyStr+'/'+m_comboTypeId+'/'+hashCode()+'/'+m_factor;
        if(m_underlyingInfo!=null) {
            str+=m_underlyingInfo.toString();
        }
        return str;
    }

}
