package feature.integratedticket;

import javax.swing.JPanel;

/**
 * The panel that holds an integrated ticket. DisplayException stops its walk up the component
 * tree at this panel when it brings an invalid field into view.
 */
public class TicketPanel extends JPanel {
}
