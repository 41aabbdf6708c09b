package obtator.veldaren.plaf;

public class PlafColors {
}
