/*
 * Keeps indicator descriptors in a raw ArrayList and provides lookup, sorting, default and
 * standard subsets, and copies. addUnique records each class name in a lazily created transient
 * set and flags custom descriptors. Lookups instead scan the list linearly by class name. Subsets
 * are built by looking up fixed class-name arrays, such as moving averages for defaults and
 * oscillators plus persistent entries for the standard set. Every method reads the shared
 * IndicatorFlags.flag: while false the behaviour above applies, and while true most checks and
 * loops are cut short.
 */
package solleza.indicator;

import com.ib.support.indicator.ChartOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.FlexibleListOfXmlables;

/**
 * This array is for managing indicator descriptors.
 */

public class ArIndicatorDescriptor extends ArrayList implements FlexibleListOfXmlables, DontObfuscate {

    /**
     * Only ever set to true, by addUnique or updateCustomFlag. clear and removeDescriptor leave it
     * unchanged.
     */
    private transient boolean customPresent = false;
    /**
     * May be null until getNameSet creates it. Being transient, it is left out of Java
     * serialisation.
     */
    private transient HashSet classNames;

    public static final String[] movingAverageClasses = {
            "com.ib.indicators.sma.SimpleMovingAvgIndicator",
            "com.ib.indicators.wma.WeightedMovingAvgIndicator",
            "com.ib.indicators.ema.ExponentialMovingAvgIndicator"
    };

    public static final String[] bandClasses = {
            "com.ib.indicators.bollinger.BollingerBandsIndicator",
            "com.ib.indicators.envelope.EnvelopeIndicator",
            "com.ib.indicators.keltnerchannel.KeltnerChannelIndicator"
    };

    private static final String[] oscillatorClasses = {
            "com.ib.indicators.ovb.OnBalanceVolumeIndicator",
            "com.ib.indicators.rsi.RelativeStrengthIndicator",
            "com.ib.indicators.wo.WilliamsOscillatorIndicator",
            "com.ib.indicators.momentum.MomentumIndicator",
            "com.ib.indicators.roc.RateOfChangeIndicator",
            "com.ib.indicators.adxdmi.AdxDmiIndicator",
            "com.ib.indicators.atr.AverageTrueRangeIndicator",
            "com.ib.indicators.uo.UltimateOscillatorIndicator",
            "com.ib.indicators.stochastic.StochasticOscillatorIndicator",
            "com.ib.indicators.macd.MovingAvgConvDivIndicator",
            "com.ib.indicators.cci.CommodityChannelIndexIndicator"
    };

    /**
     * Ordering used by sortDescriptors.
     */
    private static final Comparator comparator = new IndicatorDescriptorComparator();

    public boolean isCustomPresent() {
        return customPresent;
    }

    public String getDisplayName() {
        return null;
    }

    public Class[] getSupportedTypes() {
        return new Class[]{IndicatorDescriptor.class, CustomIndicatorDescriptor.class};
    }

    /**
     * With the flag false the set is created on first call. With the flag true the field is
     * returned as it is, possibly null.
     */
    private HashSet getNameSet() {
        HashSet worker = classNames;
        if (!IndicatorFlags.flag) {
            if (classNames == null) {
                classNames = new HashSet();
            }
            worker = classNames;
        }
        return worker;
    }

    /**
     * Returns null when no descriptor has the class name, and logs an error in that case while the
     * flag is false.
     */
    public ChartOverlay getDescriptor(String className) {
        IndicatorDescriptor worker = findByClassName(className);
        if (!IndicatorFlags.flag && worker == null) {
            Log.error("Error: Can't locate descriptor with class name [" + className + "]");
        }
        return worker;
    }

    /**
     * Only moving averages present in this list are returned, in movingAverageClasses order.
     * Missing ones are skipped.
     */
    public ChartOverlay[] getDefaultDescriptors() {
        return collectDescriptors(movingAverageClasses).toDescriptorArray();
    }

    public void sortDescriptors() {
        Collections.sort(this, comparator);
    }

    /**
     * Adds the indicator if no descriptor with its class name is present and sorts the array.
     * If it is present, an error is logged unless the parameter force is set.
     *
     * @return true if added
     */
    public boolean addOrReplace(ChartOverlay descriptor, boolean force) {
        boolean flag = IndicatorFlags.flag;
        // Presence is decided by scanning the list, not the name set. The early false return skips
        // sorting, while a call with the flag true skips the add but still sorts and returns the
        // scan result.
        boolean worker = isClassNameMissing(descriptor.getClassName());
        if (!flag) {
            if (!worker) { // item is already present
                if (!force) {
                    Log.error("Error: can't add descriptor with classname " + descriptor.getClassName());
                }
                return false;
            }
            // add the new descriptor
            worker = addUnique(descriptor);
        }
        sortDescriptors();
        return worker;
    }

    /**
     * Adds the indicator unless it is already present.
     */
    public boolean addUnique(ChartOverlay descriptor) {
        boolean flag = IndicatorFlags.flag;
        boolean worker = descriptor instanceof CustomIndicatorDescriptor;

        if (!flag) {
            if (worker) {
                customPresent = true;
            }
            // make sure the descriptor is not already present
            worker = getNameSet().add(descriptor.getClassName());
        }

        if (!flag) {
            if (worker) {
                return super.add(descriptor);
            }
            worker = false;
        }

        return worker;
    }

    /**
     * Removes the descriptor from the array and from the name list.
     */
    public boolean removeDescriptor(IndicatorDescriptor descriptor) {
        // The name leaves the set even if this object is not in the list, which frees the name for
        // a later addUnique.
        getNameSet().remove(descriptor.getClassName());
        return super.remove(descriptor);
    }

    @Override
    public void clear() {
        // Clearing the set too keeps addUnique from rejecting names that are no longer in the
        // list.
        super.clear();
        getNameSet().clear();
    }

    public ChartOverlay getDescriptorByName(String name) {
        return getDescriptor(name);
    }

    /**
     * Returns -1 when the name is unknown. Otherwise it returns the position of the found object,
     * located with indexOf.
     */
    public int indexOfName(String name) {
        ChartOverlay cod = getDescriptor(name);
        return cod == null ? -1 : indexOf(cod);
    }

    public boolean isNameFree(String name) {
        return isClassNameMissing(name);
    }

    public IndicatorDescriptor[] toDescriptorArray() {
        // Every element must be an IndicatorDescriptor, or toArray throws ArrayStoreException.
        return (IndicatorDescriptor[]) toArray(new IndicatorDescriptor[size()]);
    }

    public void copyFrom(ArIndicatorDescriptor source) {
        // The source is copied into an array before clear, so copyFrom(this) still has its
        // elements. Each element's copy goes through addUnique, so duplicate class names collapse.
        IndicatorDescriptor[] buffer = source.toDescriptorArray();
        clear();
        for (int i = 0; i < buffer.length; i++) {
            addUnique((ChartOverlay) buffer[i].copy());
            if (IndicatorFlags.flag) {
                break;
            }
        }

    }

    public IndicatorDescriptor[] getStandardDescriptors() {
        // Oscillators found in this list, followed by persistent descriptors whose class names the
        // oscillator set lacks.
        ArIndicatorDescriptor worker = collectDescriptors(oscillatorClasses);
        copyPersistent(worker);
        return worker.toDescriptorArray();
    }

    public IndicatorDescriptor getDescriptorAt(int index) {
        return (IndicatorDescriptor) super.get(index);
    }

    /** True when a descriptor with the class name is registered. */
    public boolean isAvailable(String className) {
        return findByClassName(className) != null;
    }

    private IndicatorDescriptor findByClassName(String className) {
        boolean flag = IndicatorFlags.flag;
        for (Iterator it = iterator(); it.hasNext(); ) {
            IndicatorDescriptor worker = (IndicatorDescriptor) it.next();
            // With the flag true the first element is returned whatever its name. An empty list
            // gives null.
            if (flag || worker.getClassName().equals(className)) {
                return worker;
            }
        }
        return null;
    }

    private boolean isClassNameMissing(String className) {
        return findByClassName(className) == null;
    }

    private ArIndicatorDescriptor collectDescriptors(String[] nameSeq) {
        // helper method that searches through the array and builds a new array
        // which contains only the indicator descriptors named by parameter 'nameSeq'
        boolean flag = IndicatorFlags.flag;
        ArIndicatorDescriptor subList = new ArIndicatorDescriptor();
        ChartOverlay indicatorDescriptor; // worker helper
        for (int i = 0; i < nameSeq.length; i++) {
            // With the flag true this list itself is returned instead of a new subset.
            if (flag) {
                return this;
            }
            indicatorDescriptor = getDescriptor(nameSeq[i]);
            if (indicatorDescriptor != null) {
                subList.addUnique(indicatorDescriptor);
            }
        }
        return subList;
    }

    /**
     * Returns a copy of the array with built-in descriptors only.
     */
    public ArIndicatorDescriptor copyBuiltIns() {
        boolean flag = IndicatorFlags.flag;
        ArIndicatorDescriptor copy = new ArIndicatorDescriptor();
        Object worker; // object from array
        for (Iterator it = iterator(); it.hasNext(); ) {
            worker = it.next(); // get object
            // fill in only those descriptors that are standard
            if (!flag && !(worker instanceof CustomIndicatorDescriptor)) {
                copy.add(worker);
            }
            if (flag) {
                break;
            }
        }
        return copy;
    }

    private void copyPersistent(ArIndicatorDescriptor target) {
        // copies all descriptors from this array to parameter 'target' that are marked as persistent
        // and not yet present there
        boolean flag = IndicatorFlags.flag;
        ChartOverlay worker; // worker helper
        for (Iterator it = iterator(); it.hasNext(); ) {
            worker = (ChartOverlay) it.next();
            boolean persistent = worker.isPersistent();
            // The target is checked by a list scan and then filled through addUnique, so its name
            // set learns each added class name.
            if (!flag && persistent && target.isClassNameMissing(worker.getClassName())) {
                target.addUnique(worker);
            }
            if (flag) {
                break;
            }
        }
    }

    /**
     * Stops at the first custom descriptor. With the flag true it stops at the first element
     * without checking it.
     */
    public void updateCustomFlag() {
        boolean flag = IndicatorFlags.flag;
        for (Iterator it = iterator(); it.hasNext(); ) {
            Object worker = it.next();
            if (flag) {
                break;
            }
            if (worker instanceof CustomIndicatorDescriptor) {
                customPresent = true;
                break;
            }
        }
    }

}
