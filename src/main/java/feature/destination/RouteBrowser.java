package feature.destination;

/**
 * A view of a route tree (tree or list) that may let the user mark favourites.
 */
public interface RouteBrowser {
    boolean isFavoritesEnabled();
}
