package solleza.freechartbridge;

public class GraphSeries {
}
