package obtator.veldaren.plaf;

public class Pallet {
}
