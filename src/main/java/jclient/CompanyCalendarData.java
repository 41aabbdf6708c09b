package jclient;

import ji18n.Language;

/**
 * <h3>Description:</h3>
 * The kinds of time a company calendar entry (earnings and similar events) can carry.
 */
public class CompanyCalendarData {
    /**
     * HH: an hour of the day is given; BM, DM, AM: only "before market", "during market" or
     * "after market" is known.
     */
    public enum TimeType {
        HH(""),
        BM("Before_Market"),
        DM("During_Market"),
        AM("After_Market");

        private final String labelKey;

        TimeType(String labelKey) {
            this.labelKey = labelKey;
        }

        /** The text shown instead of an hour (empty for HH, whose hour is shown). */
        public String displayText() {
            return labelKey.length() == 0 ? "" : Language.translate(labelKey);
        }
    }
}
