/*
 * Reacts to every item event, selection or deselection alike, by having the owner build a filter,
 * passing it to the filter UI node and then to the owner's applyFilter.
 */
package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;

import trader.common.DisplayException;

class ComboChangeListenerB
    implements ItemListener
{
  final FilterController owner;
  final FilterNode filterUi;
  final TripleComboField field;

  ComboChangeListenerB (TripleComboField field, FilterController owner, FilterNode filterUi)
  {
    this.field = field;
    this.owner = owner;
    this.filterUi = filterUi;
  } // ComboChangeListenerB

  @Override
  public void itemStateChanged( ItemEvent eventData)
  {
    try
    {
      AdvancedFilter newFilter = this.owner.buildFilter ();
      this.filterUi.apply( newFilter);
      this.owner.applyFilter( newFilter);
    }
    catch (DisplayException invalidState)
    {
      // Whichever of the three calls throws, the later ones are skipped; if applyFilter is the
      // one, the UI node has already taken the new filter.
      this.owner.onInvalid ();
    } // catch DisplayException
  } // itemStateChanged
} /* ComboChangeListenerB */
