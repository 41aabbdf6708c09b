package veldaren.table;

/**
 * A combo showing a route node; setNode selects it.
 */
public interface BooleanFieldEditor
{
   void setNode(RouteNode node);
}
