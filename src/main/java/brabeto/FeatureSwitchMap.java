/*
 * Maps each IaFeature ordinal to a case number from 1 to 4, and unlisted constants stay at 0. Each
 * NoSuchFieldError catch lets class initialization finish if that constant is absent from the enum
 * at run time.
 */
package brabeto;

class FeatureSwitchMap 
{ 
  static final int[] value = new int[IAUsageStatistics.IaFeature.values().length];

  static
  {
    try
    {
      value[ IAUsageStatistics.IaFeature.OptionAnalytics.ordinal()] = 1;
    }
    catch( NoSuchFieldError ex) 
    { 
    }

    try
    {
      value[ IAUsageStatistics.IaFeature.RiskNav.ordinal()] = 2;
    }
    catch( NoSuchFieldError ex) 
    { 
    }

    try
    {
      value[ IAUsageStatistics.IaFeature.CheckRisk.ordinal()] = 3;
    }
    catch( NoSuchFieldError ex) 
    { 
    }

    try
    {
      value[ IAUsageStatistics.IaFeature.ModelNav.ordinal()] = 4;
    }
    catch( NoSuchFieldError ex) 
    { 
    }
  }
}
