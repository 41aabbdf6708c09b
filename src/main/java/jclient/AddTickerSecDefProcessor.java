/*
 * Handles the sec-def answer for a ticker being added at a table location. Only the first returned
 * definition is used: it goes, with the ticker entry at that location and this processor, to the
 * ticker panel's handler. An empty answer only logs a warning.
 */
package jclient;

public class AddTickerSecDefProcessor extends LocatedSecDefProcessor {

    public AddTickerSecDefProcessor(TableLocation
            location) {
        super(location);
    }

    @Override
    public void process(elrelin.SecDefResponse response, 
            TradingClient client, SecDefCallback model) {
        elrelin.SecDefList securities = response.getDefinitions();
        if(securities.size() > 0)
        {
            TickerEntry entry = client.getTickerModel().getEntry(getLocation());
            elrelin.SecDefMessage secDef = 
                (elrelin.SecDefMessage)securities.get(0);
            client.getTickerPanel().getSecDefHandler().onSecDef(entry, secDef, this);
        } else
        {
            jutils.Log.warn("Error: no sec def returned for AddTickerSecDefProcessor query");
        }
    }

}
