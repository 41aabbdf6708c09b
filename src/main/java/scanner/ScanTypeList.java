package scanner;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * a list of scan types
 */
public class ScanTypeList extends ScannerList
{
    
    @Override
    public Class getItemClass()
    {
        return ScanType.class;
    }

    @Override
    public String getElementName()
    {
        return null;
    }

    /**
     * Returns the available scan types for the given instrument and location tree.
     * 
     * @param instrument the instrument whose available scan types are requested.
     * @param locationTree the possible locations in which the instrument may be found
     * @return a list of ScanTypes.
     */
    public ScanTypeList forInstrument( Instrument instrument, LocationTree locationTree)
    {
        return forInstrument(instrument, locationTree, true);
    }
    
    /**
     * A null instrument leaves locationNames empty, so filterTypes keeps every scan type.
     */
    public ScanTypeList forInstrument( Instrument instrument, LocationTree locationTree, boolean approved)
    {
        Set locationNames = new HashSet();
        if ( instrument == null)
        {
            return filterTypes( locationNames, locationTree.filteredFor( instrument, false), approved);
        }
        // The set returned here must be mutable, because addAll may add to it below.
        locationNames = instrument.getTypesFor( locationTree);
        if ( locationNames.isEmpty()) 
        {
            // Global instruments with no types for this tree fall back to their own location
            // names.
            if ( instrument.isGlobal())
            {
                locationNames.addAll( instrument.getLocationNames());
            }
        }

        return filterTypes( locationNames, locationTree.filteredFor( instrument, false), approved);
    }
    
    public synchronized ScanTypeList filterByInstrument( String instrument)
    {
        ScanTypeList result = new ScanTypeList();
        for ( Iterator it = iterator(); it.hasNext();)
        {
            ScanType search = (ScanType)it.next();
            if ( search.acceptsInstrument( instrument))
            {
                result.add( search);
            }
        }
        return result;
    }

    /**
     * Returns the first entry in list order whose code equals the argument, or null if none
     * matches.
     */
    public synchronized ScanType findByCode( String code)
    {
        for ( Iterator it = iterator(); it.hasNext();)
        {
            ScanType search = (ScanType)it.next();
            if ( search.getScanCode().equals( code))
            {
                return search;
            }
        }

        return null;
    }
    
    /**
     * List order wins over option order. An empty option set gives null.
     */
    public synchronized ScanType findFirstAccepting( Set instrumentOptions)
    {
        ScanType result = null;
        for ( Iterator it = iterator(); it.hasNext();)
        {
            ScanType search = (ScanType)it.next();
            for ( Iterator itOptions = instrumentOptions.iterator(); itOptions.hasNext();)
            {
                String option = (String)itOptions.next();
                if ( search.acceptsInstrument( option))
                {
                    return search;
                }
            }
        }

        return result;
    }
    
    /**
     * Appends, in array order, only the types not already present by equals (name and code).
     */
    public synchronized void addMissing( ScanType[] missing)
    {
        for ( int i=0; i<missing.length; i++)
        {
            if ( !contains( missing[i])) add( missing[i]);
        }
    }
    
    /**
     * Always filters as approved.
     */
    public boolean isAvailableFor( LocationTree locationTree, Instrument instrument, ScanType candidate)
    {
        ScanTypeList scanTypes
            = filterTypes( instrument.getLocationNames(), locationTree.filteredFor( instrument, false), true);
        return scanTypes.contains( candidate);
    }

    /**
     * Returns the scan types that accept every one of the given location names. A scan type listed in
     * <code>ScanType.ALL_TYPES</code> or with delayed data available is kept; any other scan type is dropped when
     * the location tree is delayed, or when <code>approved</code> is set and the location tree is not approved.
     * 
     * @param locationNames a set of names of <code>Location</code>s to use to generate the results
     * @param locationTree the <code>LocationTree</code> instance to use
     * @param approved whether the returned list should include only approved locations
     * @return a list of scan types that would be supported given the location names
     */
    private synchronized ScanTypeList filterTypes( Set locationNames,
                                                   LocationTree locationTree,
                                                   boolean approved)
    {
        // Each candidate is added first and removed on the first location that rules it out.
        ScanTypeList checkList = new ScanTypeList();
        for ( Iterator it = iterator(); it.hasNext();)
        {
            ScanType candidate = ( ScanType)it.next(); 
            checkList.add( candidate);

            for ( Iterator itLocations = locationNames.iterator(); itLocations.hasNext();)
            {
                String optionName = (String)itLocations.next();
                if ( !candidate.acceptsInstrument( optionName)) {
                    checkList.remove( candidate);
                    break;
                }

                // These checks sit inside the location loop. With no location names, no type is
                // ever removed for being delayed or unapproved.
                boolean isAllowed = ScanType.ALL_TYPES.contains( candidate);
                if ( !isAllowed) isAllowed = candidate.isDelayedAvailable();
                if ( isAllowed) continue;
                if ( locationTree.isDelayed()) {
                    checkList.remove( candidate);
                    break;
                }
                if ( approved && !locationTree.isApproved()) {
                    checkList.remove( candidate);
                    break;
                }
            }
        }
        return checkList;
    }
    
    /**
     * Keeps only the types without delayed data.
     */
    public synchronized ScanTypeList filterNotDelayed() {
        ScanTypeList result = new ScanTypeList();
        for ( Iterator it = iterator(); it.hasNext();)
        {
            ScanType search = (ScanType)it.next();
            if ( !search.isDelayedAvailable())
            {
                result.add( search);
            }
        }
        return result;
    }
}
