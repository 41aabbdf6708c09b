package veldaren.table;

/**
 * State of a route combo's popup: whether its groups are shown expanded.
 */
class PopupState
{
   private boolean expanded = true;

   void setExpandedState(boolean expanded)
   {
      this.expanded = expanded;
   }

   boolean isExpanded()
   {
      return expanded;
   }
}
