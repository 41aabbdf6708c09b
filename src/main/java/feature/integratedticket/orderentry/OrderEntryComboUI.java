package feature.integratedticket.orderentry;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Look of the order-entry check box combo: the plain basic combo UI.
 */
class OrderEntryComboUI extends BasicComboBoxUI {
}
