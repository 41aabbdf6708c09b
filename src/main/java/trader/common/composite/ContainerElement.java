package trader.common.composite;

import belvalio.IContentProvider;

/**
 * The element behind a composite section: it remembers the content provider the section is
 * bound to.
 */
public class ContainerElement {
	private IContentProvider provider;

	public IContentProvider getProvider() {
		return provider;
	}
	public static void bind(CompositeElement composite, IContentProvider provider) {
		ContainerElement element = composite.getElement();
		if (element != null)
			element.provider = provider;
	}
	public static void unbind(CompositeElement composite, IContentProvider provider) {
		ContainerElement element = composite.getElement();
		if (element != null && element.provider == provider)
			element.provider = null;
	}
}
