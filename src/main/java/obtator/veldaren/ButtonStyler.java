package obtator.veldaren;

public class ButtonStyler {
}
