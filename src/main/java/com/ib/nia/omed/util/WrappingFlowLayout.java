package com.ib.nia.omed.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/** Extension of {@link FlowLayout} whose preferred size accounts for components wrapping onto further rows 
 * when the container is narrower than the total width of its components. The preferred width is the 
 * container's width less its insets and horizontal gaps; the preferred height covers all wrapped rows.
 */
public class WrappingFlowLayout extends FlowLayout
{
	public WrappingFlowLayout(int align, int hgap, int vgap){super(align, hgap, vgap);}
	
	/** @see FlowLayout#preferredLayoutSize.
	 */
	public Dimension preferredLayoutSize(Container target)
	{
		final Container fTarget = target;
		// With no width there is nothing to wrap against, so the single-row size from FlowLayout
		// is used.
		if (fTarget.getWidth() == 0) 
		{
			return super.preferredLayoutSize(target);
		}
		else 
		{
			// Holding the AWT tree lock keeps the component list fixed while it is walked.
			synchronized (fTarget.getTreeLock()) 
			{
				Insets insets = fTarget.getInsets();
				// Width rows may fill, e.g. 400 wide, insets 5 and 5, hgap 10 gives 370.
				int maxwidth = 
					fTarget.getWidth() - 
					(insets.left + insets.right + getHgap()*2);
	
				int nmembers = fTarget.getComponentCount();
				// dim[0] is the width of the current row, dim[1] the height of the finished rows.
				int dim[] = { 0, insets.top + getVgap() };
				int rowh = 0, i = 0;
	
				for (i = 0 ; i < nmembers ; i++) 
				{
					Component m = fTarget.getComponent(i);
					if (m.isVisible()) 
					{
						Dimension d = m.getPreferredSize();
						// A component starts a new row only if the row already holds one, so an
						// over-wide component still sits alone on a row.
						if ((dim[0] != 0) && ((dim[0]+d.width) > maxwidth)) 
						{
							dim[0] = d.width;
							dim[1] += getVgap() + rowh;
							rowh = d.height;
						}
						else 
						{
							if (dim[0] > 0) dim[0] += getHgap();
							dim[0] += d.width;
							rowh = Math.max(rowh, d.height);
						}
					}
				}
				// The last row's height is added only after the loop.
				dim[1] += rowh + getVgap() + insets.bottom;
	
				return new Dimension(maxwidth, dim[1]);
			}
		}
	}
}
