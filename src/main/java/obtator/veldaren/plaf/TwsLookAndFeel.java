package obtator.veldaren.plaf;

public class TwsLookAndFeel {
}
