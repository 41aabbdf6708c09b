/*
 * Ordered list of FilterEntry objects with a title and a set of names. It is either built empty
 * and filled through addEntry, or parsed from a tag=value string split on the FIX field separator.
 * matchesEntry scans unrestricted entries and checkMatch scans restricted ones, each testing the
 * entry's clearing with Log.matches.
 */
package feature.clearing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

import jfix.FixValues;

import jutils.Log;

public class FilterList2
{
  public FilterEntry getEntry(int i) {return (FilterEntry)entries.get(i);}

  public String getTitle() {return title;}

  public int getEntryCount() {return entries.size();}

  /**
   * Names are recorded only while parsing, so entries added later through addEntry never add to
   * this set.
   */
  public boolean containsName(String name) {return names.contains(name);}

  public FilterList2()
  {
    entries = new ArrayList();
    names = new HashSet();
  }

  /**
   * Entries are flushed when 6415 starts another client ID, when 6413 starts another key, and at
   * the end. Example: key K, client C1, client C2, key K2 yields (K,C1) and (K,C2). Name,
   * clearing, selected and sendCode are not reset, so their values carry into later entries until
   * a tag replaces them.
   */
  protected FilterList2(String codedfilters)
  {
    entries = new ArrayList();
    names = new HashSet();
    StringTokenizer mystok = new StringTokenizer(codedfilters, jfix.FixConstants.FIELD_SEPARATOR);
    
    String key = "";
    String clearing = "";
    String name = "";
    String clientID = "";
    boolean sendCode = false;
    boolean selected = true;
    
    boolean active = false;
    while (mystok.hasMoreTokens()) {
      String nxtok = mystok.nextToken();
      int pos = nxtok.indexOf('=');
      // Skips tokens with no '=' or an empty tag; a tag that is not an integer makes parseInt
      // throw NumberFormatException.
      if (pos<=0) continue;
      
      String value = nxtok.substring(pos+1);
      switch (Integer.parseInt(nxtok.substring(0, pos))) {
        case 6411:
          title = value;
          break;
        case 6414: 
          boolean lclPR = FixValues.toInt(value)==0;
          // Records the most recent key, which is "" if this tag comes before any key tag.
          if (lclPR) names.add(key);
          break;
        case 6418: 
          selected = FixValues.toBoolean(value);
          break;
        case 6420: 
          clearing = value;
          break;
        case 6417: 
          sendCode = FixValues.toBoolean(value);
          break;
        case 6416: 
          name = value;
          break;
        case 6415: 
          // Flushes the entry for the previous client ID before taking the new one, under the same
          // key.
          if (active) addEntry(new FilterEntry(key, name, clientID, sendCode, selected, clearing));
          clientID = value;
          active = true;
          break;
        case 6413: 
          if (active) {
            addEntry(new FilterEntry(key, name, clientID, sendCode, selected, clearing));
            active = false;
          }
          key = value;
          break;
      }
    }
    // Flushes the last pending entry, which no following key or client tag has written.
    if (active) addEntry(new FilterEntry(key, name, clientID, sendCode, selected, clearing));
  }

  public void addEntry(FilterEntry entry) {entries.add(entry);}

  public boolean matchesEntry(String clearing)
  {
    for (int i=0; i<entries.size(); ++i) {
      FilterEntry entry = (FilterEntry)entries.get(i);
      // Only unrestricted entries count here; checkMatch below is the mirror image that considers
      // only restricted ones.
      if (entry.isRestricted()) continue;
      if (Log.matches(clearing, entry.getClearing())) return true;
    }
    return false;
  }

  public boolean checkMatch(String clearing)
  {
    for (int i=0; i<entries.size(); ++i) {
      FilterEntry entry = (FilterEntry)entries.get(i);
      if (!entry.isRestricted()) continue;
      if (Log.matches(clearing, entry.getClearing())) return true;
    }
    return false;
  }

  private final ArrayList entries;
  private final HashSet names;
  private String title;
}
