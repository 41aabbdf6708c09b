package app.jalvatra;

import elrelin.SettlementMethod;

class SettlementMethodMap2
{
   /**
    * Indexed by SettlementMethod ordinal; a constant with no entry below keeps 0.
    */
   static final int[] ordinalMap = new int[SettlementMethod.values().length];

   static 
   {
      // A constant missing from the enum at run time throws NoSuchFieldError; it is skipped so the
      // others still get their numbers.
      try
      {
         ordinalMap[SettlementMethod.PHYSICAL_DELIVERY.ordinal()] = 1;
      }
      catch (NoSuchFieldError ex)
      { // do nothing
      }
      try
      {
         ordinalMap[SettlementMethod.CASH_BALLANCE.ordinal()] = 2;
      }
      catch (NoSuchFieldError ex)
      { // do nothing
      }
      try
      {
         ordinalMap[SettlementMethod.BINARY.ordinal()] = 3;
      }
      catch (NoSuchFieldError ex)
      { // do nothing
      }
      try
      {
         ordinalMap[SettlementMethod.PHYSICAL_TRUNC.ordinal()] = 4;
      }
      catch (NoSuchFieldError ex)
      { // do nothing
      }
   }
}
