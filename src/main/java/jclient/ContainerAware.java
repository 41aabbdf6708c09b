package jclient;

/**
 * A row that joins a RowContext and registers with its listeners, bindings and services.
 */
public interface ContainerAware {
	boolean isContainer(RowContext container);

	void notifyChanged();

	void unregister();

	void bindToContainer();

	void unbindSelection();

	void attachListener();

	void detachRatios();

	void removeRowIfUnset();
}
