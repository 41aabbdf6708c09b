/*
 * Rebuilds the filter on each item change of the component it listens to: the owner builds a new
 * filter, the filter UI node is updated with it, then the owner applies it.
 */
package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;

import trader.common.DisplayException;

class ComboChangeListener
    implements ItemListener
{
  final FilterController owner;
  final FilterNode filterUi;
  final TripleComboField field;
  
  ComboChangeListener (TripleComboField field, FilterController owner, FilterNode filterUi)
  {
    this.field = field;
    this.owner = owner;
    this.filterUi = filterUi;
  } // ComboChangeListener
  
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
      // A DisplayException from any of the three calls skips the ones after it, so a failure in
      // applyFilter leaves the UI node already showing the new filter.
      this.owner.onInvalid ();
    } // catch DisplayException
  } // itemStateChanged
} /* ComboChangeListener */
