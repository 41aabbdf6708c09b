package obtator.veldaren;

public class TipLabel {
}
