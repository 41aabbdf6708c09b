package torviria;

public class ApiProvider {
}
