package jclient.record;

import jclient.RowContext;

/**
 * Something held by at most one RowContext at a time.
 */
public interface ContainerHolder {
	RowContext getContainer();

	boolean hasContainer();
}
