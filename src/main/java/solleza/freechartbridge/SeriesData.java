package solleza.freechartbridge;

public class SeriesData {
}
