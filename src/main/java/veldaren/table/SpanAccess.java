package veldaren.table;

/**
 * Argument that selects the package constructor of the clipped renderer pane.
 */
final class SpanAccess
{
   private SpanAccess()
   {
   }
}
