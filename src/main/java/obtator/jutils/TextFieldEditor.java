package obtator.jutils;

public class TextFieldEditor {
}
