/*
 * Holds the serializable state of an integrated ticket window: the chosen contract-exchange pair,
 * a fold flag for the order-entry panel, two split locations and four panel widths. Callers read
 * and write these through plain accessors. reset clears only the pair and keeps the layout values.
 * The only constructor is private and takes no arguments.
 */
package belvalio;

import java.io.Serializable;

import jclient.TradingClient;

import jfix.ConidExchangePair;

import jxmlable.DontObfuscate;

import trader.tab.TabEvent;
import trader.tab.TabContext;

public class IntegratedTicketContent extends RestrictedWindowContent implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private ConidExchangePair m_conidExchangePair;

    /**
     * Starts true, so new content begins folded until setOepFoldingState changes it.
     */
    private boolean m_oepFoldingState = true;
    private double m_multiSplitLocation1;
    private double m_multiSplitLocation2;

    /**
     * The current width and the "last" width are kept as separate values for each of the left and
     * right panels.
     */
    private int m_leftPanelWidth;
    private int m_rightPanelWidth;
    private int m_leftPanelLastWidth;
    private int m_rightPanelLastWidth;

    @Override
    public ConidExchangePair getConidExchangePair() {
        return m_conidExchangePair;
    }


    public boolean isOepFolded() {
        return m_oepFoldingState;
    }


    public double getMultiSplitLocation1() {
        return m_multiSplitLocation1;
    }


    public double getMultiSplitLocation2() {
        return m_multiSplitLocation2;
    }


    public int getLeftPanelWidth() {
        return m_leftPanelWidth;
    }


    public int getRightPanelWidth() {
        return m_rightPanelWidth;
    }


    public int getLeftPanelLastWidth() {
        return m_leftPanelLastWidth;
    }


    public int getRightPanelLastWidth() {
        return m_rightPanelLastWidth;
    }


    public void setConidExchangePair(ConidExchangePair conidExchangePair) {
        m_conidExchangePair = conidExchangePair;
    }


    public void setOepFoldingState(boolean foldingState) {
        m_oepFoldingState = foldingState;
    }


    public void setMultiSplitLocation1(double splitLocation1) {
        m_multiSplitLocation1 = splitLocation1;
    }


    public void setMultiSplitLocation2(double splitLocation2) {
        m_multiSplitLocation2 = splitLocation2;
    }


    public void setLeftPanelWidth(int leftPanelWidth) {
        m_leftPanelWidth = leftPanelWidth;
    }


    public void setRightPanelWidth(int rightPanelWidth) {
        m_rightPanelWidth = rightPanelWidth;
    }


    public void setLeftPanelLastWidth(int leftPanelLastWidth) {
        m_leftPanelLastWidth = leftPanelLastWidth;
    }


    public void setRightPanelLastWidth(int rightPanelLastWidth) {
        m_rightPanelLastWidth = rightPanelLastWidth;
    }

    @SuppressWarnings("unused")
    private IntegratedTicketContent() {
        super();
    }

    @Override
    public void onActivated(TradingClient tc, TabContext context) {
    }

    @Override
    public void onTabEvent(TabEvent event) {
    }

    @Override
    public void reset() {
        // Only the pair is cleared. Fold state, split locations and widths survive a reset.
        m_conidExchangePair = null;
    }
    @Override
    public boolean isDetachable() {
        return false;
    }

    @Override
    public String toString() {
        return "IntegratedTicketContent: m_conidExchangePair [" + m_conidExchangePair + "] " + super.toString();
    }


    /**
     * In run mode 0, this is true only when both split locations are exactly 0.0, e.g. (0, 0)
     * gives true and (0, 0.4) gives false.
     */
    public boolean isSplitLocationZero() {
        return
            (BaseSettings.runMode != 0) ?
            (m_multiSplitLocation1 != 0) :
            (m_multiSplitLocation1 == 0) && (m_multiSplitLocation2 == 0);
    }

}
