package obtator.veldaren.plaf;

public class SectionTitle {
}
