package jclient;

/**
 * The rapid order panel's limit price field (the arrow keys step it, see LimitPriceKeyListener).
 */
class PriceField extends PanelTextField {
}
