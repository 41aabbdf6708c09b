package trader.alert.detail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import ji18n.Language;

import trader.action.TraderAction;
import trader.alert.data.Alert;
import trader.alert.data.AlertListener;
import trader.common.tag.TagLabels;

/**
 * The buttons of the alert detail editor: OK saves and closes, Save saves, Cancel closes without
 * saving, and the fourth activates or deactivates the saved alert. A failed check is shown over
 * the editor's window and its field is focused.
 */
class DetailController implements AlertListener {
  /** An action of the editor and its button */
  static class DetailAction {
    private final JButton button;

    DetailAction(TraderAction action) {
      button = action.createButton();
    }

    public JButton getButton() {
      return button;
    }
  }

  private final AlertDetailPanel panel;
  private final DetailAction primary;
  private final DetailAction secondary;
  private final DetailAction tertiary;
  private final DetailAction quaternary;

  DetailController(AlertDetailPanel detailPanel) {
    panel = detailPanel;
    primary = new DetailAction(new TraderAction(TagLabels.OK) {
      public void perform(ActionEvent e) {
        if (save()) {
          close();
        }
      }
    });
    secondary = new DetailAction(new TraderAction(TagLabels.SAVE) {
      public void perform(ActionEvent e) {
        save();
      }
    });
    tertiary = new DetailAction(new TraderAction(TagLabels.CANCEL) {
      public void perform(ActionEvent e) {
        close();
      }
    });
    quaternary = new DetailAction(new TraderAction(activateText()) {
      public void perform(ActionEvent e) {
        panel.getAlertData().setActive(!panel.isAlertActive());
      }
    });
  }

  DetailAction getPrimaryAction() {
    return primary;
  }

  DetailAction getSecondaryAction() {
    return secondary;
  }

  DetailAction getTertiaryAction() {
    return tertiary;
  }

  DetailAction getQuaternaryAction() {
    return quaternary;
  }

  private String activateText() {
    return Language.translate(panel.isAlertActive() ? "Deactivate" : "Activate");
  }

  /** Checks and saves the alert and sends it to the server; false when a check failed */
  private boolean save() {
    try {
      trader.alert.data.AlertRequest.send(panel.commit(true), panel.getConditionState());
      return true;
    } catch (AlertValidationException ex) {
      JOptionPane.showMessageDialog(panel.getWindow(), ex.getMessage(), panel.getAlertData().getName(),
          JOptionPane.WARNING_MESSAGE);
      Component field = ex.getComponent();
      if (field != null) {
        field.requestFocusInWindow();
      }
      return false;
    }
  }

  private void close() {
    Window window = panel.getWindow();
    panel.release();
    if (window != null) {
      window.dispose();
    }
  }

  private void updateButtons() {
    boolean editable = panel.isEditable();
    primary.getButton().setEnabled(editable);
    secondary.getButton().setEnabled(editable);
    quaternary.getButton().setText(activateText());
  }

  public void onAlertChanged(Alert current) {
    updateButtons();
  }

  public void onAlertRowChanged(int row, Alert current) {
  }

  void addListeners() {
    panel.addAlertListener(this);
    updateButtons();
  }

  void removeListeners() {
    panel.removeAlertListener(this);
  }
}
