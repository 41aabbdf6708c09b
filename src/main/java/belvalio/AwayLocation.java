/*
 * Pairs a destination with an exchange name; in run mode 0 the exchange is upper-cased when set,
 * and toString joins the two with a space.
 */
package belvalio;

public class AwayLocation
{
    private String  m_destination;
    private String  m_exchange;

    public String getDestination()
    {
        return m_destination;
    }

    public String getExchange()
    {
        return m_exchange;
    }

    public void setDestination( String dest)
    {
        m_destination = dest;
    }

    public void setExchange( String exchange)
    {
        // A null exchange is stored exactly as given.
        if (BaseSettings.runMode == 0 &&
            exchange != null)
        {
            exchange = exchange.toUpperCase();
        }
        m_exchange = exchange;
    }
    
    public String toString()
    {
        return m_destination + " " + m_exchange;
    }
}
