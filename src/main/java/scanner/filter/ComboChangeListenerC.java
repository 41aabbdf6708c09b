/*
 * On each item event the owner builds a fresh filter, which goes first to the filter UI node and
 * then back to the owner to be applied; the event's state is never read.
 */
package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;

import trader.common.DisplayException;

class ComboChangeListenerC
    implements ItemListener
{
  final FilterController owner;
  final FilterNode filterUi;
  final TripleComboField field;

  ComboChangeListenerC (TripleComboField field, FilterController owner, FilterNode filterUi)
  {
    this.field = field;
    this.owner = owner;
    this.filterUi = filterUi;
  } // ComboChangeListenerC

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
      // The catch covers all three calls, so a DisplayException from applyFilter still leaves the
      // UI node holding the filter built just before.
      this.owner.onInvalid ();
    } // catch DisplayException
  } // itemStateChanged
} /* ComboChangeListenerC */
