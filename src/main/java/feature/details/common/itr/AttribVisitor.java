package feature.details.common.itr;

import feature.details.common.DetailAttrib;

/**
 * Walks an order's detail tree.
 */
public interface AttribVisitor {
	void visit(DetailAttrib attrib);
}
