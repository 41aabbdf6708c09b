/*
 * Declares an int predicate with separate accept and reject tests and a shared default instance.
 */
package veldaren;

public interface IntFilter
{
	static final IntFilter DEFAULT = new DefaultIntFilter();

	boolean accepts(int i);

	boolean rejects(int i);
}
