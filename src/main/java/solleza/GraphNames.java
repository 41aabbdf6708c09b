package solleza;

public class GraphNames {
}
