/*
 * Logs a message and shows it in an OK-only JOptionPane dialog styled with the theme palette and
 * the option-pane message font. The text goes into a read-only, borderless JTextArea, so
 * multi-line messages keep their line breaks. On the event dispatch thread the dialog is shown
 * directly; from other threads only modal dialogs are shown, through invokeAndWait, and non-modal
 * ones are not displayed.
 */
package obtator.jutils;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Method;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import obtator.veldaren.plaf.PalletProvider;

import jutils.GlobalFlags;
import jutils.Logger;

import trader.common.ImageResource;

/**
 * Messages with button [Ok]
 */
public class MessageDialogs {
	
  private MessageDialogs() {
	  // prevent constructing
  }

  public static void show(Component parent, String message, int messageType, boolean modal) {
    Logger.log(message);        
    displayDialog(parent, message, messageType, modal);
  }

  private static void displayDialog(Component parent, String message, int messageType, boolean modal) {
    // Display message in MsgDlg (JOptionPane)
    final JTextArea ta = new JTextArea(message);
    obtator.veldaren.plaf.PalletProvider t = getTheme();
    ta.setEditable(false);
    ta.setBorder(null);
    ta.setForeground(t.getPalette().getForeground());
    ta.setBackground(t.getPalette().getBackground());
    ta.setFont(getMessageFont());
    final JDialog d = createDialog(parent, ta, messageType, modal);
    if (OptionDialog.flag) return;
    if (!SwingUtilities.isEventDispatchThread()) {
        if (!modal) return;
        // modal == true
        DialogShowTask showDlgTask = new DialogShowTask(d);
        try {
          // Blocks the calling thread until the dialog closes, since a modal setVisible returns
          // only then.
          SwingUtilities.invokeAndWait(showDlgTask);
        } catch (Exception ex) {
          Logger.logException(ex);
        }
    } else {
      d.setVisible(true);
    }
  }
	
  public static void showInfo(Component parent, String message) {
    final int messageType = JOptionPane.INFORMATION_MESSAGE;
    final boolean modal = true;
    show(parent, message, messageType, modal);
  }

  public static void showFormatted(Component parent, String messagePattern, String parameter) {
    showInfo(parent, GlobalFlags.format(messagePattern, new String[] {parameter}));
  }

  public static void showMessage(Component parent, String message) {
    showInfo(parent, message);
  }

  /** The message with the detail filled in for {0} (or added on a line of its own). */
  public static void showMessageWithDetails(Component parent, String message, String details) {
    // Example: "Saved {0}" with details "a.txt" is formatted in place, while "Saved" shows
    // "Saved\na.txt"; a null message takes the else branch and prints as "null".
    if (message != null && message.indexOf("{0}") >= 0) {
      showFormatted(parent, message, details);
    } else {
      showInfo(parent, message + "\n" + details);
    }
  }
	  
  private static JDialog createDialog(Component parent, Object message,
  	   int messageType, boolean modal) {
    String title = "";
    Icon icon = null;
    // The title is empty, and the icon is the 48-pixel info image whatever the message type.
    ImageResource ir = new ImageResource("info", 48);
    if (ir != null) icon = ir.getIcon();
    // DEFAULT_OPTION gives the pane a single OK button.
    JOptionPane pane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION, icon);
    JDialog dialog = pane.createDialog(parent, title);
    dialog.setModal(modal);
    return dialog;
  }
    
  private static PalletProvider getTheme() {
	PalletProvider t = null;
	try {
	  // First looks up a static method e on class veldaren.plaf.lc through the context class
	  // loader; any failure is swallowed and, with flag false, ThemeManager.getInstance() is used
	  // instead.
	  Class<?> c = Class.forName("veldaren.plaf.lc", true, Thread.currentThread().getContextClassLoader());
	  Method m = c.getMethod("e", (Class[]) null);
	  t = (PalletProvider) m.invoke(null, (Object[]) null);
	} catch (Throwable ex) {}
	if (!OptionDialog.flag && (t == null)) 
		t = obtator.veldaren.plaf.ThemeManager.getInstance();
	return t;
  }

  private static Font getMessageFont() {
	// Falls back to the label font when the look and feel defines no option-pane message font.
	Font f = UIManager.getFont("OptionPane.messageFont");
	if (!OptionDialog.flag && (f == null)) 
		f = UIManager.getFont("Label.font");
	return f;
  }
	
}
