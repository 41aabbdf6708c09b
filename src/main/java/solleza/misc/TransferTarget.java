package solleza.misc;

public class TransferTarget {
}
