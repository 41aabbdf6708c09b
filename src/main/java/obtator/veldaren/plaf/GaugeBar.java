package obtator.veldaren.plaf;

public class GaugeBar {
}
