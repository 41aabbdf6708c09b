/*
 * Caches two search-settings flags and a timestamp so that callers can tell whether earlier search
 * data is stale. refresh copies both flags from the client's current settings, settingsChanged
 * compares them with the live values, and isNewerThan compares a given time with the stored
 * timestamp. Until refresh and setTimestamp run, the fields hold true, true and 0.
 */
package feature.search.local;

import jclient.TradingClient;

import belvalio.SearchSettings;

/**
 * Stores the search settings state and compares it with the current
 * settings.
 *
 */
public class SearchSettingsState {

    private boolean searchApplication = true;
    private boolean searchContracts = true;

    private long timestamp = 0;

    public boolean getCachedFlagA() {
        return searchApplication;
    }

    public boolean getCachedFlagB() {
        return searchContracts;
    }

    public void setTimestamp(long time) {
        timestamp = time;
    }


    public boolean settingsChanged()
    {
        boolean condition = SearchPipeline.flowFlag;

        SearchSettings searchSettings = TradingClient.instance().config().searchSettings();

        boolean application = searchSettings.getSearchApplication();

        if (!condition)
        {
            // The state counts as unchanged only when both flags match; a difference in either one
            // returns true.
            if (application == this.searchApplication)
            {
                boolean contracts = searchSettings.getSearchContracts();

                if (contracts == this.searchContracts)
                {
                    return false;
                }
            }

            application = true;
        }

        return application;
    }

    public boolean isNewerThan(long time)
    {
        boolean condition = SearchPipeline.flowFlag;

        if (condition)
        {
            return time != 0;
        }

        // A time of 0 counts as newer, as does any time that differs from the stored timestamp.
        // With timestamp 500, isNewerThan(500) is false while isNewerThan(0) and isNewerThan(600)
        // are true.
        if (time != 0)
        {
            if (time == this.timestamp)
            {
                return false;
            }
        }

        return true;
    }

    public void refresh()
    {
        SearchSettings searchSettings = TradingClient.instance().config().searchSettings();

        this.searchApplication = searchSettings.getSearchApplication();
        this.searchContracts = searchSettings.getSearchContracts();
    }
}
