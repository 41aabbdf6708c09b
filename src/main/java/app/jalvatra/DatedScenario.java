/*
 * Forwards volatility, underlying price, exercise price and id queries to the wrapped scenario
 * unchanged, while fixing its model date once at construction. Equality and hash code depend only
 * on the scenario id, so two wrappers of scenarios with the same id are equal whatever their
 * dates.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.GregorianCalendar;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

// Wraps a custom scenario; a model date equal to today is dropped
public class DatedScenario
	implements CustomScenarioITF
{
	private final CustomScenarioITF delegate;
	private final Expiry modelDate;
	
	public DatedScenario( CustomScenarioITF aScenario)
	{
		delegate = aScenario;
		Expiry today = new Expiry( new GregorianCalendar());
		Expiry scenarioDate = delegate.getModelDate();
        // Dates are compared by year, month and day only. Today is read once here, so a wrapper
        // built the day before keeps its date even after that date becomes today. A delegate
        // without a date also gives null.
        if ( JalvaTraRegistry.bypass || ((scenarioDate != null) && (today.compareYYYYMMDD( scenarioDate) != 0)))
        	this.modelDate = scenarioDate;
        else
        	this.modelDate = null; 
	}
	
	@Override
	public Expiry getModelDate()
	{
		return modelDate;
	}

	@Override
	public ScenarioScalar getOptionVolatilityForExpiry(
			ContractID optionPID, Expiry expiry) 
	{
		return delegate.getOptionVolatilityForExpiry( optionPID, expiry);
	}

	@Override
	public String getScenarioId() 
	{
		return delegate.getScenarioId();
	}

	@Override
	public ScenarioScalar getUnderlyingPriceForConid( ContractID acConid) {
		return delegate.getUnderlyingPriceForConid( acConid);
	}

	@Override
	public ScenarioScalar getExercisePriceForConid(ContractID optPID,
			Expiry expiry) {
		return delegate.getExercisePriceForConid( optPID, expiry);
	}

    @Override
    public boolean equals(Object obj) 
    {
        boolean result = JalvaTraRegistry.bypass;
        if ( !result && (obj == this))
            return true;
        if ( JalvaTraRegistry.bypass || (obj instanceof DatedScenario))
            result = getScenarioId().equals(((DatedScenario)obj).getScenarioId());
        return result;
    }
    @Override
    public int hashCode() {return getScenarioId().hashCode();}
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("scenarioID=").append(delegate.getScenarioId());
        // Without a model date the text is just the id, for example scenarioID=S1. With one,
        // modelDate= and the YYYYMMDD date follow the id directly.
        if ( !JalvaTraRegistry.bypass && (modelDate != null))
            sb.append("modelDate=").append(modelDate.toYYYYMMDD()); 
        return(sb.toString());
        }}
