package jclient;

class OrderFilter implements ExchangeFilter
{
    
  /*
     * True if the order/quote's destination is empty or acceptable to this
     * exchange filter.
     * @param order order/quote to filter
     * @return true if order passes this filter, false otherwise
     */
   public boolean accepts(FixOrder    order)
   {
      String      destination = order.getDestinationName();
       
      boolean     empty = jutils.Log.isEmpty( destination);
      if( TradingClient.controlFlag || empty)
      {
         return empty;
      }
      return( jfix.Exchanges.isSupported( destination));

   }

   }
