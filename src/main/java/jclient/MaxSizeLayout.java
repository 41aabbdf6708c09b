package jclient;

import java.awt.Container;
import java.util.Iterator;

import veldaren.GapLayout;
import jutils.ContainerSet;

class MaxSizeLayout 
extends GapLayout
{
	// the set of containers to be governed by this layout
	private ContainerSet containerSet =
		new ContainerSet();
	
	public MaxSizeLayout(int gap)
	{
		super(gap);
	}
	
	/**
	 * add a monitored container
	 */
	public void addContainer(Container cp)
	{
		this.containerSet.add(cp);
	}

	/**
	 * @return the largest width of all governed containers if the target is one of them,
	 * else the width computed by the superclass
	 */
	@Override
	protected int computeWidth(Container target, int width)
	{
		int aux;
		// Every governed container gets the width of the widest one, e.g. widths 80 and 120 give
		// 120 to both; other targets keep their own width.
		if(this.containerSet.contains(target))
		{
			int result = 0;
			Container ctr;
			for(Iterator i = containerSet.iterator(); i.hasNext(); )
			{
				ctr = (Container)i.next();
				aux = super.computeWidth(ctr, width);
				/*
				 * accumulate max
				 */
				result = Math.max(result, aux);
			}
			aux = result;
		}
		else
		{
			aux = 
				super.computeWidth(target, width);
		}
		return aux;
	}
}
