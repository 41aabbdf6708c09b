package trader.alert.detail;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The alert's name: an editable combo whose editor writes the typed name into the alert.
 */
@SuppressWarnings("serial")
class AlertNamePanel extends JPanel implements ActionListener {
  private final AlertDetailPanel panel;
  private final AlertNameEditor nameEditor = new AlertNameEditor();
  private final JComboBox nameCombo = new JComboBox();

  AlertNamePanel(AlertDetailPanel panel) {
    super(new BorderLayout());
    this.panel = panel;
    nameCombo.setEditable(true);
    nameCombo.setEditor(nameEditor);
    nameCombo.addItem(panel.getAlertData());
    nameCombo.setEnabled(panel.isEditable());
    add(nameCombo, BorderLayout.CENTER);
  }

  /** Writes the edited name into the alert */
  public void actionPerformed(ActionEvent e) {
    nameEditor.getItem();
  }

  void addListeners() {
    nameCombo.addActionListener(this);
  }

  void removeListeners() {
    nameCombo.removeActionListener(this);
    nameEditor.clearAlert();
  }
}
