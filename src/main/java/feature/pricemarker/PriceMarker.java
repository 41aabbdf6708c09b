/*
 * Holds a price marker decoded from a byte record: six value/count pairs, two price bands and two
 * thresholds. It turns them into display strings, label colors and sort orders. The byte
 * constructor fills the fields in a fixed stream order. saveTo copies every field into the marker
 * held by an OrderContext, creating one there if absent, then fires an update on the context's
 * record. The static compare methods order contexts by their markers, putting a missing marker
 * first and then comparing band before threshold.
 */
package feature.pricemarker;

import feature.cscreen.DoubleStreamReader;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.ObserverRegistry;
import jclient.OrderContext;
import jclient.TickData;

import jmarketrules.MarketRules;

import jutils.GlobalFlags;
import jutils.Log;

public class PriceMarker extends ObserverRegistry
{
    private static final int SLOT_COUNT = 2;

    /* label coloring, indexed by price band - 1 */
    private static Color palette[] = {new Color(204,   0,   0), new Color(153, 51,   0),
                                      Color.WHITE, new Color(255,   0, 255),
                                      new Color(0, 255, 255),
                                      new Color(0, 204,   0)};
    /**
     * Every field starts at Double.MAX_VALUE or -1. These defaults stay for any field the byte
     * constructor does not reach, and for a marker built with the no-arg constructor.
     */
    private double valueOne = Double.MAX_VALUE;
    private int countOne = -1;
    private double valueTwo = Double.MAX_VALUE;
    private int countTwo = -1;

	private double valueThree = Double.MAX_VALUE;
    private int countThree = -1;
    private double valueFour = Double.MAX_VALUE;
    private int countFour = -1;
	private int colorIndexOne = -1; /* price band, or -1 if not set */
    private int colorIndexTwo = -1; /* price band, or -1 if not set */
    /**
     * thresholdA goes with colorIndexOne and thresholdB with colorIndexTwo in the copy, format and
     * comparison code.
     */
    private double thresholdA = Double.MAX_VALUE;
    private double thresholdB = Double.MAX_VALUE;

    private double valueFive = Double.MAX_VALUE;
    private int countFive = -1;
    private double valueSix = Double.MAX_VALUE;
    private int countSix = -1;
    /**
     * When set, every no-arg construction, including the one saveTo makes, flips
     * GlobalFlags.inversion, so two constructions restore it.
     */
    public static boolean mirrored;

    public Color getColorOne()
    {
        return PriceMarker.colorOfIndex( colorIndexOne);
    }

    public Color getColorTwo()
    {
        return PriceMarker.colorOfIndex( colorIndexTwo);
    }

    /**
     * Color of the lower or upper of the two bands, as picked by indexAt; null when that band is
     * outside 1..6.
     */
    public Color colorAt( boolean lower)
    {
        return PriceMarker.colorOfIndex(indexAt( lower));
    }

    public double getValueOne()
	{
		return valueOne;
	}

	public double getValueTwo()
	{
		return valueTwo;
	}

    public int getCountOne()
	{
		return countOne;
	}

	public int getCountTwo()
	{
		return countTwo;
	}

    public PriceMarker( byte param[])
	{
		ByteArrayInputStream bytes = new ByteArrayInputStream( param);
		DataInputStream in = new DataInputStream( bytes);

		try
		{
			 // Fields are read in the exact order of the record: four value/count pairs, two band
			 // ints, two thresholds, then two more pairs. Moving one read misreads every field
			 // after it.
			 valueOne = DoubleStreamReader.readDouble( in);
			 countOne = in.readInt();
             valueTwo = DoubleStreamReader.readDouble(in);
             countTwo = in.readInt();
            valueThree = DoubleStreamReader.readDouble( in);
            countThree = in.readInt();
            valueFour = DoubleStreamReader.readDouble( in);
            countFour = in.readInt();
            colorIndexOne = in.readInt();
            colorIndexTwo = in.readInt();
            thresholdA = DoubleStreamReader.readDouble(in);
            thresholdB = DoubleStreamReader.readDouble(in);
            valueFive = DoubleStreamReader.readDouble(in);
            countFive = in.readInt();
            valueSix = DoubleStreamReader.readDouble(in);
            countSix = in.readInt();
		}
		catch( Exception e)
		{
			// A short or bad record is only logged. Fields read before the failure keep their
			// decoded values and the rest keep their defaults, so the object is still built.
			Log.logError( e);
		}
	}

    public PriceMarker()
	{
        if (mirrored) {
            GlobalFlags.inversion = !GlobalFlags.inversion;
        }
    }

    private void randomize()
	{
		valueOne = randomValue();
		countOne = randomCount();

		valueTwo = valueOne + Math.random();
        countTwo = randomCount();

        valueThree = randomValue();
        countThree = randomCount();
        valueFour = valueThree + Math.random();
        countFour = randomCount();

        colorIndexOne = bandOf( valueOne);
        colorIndexTwo = bandOf( valueTwo);

        thresholdA = gapTo( valueOne);
        thresholdB = gapTo( valueTwo);

        valueFive = randomValue();
        countFive = randomCount();
        valueSix = valueFive + Math.random();
        countSix = randomCount();
    }

    public boolean isFlagged( char bit)
	{
        // Only '1' and '2' are recognised, and any other char gives false. A count of zero or less
        // gives false without consulting Log.isSet.
        if( bit == '1')
			return countOne > 0 ? Log.isSet( valueOne) : false;
		else if( bit == '2')
			return countTwo > 0 ? Log.isSet( valueTwo) : false;

		return false;
	}

    private double gapTo( double p)
	{
		// Distance from p to the boundary of its band: bands 1 to 3 measure to valueThree, bands 4
		// and 5 to valueFour. An unbanded value gives Double.MAX_VALUE. With valueThree 16 and p
		// 15, band 1 gives 1.0.
		switch( bandOf( p) )
		{
			case 1:
            case 2:
            case 3: return valueThree - p;

            case 4:
            case 5: return valueFour - p;

			default:
				return Double.MAX_VALUE;
		}
	}

    private int bandOf( double val)
	{
        // valueFour is tested before valueThree. With valueThree 16 and valueFour 17: 15 gives 1,
        // 16 gives 2, 16.5 gives 3, 17 gives 4, 18 gives 5.
        if( val == valueFour)
			return 4;
        else if( val > valueFour)
			return 5;
        else if( val < valueThree)
			return 1;
        else if( val == valueThree)
			return 2;
        else if( val > valueThree)
			return 3;

		// Reached only when every comparison is false, as for NaN.
		return -1;
	}

    private static int randomCount()
	{
		return (int) (500 * Math.random() );
	}

    private static double randomValue()
	{
		return Math.random() * 5 + 15;
	}

    public String formatCountOne( OrderContext ctx)
	{
		// Counts of zero or less show as empty. Otherwise the context's rules format the count
		// through MarketRules.result, and Log.formatInt is used when there are none. The other
		// count formatters follow the same pattern.
		return countOne <= 0 ? "" : ctx.getRules() != null ? MarketRules.result(countOne, ctx) : Log.formatInt( countOne);
	}

    public String formatValueOne( OrderContext ctx)
	{
		// -1 and values Log.isSet rejects show as empty. Otherwise the value goes through the
		// context's rules when present. The other value formatters follow the same pattern.
		return valueOne == -1 || !Log.isSet( valueOne) ? ""  : ctx.getRules() != null ? ctx.getRules().format(valueOne, ctx) : Log.formatDouble( valueOne);
	}

    public String formatValueTwo(OrderContext ctx)
	{
		return valueTwo == -1 || !Log.isSet( valueTwo) ? ""  : ctx.getRules() != null ? ctx.getRules().format(valueTwo, ctx) : Log.formatDouble( valueTwo);
	}

    public String formatCountTwo(OrderContext ctx)
	{
		return countTwo <= 0 ? "" : ctx.getRules() != null ? MarketRules.result(countTwo, ctx) : Log.formatInt(countTwo);
	}

	public String formatCountThree( OrderContext ctx)
	{
		return countThree <= 0 ? "" : ctx.getRules() != null ? MarketRules.result( countThree, ctx) : Log.formatInt( countThree);
	}

    public String formatValueThree( OrderContext ctx)
	{
		return valueThree == -1 || !Log.isSet( valueThree) ? "" : ctx.getRules() != null ? ctx.getRules().format(valueThree, ctx) : Log.formatDouble( valueThree);
	}

    public String formatValueFour( OrderContext ctx)
	{
		return valueFour == -1 || !Log.isSet( valueFour) ? "" : ctx.getRules() != null ? ctx.getRules().format(valueFour, ctx) : Log.formatDouble( valueFour);
	}

	public String formatCountFour( OrderContext ctx)
	{
		return countFour <= 0 ? "" : ctx.getRules() != null ? MarketRules.result( countFour, ctx) : Log.formatInt( countFour);
	}

    public String formatThresholdA( OrderContext ctx)
	{
        // A threshold is formatted whenever it is nonzero or its band is positive, so a zero
        // threshold shows only with a set band.
        if( thresholdA != 0 || colorIndexOne > 0) {
            return ctx.getRules() != null ? ctx.getRules().format(thresholdA, ctx) : Log.formatDouble(thresholdA);
        }

		return "";
	}

    public String formatThresholdB( OrderContext ctx)
	{
        if( thresholdB != 0 || colorIndexTwo > 0) {
            return ctx.getRules() != null ? ctx.getRules().format(thresholdB, ctx) : Log.formatDouble(thresholdB);
        }

		return "";
	}

    public String formatAt( OrderContext ctx, boolean lower)
	{
		// Threshold and band are picked for the same side, so the shown value always belongs to
		// the band that decided it.
		double val = valueAt( lower);
		int index = indexAt( lower);

        if( val != 0 || index > 0 ) {
            return ctx.getRules() != null ? ctx.getRules().format(val, ctx) : Log.formatDouble(val);
        }
		return "";
	}

    public void applyTo(TickData cs)
	{
		saveTo( cs.getContext() );
	}

    public void saveTo( OrderContext ctx)
	{
		// The context keeps its own marker instance and receives a field copy. Later changes to
		// this marker reach it only when saved again.
		if( ctx.getPriceMarker() == null)
			ctx.setPriceMarker( new PriceMarker() );

		ctx.getPriceMarker().copyFrom( this);
		// Fired after the copy so listeners of the record see the complete new values.
		ctx.getRecord().fireUpdate();
	}

	private void copyFrom( PriceMarker pm)
	{
		// Copies all sixteen data fields. A field added to the class must be added here too, or
		// saveTo will drop it.
		valueOne = pm.valueOne;
		countOne = pm.countOne;
		valueTwo = pm.valueTwo;
		countTwo = pm.countTwo;
        valueThree = pm.valueThree;
        countThree = pm.countThree;
        valueFour = pm.valueFour;
        countFour = pm.countFour;
		colorIndexOne = pm.colorIndexOne;
        colorIndexTwo = pm.colorIndexTwo;
        thresholdA = pm.thresholdA;
        thresholdB = pm.thresholdB;

        valueFive = pm.valueFive;
        countFive = pm.countFive;
        valueSix = pm.valueSix;
        countSix = pm.countSix;
    }
    /* returns min or max value */
    private double valueAt( boolean lower)
	{
		// Lower side: the smaller band wins and its threshold is returned; on equal bands the
		// smaller threshold is taken. Bands 2 and 4 give thresholdA. Bands 3 and 3 with thresholds
		// 1.5 and 0.5 give 0.5. An unset band of -1 counts as the lowest.
		if( lower /* true to compare min */)
		{
            if( colorIndexOne == colorIndexTwo)
				return Math.min( thresholdA, thresholdB);
            else if( colorIndexOne < colorIndexTwo)
				return thresholdA;

            return thresholdB;
		}

		/* compare highest values */
        if( colorIndexOne == colorIndexTwo)
			return Math.max( thresholdA, thresholdB);
        else if( colorIndexOne > colorIndexTwo)
			return thresholdA;

        // Upper side mirrors this: the larger band's threshold, or the larger threshold when the
        // bands tie.
        return thresholdB;
	}

    private int indexAt( boolean lower)
	{
		// Yields the smaller band for the lower side and the larger for the upper, matching the
		// side valueAt uses.
		if( lower)
		{
            if( colorIndexOne == colorIndexTwo)
				return colorIndexOne;
            else if( colorIndexOne < colorIndexTwo)
				return colorIndexOne;

            return colorIndexTwo;
		}

        if( colorIndexOne == colorIndexTwo)
			return colorIndexOne;
        else if( colorIndexOne > colorIndexTwo)
			return colorIndexOne;

        return colorIndexTwo;
	}

    public static int compareFirst( OrderContext ctx1, OrderContext ctx2, boolean lower)
	{
		// A null context is treated like a context with no marker.
		PriceMarker marker1 = ctx1 == null ? null : ctx1.getPriceMarker();
		PriceMarker marker2 = ctx2 == null ? null : ctx2.getPriceMarker();
		int res = compareBands( marker1, marker2);

		// Results 0, -1 and 1 from compareBands are final: the same marker or both missing tie,
		// and a missing marker sorts before a present one. Only two distinct markers are compared
		// by the second band and thresholdB.
		if( res == 2 /* can compare */) {
            return marker1.compareByTwo( marker2, lower);
        }

		return res;
	}
	
	public static int compareSecond( OrderContext ctx1, OrderContext ctx2, boolean lower)
	{
		PriceMarker marker1 = ctx1 == null ? null : ctx1.getPriceMarker();
		PriceMarker marker2 = ctx2 == null ? null : ctx2.getPriceMarker();
		int res = compareBands( marker1, marker2);

		if( res == 2 /* can compare */) {
            // Orders by the first band and thresholdA.
            return marker1.compareByOne( marker2, lower);
        }

		return res;
	}

    public static int compareThird( OrderContext ctx1, OrderContext ctx2, boolean lower)
	{
		PriceMarker marker1 = ctx1 == null ? null : ctx1.getPriceMarker();
		PriceMarker marker2 = ctx2 == null ? null : ctx2.getPriceMarker();
		int res = compareBands( marker1, marker2);

		if( res == 2 /* can compare */) {
            // Orders by the combined lower or upper band and its threshold.
            return marker1.compareByRange( marker2, lower);
        }

		return res;
	}

	/**
	 * Checks which of two markers are present
	 * @return 0 == same marker (or both null), -1 == 1st null, 1 == 2nd null, 2 otherwise
	 */
	private static int compareBands( PriceMarker marker1, PriceMarker marker2)
	{
        if( marker1 == marker2)
			return 0;
        else if( marker1 == null)
			return -1;
        else if( marker2 == null)
			return 1;

		return 2;
	}

    private int compareByTwo( PriceMarker marker2, boolean lower)
	{
		// Band decides first, in numeric order, and the threshold breaks ties. Bands 2 and 5 sort
		// by band alone. Bands 3 and 3 with thresholds 0.4 and 0.2 give a positive result.
		if( colorIndexTwo == marker2.colorIndexTwo)
            return Double.compare( thresholdB, marker2.thresholdB);

		return Double.compare( colorIndexTwo, marker2.colorIndexTwo);
	}

    private int compareByOne( PriceMarker marker2, boolean lower)
	{
		if( colorIndexOne == marker2.colorIndexOne)
            return Double.compare( thresholdA, marker2.thresholdA);

		return Double.compare( colorIndexOne, marker2.colorIndexOne);
	}

    private int compareByRange( PriceMarker marker2, boolean lower)
	{
		int index1 = indexAt( lower);
		int index2 = marker2.indexAt( lower);

		// Same rule as the other comparisons, but on the band and threshold chosen by indexAt and
		// valueAt.
		if( index1 == index2)
			return Double.compare( valueAt( lower), marker2.valueAt( lower) );

		return Double.compare( index1, index2);
	}

    private static Color colorOfIndex( int pos)
	{
        // Bands start at 1, so pos is decremented before indexing. Band 1 gives palette[0] and
        // band 6 the last entry, while -1, 0 or anything above 6 gives null.
        if( --pos >= 0) {
            if (pos < palette.length) {
                return palette[pos];
            } else {
                return null;
            }
        } else {
            return null;
        }
	}
}
