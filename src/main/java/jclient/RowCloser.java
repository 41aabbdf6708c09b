package jclient;

/**
 * Closes a row of a page when the user removes it.
 */
interface RowCloser
{
	void closeRow( TableRow row);
}
