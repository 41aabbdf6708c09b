package veldaren.table;

/**
 * Marks a popup that gives the node selected in it.
 */
interface NodeSelectionPopup
{
   Object getSelectedNode();
}
