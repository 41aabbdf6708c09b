package ixnorel;

/**
 * Text of an API request for the log: its class, ticker id and named fields.
 */
public class RequestStringBuilder {
    private final StringBuilder sb = new StringBuilder();

    public RequestStringBuilder(ClientRequest request) {
        sb.append(request.getClass().getSimpleName()).append(" tickerId=").append(request.getTickerId());
    }

    public void addField(String name, String value) {
        sb.append(' ').append(name).append('=').append(value);
    }

    public void addDescription(String name, RequestDescription description) {
        addField(name, String.valueOf(description));
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
