package jclient.page;

/**
 * A page that the page list tells about its own life cycle (see TabPage).
 */
public interface PageListener {
}
