package veldaren.table;

/**
 * A combo showing a route node; setNode selects it.
 */
public interface RouteNodeCombo
{
   void setNode(RouteNode node);
}
