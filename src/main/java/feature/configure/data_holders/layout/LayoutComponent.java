package feature.configure.data_holders.layout;

/**
 * A component of a layout page that can be shown compact (the search index walks it compact).
 */
public interface LayoutComponent {

    void setCompact(boolean compact);
}
