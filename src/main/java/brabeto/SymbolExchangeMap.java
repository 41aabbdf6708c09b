package brabeto;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import jutils.FileUtils;
import jutils.Log;

/**
 * Maps each exchange name to the set of symbols listed on it and answers case-sensitive membership
 * queries. Symbols come either from one built-in entry or from a comma-separated file.
 */
public class SymbolExchangeMap {
              
    private final String name;
    public String getName() {return name;}
    
    /**
     * Key is the exchange; value is a HashSet of symbols, so adding the same pair twice keeps one
     * entry.
     */
    private final HashMap symbolsByExchange;
    public HashMap getSymbolsByExchange() {return symbolsByExchange;}
    
    
    public SymbolExchangeMap(final String name_) {
        symbolsByExchange = new HashMap();
        name = name_;
        // A map built without a file still holds this single symbol/exchange pair.
        addSymbol("IBM","NYSE");
    }
    public SymbolExchangeMap(final String fileName_, final String name_) {
        symbolsByExchange = new HashMap();
        name = name_;
        // loadFile's boolean result is not checked here, so a missing or unreadable file leaves a
        // map that is empty or only partly filled.
        loadFile(fileName_);
    }
    
    private void addSymbol(final String symbol, final String exchange) {
        HashSet symbolSet;
        symbolSet = (HashSet)symbolsByExchange.get(exchange);
        if (symbolSet==null) {
            symbolSet = new HashSet();
            symbolsByExchange.put(exchange,symbolSet);
        }
        symbolSet.add(symbol);
    }
    
    /**
     * Returns false for an unknown exchange rather than failing on the absent set.
     */
    public boolean containsSymbol(final String symbol, final String exchange) {
        HashSet symbolSet;
        symbolSet = (HashSet)symbolsByExchange.get(exchange);
        if (symbolSet==null) return false;
        return symbolSet.contains(symbol);
    }
    
    /**
     * Each line is "symbol,exchange"; fields after the second are ignored, so "ABC, NYSE, x" adds
     * ABC under NYSE. Empty lines are skipped. Lines with no comma are logged with their number
     * and skipped. Returns false only when the file is missing or a read fails.
     */
    public boolean loadFile(final String fileName) {
        String line;
        BufferedReader br=null;
        int i=0;
        try {
            if (! FileUtils.exists(fileName)) {
                Log.warn(fileName + " does not exist");
                return false;
            }
            br = new BufferedReader(new FileReader(fileName));
            while ((line = br.readLine()) != null) {
                // Counted before the empty-line check, so logged numbers match the file's physical
                // lines.
                i++;
                if (line.length()==0) continue;
                String[] result = line.split(",");
                if (result.length<2) {
                    Log.warn("Read file " + fileName + " error at line " + i);
                    continue;
                }
                // Trim the whitespace of the strings
                addSymbol(result[0].trim(),result[1].trim());
            }
            br.close();
        }catch (IOException ex) {
            Log.error("Read file " + fileName + " failed at line " + i,ex);
            // On failure the reader is closed here; symbols read before the error stay in the map.
            if (br!=null) try { br.close(); } catch (IOException e) {}
            return false;
        }
        return true;
    }
}
