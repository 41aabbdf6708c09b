package obtator.jutils;

public class OptionDialog {
}
