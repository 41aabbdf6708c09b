package obtator.veldaren;

public class IconLabel {
}
