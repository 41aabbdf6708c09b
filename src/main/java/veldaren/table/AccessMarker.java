package veldaren.table;

/**
 * Argument that selects the package constructors of the tree icons.
 */
final class AccessMarker
{
   private AccessMarker()
   {
   }
}
