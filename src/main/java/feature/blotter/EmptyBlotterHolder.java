/*
 * Declares a package-private class with no members or behaviour.
 */
package feature.blotter;

class EmptyBlotterHolder
{
}
