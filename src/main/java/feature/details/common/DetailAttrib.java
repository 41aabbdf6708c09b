package feature.details.common;

import java.util.List;

/**
 * One entry of an order's detail tree: a group with children, or a leaf showing one attribute.
 */
public interface DetailAttrib {
	/** The child entries of a group; null for a leaf. */
	List getChildren();
}
