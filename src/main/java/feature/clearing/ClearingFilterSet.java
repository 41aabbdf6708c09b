package feature.clearing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jfix.PositionType2;

/**
 * Base of the clearing lists: the allowed entries of one security kind, split into the primary
 * (unrestricted) entries and the alternate (restricted) ones.
 */
public class ClearingFilterSet
{
  private final FilterList2 allowed;
  private final PositionType2 kind;

  protected ClearingFilterSet(FilterList2 allowed, PositionType2 kind)
  {
    this.allowed = allowed;
    this.kind = kind;
  }

  public FilterList2 getAllowed() {return allowed;}

  public PositionType2 getKind() {return kind;}

  private List entries(boolean restricted)
  {
    List list = new ArrayList();
    for (int i = 0; i < allowed.getEntryCount(); i++) {
      FilterEntry e = allowed.getEntry(i);
      if (e.isRestricted() == restricted) list.add(e);
    }
    return list;
  }

  /** The lookup of the primary entries, or of the alternate ones. */
  public ChoiceLookup lookup(boolean alternate)
  {
    return alternate ? (ChoiceLookup) new AlternateListLookup(this) : new ListLookup(this);
  }

  static List primaryEntries(ClearingFilterSet set) {return set.entries(false);}

  static List alternateEntries(ClearingFilterSet set) {return set.entries(true);}

  /**
   * Adds the clearing entries of a name to the filters, once per name: seen holds the names
   * already collected.
   */
  static void collectName(ClearingFilterSet set, HashSet seen, FilterList2 filters, String name)
  {
    if (name == null || !seen.add(name)) return;
    ClearingFilters.populateFilters(filters, name);
  }

  /** Collects the entries of each name into the allowed list. */
  public void collectNames(String[] names)
  {
    FilterNameCollector collector = new FilterNameCollector(this, new HashSet(), allowed);
    for (int i = 0; names != null && i < names.length; i++) collector.write(names[i]);
  }
}
