/*
 * Message sink that forwards each written string to ClearingFilterSet.collectName along with the
 * owner, seen-name set and filter list it was built with.
 */
package feature.clearing;

import java.util.HashSet;

import jutils.MessageSink;

class FilterNameCollector
  implements MessageSink
{
  final ClearingFilterSet owner;

  final HashSet seen;

  final FilterList2 filters;

  FilterNameCollector(ClearingFilterSet owner, HashSet seen, FilterList2 filters)
  {
    this.owner = owner;
    this.seen = seen;
    this.filters = filters;
  }

  public void write(String val) {ClearingFilterSet.collectName(owner, seen, filters, val);}
}
