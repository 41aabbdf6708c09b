package veldaren;

/**
 * A window that can be pinned on top of the others; it reports a change of its pinned state as
 * the property "tws_ontop".
 */
public interface PinnableWindow {
	/** True while the window is pinned on top. */
	boolean onTop();
}
