package feature.integratedticket;

/**
 * The chart shown inside an integrated ticket; the chart plug-in creates it through
 * jclient.ViewFactory2.createTicketChart.
 */
public interface TicketChart {
}
