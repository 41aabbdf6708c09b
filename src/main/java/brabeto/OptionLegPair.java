package brabeto;

import jclient.DelayBombTask;

/**
 * Pairs a near and a far option leg under one OptionKey; identity and ordering come from the key
 * alone.
 */
class OptionLegPair implements Comparable
{
    optionmodel.OptionLeg nearLeg;
    optionmodel.OptionLeg farLeg;
    
    private optionmodel.OptionKey key;
    private int index;
    

    int getIndex()  {return index;}
    /**
     * Returns -1 when the leg is absent, keeping "no leg" apart from a leg whose count is zero.
     */
    public int getNearLegCount()  {return nearLeg == null ? -1 : nearLeg.getCount();}
    public int getFarLegCount()  {return farLeg == null ? -1 : farLeg.getCount();}
    
    void setIndex(int i) {index=i;}
    
    OptionLegPair(optionmodel.OptionKey key_) {key=key_;}
    
    /**
     * Registers the alarm task on whichever legs are present and skips a null leg.
     */
    public void attachListener(final DelayBombTask alarmTask)
    {
        if (null!=nearLeg)
            nearLeg.addListener(alarmTask);         
        if (null==farLeg) return;
        farLeg.addListener(alarmTask);
    }

    /**
     * Hashing, equality and compareTo all use only key, so two pairs with the same key count as
     * one in sets and sort together, whatever their legs.
     */
    @Override public int hashCode()
    {
        return key.hashCode();
    }
    
    @Override public boolean equals(final Object param)
    {
        OptionLegPair cmp = (OptionLegPair) param;
        return key.equals(cmp.key);
    }

    public int compareTo(Object o)
    {
        OptionLegPair cmp = (OptionLegPair) o;
        return key.compareTo(cmp.key);
    }

    
}
