/*
 * Holds the settings for orders attached to a parent order: an auto stop with its price source,
 * offset and unit, a stop-limit part, trailing amounts, a profit trigger, adjusted stop values, an
 * auto limit with its size, target and scale attributes, and four reverse flags. Nearly every
 * member is a plain getter or setter over one private field. upgradeVersion holds the only logic.
 * It brings data stored under an older layout up to the current one, guided by the shared
 * BaseSettings.runMode. It then stamps the current layout number, so later calls change nothing.
 */
package belvalio;

import norrivio.Attributes;

import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.order.SizeType;

import jxmlable.DontObfuscate;

import trader.order.Unit;

public class AttachedOrderData implements DontObfuscate {
    /**
     * Layout number that upgradeVersion writes into m_version; data already at this number passes
     * through upgradeVersion unchanged.
     */
    private static final int VERSION = 2;

    /**
     * Layout number of the loaded data; as an int field it starts at 0, so a newly built object
     * counts as the oldest layout until upgradeVersion runs.
     */
    private int m_version;
    private AutoStop m_autoStop = AutoStop.NONE;

    private PriceType m_autoStopPrice = PriceType.NONE;
    /**
     * Every offset and amount in this class starts at Double.MAX_VALUE, and every unit starts at
     * Unit.ABSOLUTE, until a setter or loaded data replaces it.
     */
    private double m_autoStopOffset = Double.MAX_VALUE;
    private Unit m_autoStopOffsetUnit = Unit.ABSOLUTE;

    /**
     * Price source, offset and unit for the limit part of the auto stop, kept apart from the stop
     * trigger fields above.
     */
    private PriceType m_autoStopLmtPriceType = PriceType.NONE;
    private double m_autoStopLmtOffset = Double.MAX_VALUE;
    private Unit m_autoStopLmtOffsetUnit = Unit.ABSOLUTE;

    private double m_autoTrailingAmt = Double.MAX_VALUE;

    /**
     * The trigger, adjusted stop and adjusted stop-limit groups each pair a price source with an
     * offset and its unit, in the same shape as the auto stop groups.
     */
    private PriceType m_stopProfitTriggerPriceType = PriceType.NONE;
    private double m_stopProfitTriggerOffset = Double.MAX_VALUE;
    private Unit m_stopProfitTriggerOffsetUnit = Unit.ABSOLUTE;

    private PriceType m_adjustedStopPriceType = PriceType.NONE;
    private double m_adjustedStopPriceOffset = Double.MAX_VALUE;
    private Unit m_adjustedStopPriceOffsetUnit = Unit.ABSOLUTE;

    private PriceType m_adjustedStopLmtPriceType = PriceType.NONE;
    private double m_adjustedStopLmtPriceOffset = Double.MAX_VALUE;
    private Unit m_adjustedStopLmtPriceOffsetUnit = Unit.ABSOLUTE;

    private double m_adjustedTrailingAmt = Double.MAX_VALUE;

    private PriceType m_autoLmtPrice = PriceType.NONE;
    private double m_autoLmtOffset = Double.MAX_VALUE;
    private Unit m_autoLmtOffsetUnit = Unit.ABSOLUTE;

    /**
     * Read together with m_autoLmtSize; the size starts at 0 and the type at PERCENT.
     */
    private SizeType m_autoLmtSizeType = SizeType.PERCENT;
    private int m_autoLmtSize;

    /**
     * Created here, so a newly built object hands out a ready Attributes instance rather than
     * null.
     */
    private Attributes m_targetScaleAttributes = new Attributes();

    /**
     * All four reverse flags start true, the same value upgradeVersion restores for old data in
     * run mode 0.
     */
    private boolean m_reverseStop = true;
    private boolean m_reverseTarget = true;
    private boolean m_reverseScale = true;
    private boolean m_reverseBracket = true;

    /**
     * Answers true for every instance without reading any field.
     */
    public boolean isSupported() {
        return true;
    }

    public AutoStop getAutoStop() {
        return m_autoStop;
    }

    public PriceType getAutoLmtPrice() {
        return m_autoLmtPrice;
    }

    public double getAutoLmtOffset() {
        return m_autoLmtOffset;
    }

    public Unit getAutoLmtOffsetUnit() {
        return m_autoLmtOffsetUnit;
    }

    public PriceType getAutoStopPrice() {
        return m_autoStopPrice;
    }

    public double getAutoStopOffset() {
        return m_autoStopOffset;
    }

    public Unit getAutoStopOffsetUnit() {
        return m_autoStopOffsetUnit;
    }

    public PriceType getAutoStopLmtPriceType() {
        return m_autoStopLmtPriceType;
    }

    public double getAutoStopLmtOffset() {
        return m_autoStopLmtOffset;
    }

    public Unit getAutoStopLmtOffsetUnit() {
        return m_autoStopLmtOffsetUnit;
    }

    public double getAutoTrailingAmt() {
        return m_autoTrailingAmt;
    }

    public PriceType getStopProfitTriggerPriceType() {
        return m_stopProfitTriggerPriceType;
    }

    public double getStopProfitTriggerOffset() {
        return m_stopProfitTriggerOffset;
    }

    public Unit getStopProfitTriggerOffsetUnit() {
        return m_stopProfitTriggerOffsetUnit;
    }

    public PriceType getAdjustedStopPriceType() {
        return m_adjustedStopPriceType;
    }

    public double getAdjustedStopPriceOffset() {
        return m_adjustedStopPriceOffset;
    }

    public Unit getAdjustedStopPriceOffsetUnit() {
        return m_adjustedStopPriceOffsetUnit;
    }

    public PriceType getAdjustedStopLmtPriceType() {
        return m_adjustedStopLmtPriceType;
    }

    public double getAdjustedStopLmtPriceOffset() {
        return m_adjustedStopLmtPriceOffset;
    }

    public Unit getAdjustedStopLmtPriceOffsetUnit() {
        return m_adjustedStopLmtPriceOffsetUnit;
    }

    public double getAdjustedTrailingAmt() {
        return m_adjustedTrailingAmt;
    }

    /**
     * Returns the held instance itself, so changes a caller makes to it change this object's
     * settings.
     */
    public Attributes getTargetScaleAttributes() {
        return m_targetScaleAttributes;
    }

    public int getAutoLmtSize() {
        return m_autoLmtSize;
    }

    public SizeType getAutoLmtSizeType() {
        return m_autoLmtSizeType;
    }

    public boolean isReverseBracket() {
        return m_reverseBracket;
    }

    public boolean isReverseScale() {
        return m_reverseScale;
    }

    public boolean isReverseTarget() {
        return m_reverseTarget;
    }

    public boolean isReverseStop() {
        return m_reverseStop;
    }

    public void setAutoStop(AutoStop autoStop) {
        m_autoStop = autoStop;
    }

    public void setAutoLmtPrice(PriceType autoLmtPrice) {
        m_autoLmtPrice = autoLmtPrice;
    }

    public void setAutoLmtOffset(double autoLmtOffset) {
        m_autoLmtOffset = autoLmtOffset;
    }

    public void setAutoLmtOffsetUnit(Unit unit) {
        m_autoLmtOffsetUnit = unit;
    }

    public void setAutoStopPrice(PriceType autoStopPrice) {
        m_autoStopPrice = autoStopPrice;
    }

    public void setAutoStopOffset(double autoStopOffset) {
        m_autoStopOffset = autoStopOffset;
    }

    public void setAutoStopOffsetUnit(Unit unit) {
        m_autoStopOffsetUnit = unit;
    }

    public void setAutoStopLmtPriceType(PriceType autoStopLmtPriceType) {
        m_autoStopLmtPriceType = autoStopLmtPriceType;
    }

    public void setAutoStopLmtOffset(double autoStopLmtOffset) {
        m_autoStopLmtOffset = autoStopLmtOffset;
    }

    public void setAutoStopLmtOffsetUnit(Unit unit) {
        m_autoStopLmtOffsetUnit = unit;
    }

    public void setAutoTrailingAmt(double autoTrailingAmt) {
        m_autoTrailingAmt = autoTrailingAmt;
    }

    public void setStopProfitTriggerPriceType(PriceType stopProfitTriggerPriceType) {
        m_stopProfitTriggerPriceType = stopProfitTriggerPriceType;
    }

    public void setStopProfitTriggerOffset(double stopProfitTriggerOffset) {
        m_stopProfitTriggerOffset = stopProfitTriggerOffset;
    }

    public void setStopProfitTriggerOffsetUnit(Unit unit) {
        m_stopProfitTriggerOffsetUnit = unit;
    }

    public void setAdjustedStopPriceType(PriceType adjustedStopPriceType) {
        m_adjustedStopPriceType = adjustedStopPriceType;
    }

    public void setAdjustedStopPriceOffset(double adjustedStopPriceOffset) {
        m_adjustedStopPriceOffset = adjustedStopPriceOffset;
    }

    public void setAdjustedStopPriceOffsetUnit(Unit unit) {
        m_adjustedStopPriceOffsetUnit = unit;
    }

    public void setAdjustedStopLmtPriceType(PriceType adjustedStopLmtPriceType) {
        m_adjustedStopLmtPriceType = adjustedStopLmtPriceType;
    }

    public void setAdjustedStopLmtPriceOffset(double adjustedStopLmtPriceOffset) {
        m_adjustedStopLmtPriceOffset = adjustedStopLmtPriceOffset;
    }

    public void setAdjustedStopLmtPriceOffsetUnit(Unit unit) {
        m_adjustedStopLmtPriceOffsetUnit = unit;
    }

    public void setAdjustedTrailingAmt(double adjustedTrailingAmt) {
        m_adjustedTrailingAmt = adjustedTrailingAmt;
    }

    public void setAutoLmtSizeType(SizeType sizeType) {
        m_autoLmtSizeType = sizeType;
    }

    public void setAutoLmtSize(int size) {
        m_autoLmtSize = size;
    }

    public void setReverseBracket(boolean reverseBracket) {
        m_reverseBracket = reverseBracket;
    }

    public void setReverseScale(boolean reverseScale) {
        m_reverseScale = reverseScale;
    }

    public void setReverseTarget(boolean reverseTarget) {
        m_reverseTarget = reverseTarget;
    }

    public void setReverseStop(boolean reverseStop) {
        m_reverseStop = reverseStop;
    }

    /**
     * True for any auto stop value other than AutoStop.NONE, which is the starting value.
     */
    public boolean hasAutoStop() {
        return getAutoStop() != AutoStop.NONE;
    }

    /**
     * Fields read before this call hold the values as loaded, without the resets below. The first
     * block resets the reverse flags only in run mode 0 and only for data below layout 1. The
     * second block resets all six offset units to ABSOLUTE: below layout 2 in run mode 0, below
     * layout 1 otherwise. Example: data at layout 1 in run mode 0 keeps its reverse flags but has
     * its units reset, while the same data in another run mode keeps both.
     */
    public void upgradeVersion() {
        if (BaseSettings.runMode == 0 &&
            m_version < 1) {
            m_reverseStop = true;
            m_reverseTarget = true;
            m_reverseScale = true;
            m_reverseBracket = true;
        }

        if (BaseSettings.runMode == 0 ? m_version < 2 : m_version < 1) {
            m_autoLmtOffsetUnit = Unit.ABSOLUTE;
            m_autoStopOffsetUnit = Unit.ABSOLUTE;
            m_autoStopLmtOffsetUnit = Unit.ABSOLUTE;
            m_stopProfitTriggerOffsetUnit = Unit.ABSOLUTE;
            m_adjustedStopPriceOffsetUnit = Unit.ABSOLUTE;
            m_adjustedStopLmtPriceOffsetUnit = Unit.ABSOLUTE;
        }

        // After this stamp, both checks above fail, so a second call changes nothing.
        m_version = VERSION;
    }

}
