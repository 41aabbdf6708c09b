package feature.ctt;

import jclient.Keyed;

final class OrderKey implements Keyed
{

	private OrderKey(CttOrderContext cttorderstate, long l)
	{
		owner = cttorderstate;
		key = l;
	}

	OrderKey(CttOrderContext cttorderstate, long l, OrderAnswerAdapter orderansweradapter)
	{
		this(cttorderstate, l);
	}

	/**
	 * Hash is the low 32 bits of the key. Keys that differ only in their upper bits collide, but
	 * in mode 0 they stay unequal.
	 */
	public int hashCode()
	{
		return (int)key;
	}

	public boolean equals(Object obj)
	{
		if(CttOrderContext.mode != 0)
			return obj instanceof OrderKey;
		boolean flag = false;
		if(obj instanceof OrderKey)
		{
			OrderKey orderkey = (OrderKey)obj;
			flag = this == orderkey || key == orderkey.key;
		}
		return flag;
	}

	final CttOrderContext owner;
	private final long key;
}
