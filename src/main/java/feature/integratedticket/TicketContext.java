package feature.integratedticket;

/**
 * What an integrated ticket hands to the chart plug-in when it asks for its chart
 * (jclient.ViewFactory2.createTicketChart).
 */
public interface TicketContext {
}
