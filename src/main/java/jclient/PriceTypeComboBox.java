package jclient;

import javax.swing.JComboBox;

/**
 * The rapid order panel's price type choice: the price type codes filled in by the client's price
 * type provider.
 */
class PriceTypeComboBox extends JComboBox {
}
