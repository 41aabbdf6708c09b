package calrelor;

import javax.swing.JButton;
import javax.swing.JPanel;

/** A reconnect button; a click asks the panel's reconnector, once one is set, to connect again. */
class ReconnectPanel extends JPanel {
    private Reconnector reconnector;

    ReconnectPanel(String label) {
        final JButton button = new JButton(label);
        button.addActionListener(new ReconnectListener(this));
        add(button);
    }

    void setReconnector(Reconnector r) {
        reconnector = r;
    }

    static Reconnector getReconnector(ReconnectPanel panel) {
        return panel.reconnector;
    }
}
