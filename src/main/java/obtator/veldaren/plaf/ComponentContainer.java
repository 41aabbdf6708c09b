package obtator.veldaren.plaf;

public interface ComponentContainer {
}
