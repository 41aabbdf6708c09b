package jclient;

import java.util.Iterator;

import jalrotor.AccountValue;
import jmarketrules.MarketRules;
import trader.cm.CompressedAccount;
import trader.common.FormatUtil;

/**
 * The margin values of one account as the server last reported them (initial margin, maintenance
 * margin, equity with loan), with the observers told when one of them changes.
 */
public class MarginBucket extends ObserverRegistry {
    public static final String INIT_MARGIN = "InitMarginReq";
    public static final String MAINT_MARGIN = "MaintMarginReq";
    public static final String EQUITY_WITH_LOAN = "EquityWithLoanValue";

    private final CompressedAccount account;

    public MarginBucket(CompressedAccount account) {
        this.account = account;
    }

    /** True for the account tags this bucket shows. */
    public static boolean isMarginTag(String tag) {
        return INIT_MARGIN.equals(tag) || MAINT_MARGIN.equals(tag) || EQUITY_WITH_LOAN.equals(tag);
    }

    public void addListener(DataObserver observer, int priority) {
        addObserverWithPriority(observer, priority);
    }

    public void removeListener(DataObserver observer) {
        removeObserver(observer);
    }

    /** Tells every observer that the values changed. */
    public void fireChanged() {
        touchLastUpdate();
        for (Iterator i = getObserverList().getObservers().iterator(); i.hasNext(); ) {
            ((RecordObserver) i.next()).onRecordUpdate(this);
        }
    }

    public String getInitMargin(MarketRules rules) {
        return format(INIT_MARGIN, rules);
    }

    public String getMaintMargin(MarketRules rules) {
        return format(MAINT_MARGIN, rules);
    }

    public String getEquityWithLoan(MarketRules rules) {
        return format(EQUITY_WITH_LOAN, rules);
    }

    /** The value of the tag written with the rules' format, or null when the server sent none. */
    private String format(String tag, MarketRules rules) {
        AccountValue value = account.getValues().get(tag);
        if (value == null || value.getValue() == null) {
            return null;
        }
        if (rules != null) {
            try {
                return rules.formatPrice(Double.parseDouble(value.getValue().trim()));
            } catch (NumberFormatException e) {
                return value.getValue();
            }
        }
        return FormatUtil.format(value.getValue());
    }
}
