package obtator.jutils;

import java.awt.Component;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A message or question dialog built on JOptionPane. An open one can take a new message; the
 * managers use matches() to find the one that shows a given text.
 */
public class OptionDialog extends JDialog {
  private static final long serialVersionUID = 1L;

  /** A switch nothing sets: it keeps its plain default. */
  public static boolean flag;

  private final JOptionPane pane;

  private OptionDialog(Component parent, JOptionPane pane, String title) {
    super(JOptionPane.getFrameForComponent(parent), title);
    this.pane = pane;
    setContentPane(pane);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pane.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
      public void propertyChange(java.beans.PropertyChangeEvent e) {
        if (isVisible() && e.getSource() == OptionDialog.this.pane
            && (JOptionPane.VALUE_PROPERTY.equals(e.getPropertyName())
                || JOptionPane.INPUT_VALUE_PROPERTY.equals(e.getPropertyName()))
            && e.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
          setVisible(false);
          dispose();
        }
      }
    });
  }

  public static OptionDialog create(Component parent, String message, int messageType, int optionType,
                                    String initialSelectionValue, boolean isInput, boolean modal) {
    return create(parent, message, messageType, optionType, null, initialSelectionValue, isInput, modal);
  }

  /** optionType -1 means OK only; options null means the standard buttons. */
  public static OptionDialog create(Component parent, String message, int messageType, int optionType,
                                    Object[] options, String initialSelectionValue, boolean isInput,
                                    boolean modal) {
    JOptionPane pane = new JOptionPane(message, messageType,
        optionType < 0 ? JOptionPane.DEFAULT_OPTION : optionType, null, options);
    if (isInput) {
      pane.setWantsInput(true);
      pane.setInitialSelectionValue(initialSelectionValue);
    }
    OptionDialog dialog = new OptionDialog(parent, pane, jutils.Log.getAppTitle());
    dialog.setModal(modal);
    dialog.pack();
    dialog.setLocationRelativeTo(parent);
    return dialog;
  }

  /** Plain notices (information, warning, error) can share one dialog; questions cannot. */
  public static boolean isBlocking(int messageType) {
    return messageType == JOptionPane.INFORMATION_MESSAGE || messageType == JOptionPane.WARNING_MESSAGE
        || messageType == JOptionPane.ERROR_MESSAGE;
  }

  /** Shows the dialog; for a modal one, the value chosen (the input text for an input dialog). */
  public Object showDialog() {
    pack();
    setVisible(true);
    if (pane.getWantsInput()) {
      Object input = pane.getInputValue();
      return input == JOptionPane.UNINITIALIZED_VALUE ? null : input;
    }
    Object value = pane.getValue();
    return value == JOptionPane.UNINITIALIZED_VALUE ? null : value;
  }

  /** True when this dialog shows key (null matches any). */
  public boolean matches(String key) {
    return key == null || key.equals(pane.getMessage());
  }

  /** Replaces the message and, when given, the options. */
  @SuppressWarnings("rawtypes")
  public void update(String message, Map options) {
    pane.setMessage(message);
    if (options != null && !options.isEmpty()) {
      pane.setOptions(options.values().toArray());
    }
    pack();
  }

  public Object getValue() {
    return pane.getValue();
  }

  public Object getInputValue() {
    return pane.getInputValue();
  }
}
