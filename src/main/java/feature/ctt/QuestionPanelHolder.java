/*
 * Vertical box panel wrapped as a component container, so question rows stack top to bottom and
 * the separator can ask whether a row is last.
 */
package feature.ctt;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import obtator.veldaren.plaf.ComponentContainer;

class QuestionPanelHolder implements ComponentContainer
{

	private QuestionPanelHolder()
	{
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	}

	QuestionPanelHolder(AccessTag accessTag)
	{
		this();
	}

	public void add(Component component)
	{
		panel.add(component);
	}

	public Component getComponent()
	{
		return panel;
	}

	public boolean isLast(Component component)
	{
		// Compares against the bottom component; on an empty holder the index is -1 and
		// getComponent throws.
		return panel.getComponent(panel.getComponentCount() - 1) == component;
	}

	public void remove(Component component)
	{
		panel.remove(component);
	}

	public void removeAll()
	{
		panel.removeAll();
	}

	public void revalidate()
	{
		panel.revalidate();
	}

	private final JPanel panel;
}
