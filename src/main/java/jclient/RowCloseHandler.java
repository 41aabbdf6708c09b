/*
 * RowCloser that closes each row it receives by calling the row's own close method.
 */
package jclient;

class RowCloseHandler implements RowCloser
{
	public void closeRow( TableRow row)
	{
		row.close();
	}
}
