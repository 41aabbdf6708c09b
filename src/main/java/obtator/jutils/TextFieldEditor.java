package obtator.jutils;

/**
 * The host of a link listener: while a link it opened is being handled, further clicks are ignored.
 */
public class TextFieldEditor {
  private boolean busy;

  static boolean isBusy(TextFieldEditor editor) {
    return editor != null && editor.busy;
  }

  static void setBusy(TextFieldEditor editor, boolean busy) {
    if (editor != null) {
      editor.busy = busy;
    }
  }
}
