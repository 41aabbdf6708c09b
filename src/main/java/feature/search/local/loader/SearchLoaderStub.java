/*
 * Declares an empty package-private class with no fields or methods.
 */
package feature.search.local.loader;

class SearchLoaderStub {
}
