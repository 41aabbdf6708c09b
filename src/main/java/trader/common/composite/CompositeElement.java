package trader.common.composite;

import belvalio.IContentProvider;

/**
 * A section of the order ticket made of several components: it lays them out itself and is
 * bound to the content provider of the ticket that shows it.
 */
public interface CompositeElement {
	void setElement(ContainerElement element);

	ContainerElement getElement();

	String getKind();

	void bindProvider(IContentProvider provider);

	void unbindProvider(IContentProvider provider);

	void layoutComponents();
}
