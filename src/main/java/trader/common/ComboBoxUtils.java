/*
 * Static helpers that fill combo boxes with exchange and configuration names and find the
 * exchanges an order's symbol can route to. Exchange lookups go through the trading client's
 * symbol service, either for the plain symbol or once per combo leg, with the leg results merged
 * into one list. The char-code helpers then map those exchange names to single characters through
 * CharCodes.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;

import feature.configure.FeatureOption;
import feature.oats.dialog.OatsComboBox;

import jclient.FixOrder;
import jclient.TradingClient;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jfix.CharCodes;
import jfix.PositionType2;

import jutils.ArString;
import jutils.Log;

import trader.common.tag.TagLabels;

public class ComboBoxUtils
{

    public ComboBoxUtils()
    {
    }

    public static void populateComboBox(JComboBox c)
    {
        populateComboBox(c, TradingClient.instance().showEmptyEntry());
    }

    public static void populateComboBox(JComboBox c, boolean showEmpty)
    {
        // Items are cleared first, so an empty or missing exchange list leaves the box empty
        // rather than keeping stale entries.
        c.removeAllItems();
        String exchangeList = TradingClient.instance().getExchangeList();
        if(!Log.hasText(exchangeList))
            return;
        StringTokenizer tokenizer = new StringTokenizer(exchangeList, ",");
        // The optional blank entry goes first, then the ALL label, then the comma-separated
        // exchanges. For example, "A,B" with showEmpty gives "", ALL, A, B.
        if(showEmpty)
            c.addItem("");
        for(c.addItem(TagLabels.ALL.text()); tokenizer.hasMoreTokens(); c.addItem(tokenizer.nextToken()));
    }

    public static void populateConfigBox(JComboBox c)
    {
        Vector configNames = TradingClient.instance().getConfigNames();
        // An OatsComboBox is filled through its own model and only while that model is empty, so
        // later calls leave its items alone and never reach removeAllItems.
        if(c instanceof OatsComboBox)
        {
            ArString list = ((OatsComboBox)c).getModel().items();
            if(list.isEmpty())
            {
                list.addAll(configNames);
                ((OatsComboBox)c).refresh();
            }
            return;
        }
        c.removeAllItems();
        // Plain combo boxes are rebuilt on every call, with one parsed FeatureOption per config
        // name.
        FeatureOption options[] = FeatureOption.parseAll(configNames);
        for(int i = 0; i < options.length; i++)
            c.addItem(options[i]);

    }

    public static List findExchangeNames(FixOrder context, String symbol, PositionType2 type)
    {
        ComboLegs legs = null;
        // Each link is checked, so a missing order, context or combo-leg set falls back to a
        // single-symbol lookup.
        if(context != null && context.getContext() != null && context.getContext().getComboLegs() != null)
            legs = context.getContext().getComboLegs();
        return collectSymbols(legs, symbol, type);
    }

    public static List collectSymbols(ComboLegs legs, String symbol, PositionType2 type)
    {
        Vector names = null;
        // Without legs, the result comes straight from the symbol service for the given type.
        if(legs == null)
            return TradingClient.instance().symbols().lookup(symbol, type);
        boolean optionFlag = legs.isUsOption();
        // US option combos ignore the symbol and type and use the fixed USOPT option lookup.
        if(optionFlag)
            return TradingClient.instance().symbols().lookup("USOPT", PositionType2.OPTION);
        int i = 0;
        do
        {
            // With zero legs the loop never runs, and the method returns null.
            if(i >= legs.legCount())
                break;
            ComboLeg leg = legs.leg(i);
            Vector symbols = TradingClient.instance().symbols().lookup(symbol, leg.positionType());
            // The first non-null leg result becomes the list itself. Later legs append the
            // exchanges it lacks, in first-seen order, into that same returned vector. For
            // example, legs giving [A,B] and [B,C] yield [A,B,C].
            if(names == null)
            {
                names = symbols;
            } else
            if(symbols != null && symbols.size() > 0)
            {
                int j = 0;
                do
                {
                    if(j >= symbols.size())
                        break;
                    String exchange = ((String)symbols.get(j)).toString();
                    if(!names.contains(exchange))
                        names.add(exchange);
                    j++;
                } while(true);
            }
            i++;
        } while(true);
        return names;
    }

    public static List defaultCharCodes()
    {
        List codes = new ArrayList();
        codes.add(CharCodes.toCode('c'));
        codes.add(CharCodes.toCode('f'));
        codes.add(CharCodes.toCode('n'));
        codes.add(CharCodes.toCode('b'));
        return codes;
    }

    public static boolean hasCharCode(FixOrder context, char charCode)
    {
        // The context must be non-null, because its symbol and position type are read before any
        // lookup. The method returns true as soon as one exchange name maps to the requested code.
        List names = findExchangeNames(context, context.getSymbol(), context.getPositionType());
        for(int i = 0; i < names.size(); i++)
        {
            String name = (String)names.get(i);
            char code = CharCodes.toCode(name);
            if(code == charCode)
                return true;
        }

        return false;
    }

    public static char getCharCode(FixOrder context)
    {
        List names = findExchangeNames(context, context.getSymbol(), context.getPositionType());
        // An empty list yields 63, the '?' character. Otherwise only the first exchange's code is
        // used.
        int code = names.size() < 1 ? 63 : CharCodes.toCode((String)names.get(0));
        return (char)code;
    }

    private static final String EMPTY = "";
}
