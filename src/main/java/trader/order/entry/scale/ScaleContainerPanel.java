/*
 * A composite element panel that collects components through addComponent and arranges them in
 * layoutComponents. The first four are stacked vertically with spacers on the west side, the fifth
 * goes in the center and the sixth below it. It reports its kind as "custom" and binds content
 * providers through ContainerElement.
 */
package trader.order.entry.scale;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.IContentProvider;

import trader.common.ComponentFactory;
import trader.common.composite.CompositeElement;
import trader.common.composite.ContainerElement;

public class ScaleContainerPanel extends JPanel implements CompositeElement {

	private ContainerElement element;
	private final List<JComponent> components = new ArrayList<JComponent>();
	
	@Override
	public void setElement(ContainerElement element) {
		this.element = element;
	}
	@Override
	public ContainerElement getElement() {
		return element;
	}
	@Override
	public String getKind() {
		return "custom";
	}
	public ScaleContainerPanel(String name) {
		super(new BorderLayout(5, 5));
	}
	@Override
	public void bindProvider(IContentProvider provider) {
		ContainerElement.bind(this, provider);
	}
	@Override
	public void unbindProvider(IContentProvider provider) {
		ContainerElement.unbind(this, provider);
	}
	public int indexOfComponent(Component comp) {
		// Returns -1 for a component that was never added.
		return components.indexOf(comp);
	}
	public int componentCount() {
		return components.size();
	}
	/**
	 * Only the component is stored; tooltip and label are not used, and the order of calls decides
	 * where each component lands.
	 */
	public void addComponent(JComponent comp, String tooltip, String label) {
		components.add(comp);
	}
	@Override
	public void layoutComponents() {
		// Needs at least six added components, since List.get throws IndexOutOfBoundsException for
		// an index past the end.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(components.get(0));
		panel.add(ComponentFactory.createSpacer());
		panel.add(components.get(1));
		panel.add(ComponentFactory.createSpacer());
		panel.add(components.get(2));
		panel.add(ComponentFactory.createSpacer());
		panel.add(components.get(3));
		panel.add(ComponentFactory.createSpacer());
		add(panel, BorderLayout.WEST);
		
		JPanel centerPanel = new JPanel(new BorderLayout(5, 5));
		centerPanel.add(components.get(4), BorderLayout.CENTER);
		centerPanel.add(components.get(5), BorderLayout.SOUTH);
		add(centerPanel, BorderLayout.CENTER);
	}
}
