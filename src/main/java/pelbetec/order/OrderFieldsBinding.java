package pelbetec.order;

/**
 * Marks a panel whose fields edit part of an order template.
 */
public interface OrderFieldsBinding {
}
