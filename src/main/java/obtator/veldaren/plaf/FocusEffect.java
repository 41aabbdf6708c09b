package obtator.veldaren.plaf;

public class FocusEffect {
}
