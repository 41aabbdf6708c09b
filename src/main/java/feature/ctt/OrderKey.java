/*
 * Key over a long id, hashed by the id's low 32 bits; in mode 0, keys with equal ids are equal.
 */
package feature.ctt;

import jclient.Keyed;

final class OrderKey implements Keyed
{

	private OrderKey(CttOrderContext context, long id)
	{
		owner = context;
		key = id;
	}

	OrderKey(CttOrderContext context, long id, OrderAnswerAdapter adapter)
	{
		this(context, id);
	}

	public int hashCode()
	{
		// For example, ids 1 and 4294967297 both hash to 1 but are not equal.
		return (int)key;
	}

	public boolean equals(Object obj)
	{
		if(CttOrderContext.mode != 0)
			return obj instanceof OrderKey;
		boolean equal = false;
		if(obj instanceof OrderKey)
		{
			OrderKey other = (OrderKey)obj;
			equal = this == other || key == other.key;
		}
		return equal;
	}

	final CttOrderContext owner;
	private final long key;
}
