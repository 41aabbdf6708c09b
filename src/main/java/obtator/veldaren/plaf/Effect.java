package obtator.veldaren.plaf;

public class Effect {
}
