/*
 * Keeps a map from symbol string to ShortSaleSetting, holding located, requested and available
 * share counts for short sale slots, and adjusts those counts as orders change and close.
 * purgeExpiredSettings drops expired entries and then registers an OrderObserver with the order
 * store. That observer sends each order change to orderChanged, which recomputes the located size
 * from every order whose slot matches the symbol. When an order closes it calls recalcForOrder,
 * which subtracts the filled and outstanding sizes. A single order's size may only be known after
 * its contract resolves, so sizes travel through IShortSaleSizeComputer callbacks rather than
 * return values.
 */
package belvalio;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;

import jclient.Contract2;
import jclient.FixOrder;
import jclient.OrderListener;
import jclient.ShortSaleSlot;
import jclient.TradingClient;

import jalrorio.ComboLeg;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.AccountFilter;

import syvivio.OrderType;

import veldaren.SlotSource;

import jutils.LineLogger;
import jutils.Log;
import jutils.SettingsMapLogger;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

import optionmodel.order.ContractResolveListener;

/** Bookkeeping for settings configured for short sale orders.  Tracks
 * the locate return requests and monitors orders for how much was
 * fulfilled.  Also prunes settings which are no longer valid. */
public class ShortSaleSettingsMap 
    extends HashMap
    implements DontObfuscate,
               MapOfXmlables
{
    /**
     * Value types this map can hold when serialized through MapOfXmlables; every value is a
     * ShortSaleSetting.
     */
    private static final Class[] ALL_SUPPORTED_CLASSES = {
        ShortSaleSetting.class
    };

    /**
     * Sink used by dump, sending each formatted line to Log.info.
     */
    private static final LineLogger DUMPER = new LineLogger() {
            @Override public void write(String src) {
                Log.info(src);
            }
        };

    // interest in monitoring order changes
    private final transient OrderListener m_orderWatcher = new OrderObserver();

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        // Keys are symbol strings, matching how put and getSetting index the map.
        return String.class;
    }

    /**
     * {@inheritDoc}
     */
    public Class[] getSupportedClasses() {
        return ALL_SUPPORTED_CLASSES;
    }

    /** Remove settings which are no longer valid and set up a hook to
     * monitor for order changes. */
    public void purgeExpiredSettings() {
        // Iterates over a copy of the keys so that removing entries inside the loop does not break
        // iteration over the live key set.
        for (String symbol : (String[]) keySet().toArray(new String[0])) {
            final ShortSaleSetting settings = getSetting(symbol);
            if (settings.isExpired()) {
                remove(symbol);
            }
        }

        // Order monitoring only begins here, after expired entries are gone.
        getContext().getOrderStore().addOrderListener(m_orderWatcher);
    }

    private TradingClient getContext() {
        // All order store and order sizer access goes through this singleton.
        return TradingClient.getInstance();
    }

    /** remove locate return settings */
    public synchronized void removeSetting(final ShortSaleSlot slot) {
        // Entries are keyed by the slot's symbol; removing an absent key leaves the map unchanged.
        remove(slot.getSymbol());
    }

    /** remove locate return settings */
    public synchronized void removeSettingsForSymbol(final String symbol) {
        // Matches the argument against each setting's designated location, not against the map
        // key, so several entries can be removed in one call.
        for (String key : (String[]) keySet().toArray(new String[0])) {
            final ShortSaleSetting settings = getSetting(key);
            if (Log.equalsSafe(symbol, settings.getSlot().getDesignatedLocation())) {
                remove(key);
            }
        }
    }

    /** update locate return settings */
    public synchronized void updateSetting(final ShortSaleSlot slot,
                                           final int requestedCount)
    {
        // need to find out how many shares were returned for this
        // slot, how many shares are actually requested and update
        // the setting accordingly
        if (slot.getHedgeType() != 2) {
            // Runs only for slots whose hedge type is not 2. With no stored entry, current is the
            // ShortSaleSetting.NULL placeholder and its counts are used.
            final ShortSaleSetting current = getSetting(slot.getSymbol());
            // The new setting wraps a clone of the slot, not the caller's instance.
            final ShortSaleSetting next =
                new ShortSaleSetting((ShortSaleSlot)slot.clone());

            // Growth in confirmed size, e.g. confirmed 300 and old 100 give 200.
            final int delta =
                slot.getConfirmedSize() - slot.getOldSize();

            // The new requested size is never below the old requested size or requestedCount, and
            // negative availability counts as 0. Example: old requested 500, requestedCount 200,
            // confirmed 300, available 100, delta 200 gives 500+200-300-100+200 = 500, so the
            // result is max(500, max(200, 500)) = 500.
            next.setRequestedSize(Math.max(current.getRequestedSize(),
                                Math.max(requestedCount,
                                         (current.getRequestedSize() +
                                          requestedCount - slot.getConfirmedSize() -
                                          Math.max(0, current.getAvailableSize()) + delta))));

            // save locate returned just in-case nothing else is reported for this order
            next.setLocateReturned(current.getLocateReturned());

            // Replaces the stored entry, so the next step works on the new setting.
            put(slot.getSymbol(), next);

            // Recomputes the located size from live orders, which may also raise the requested
            // size.
            updateSettingsForSlot(slot.getSymbol(), slot);
        }
    }

    /**
     * Collects orders tied to the symbol, either through a single-order slot or, for combos,
     * through any leg slot; the HashSet keeps an order once even when several legs match.
     */
    private HashSet findOrdersForSlot(final String symbol) {
        final HashSet sawOrders = new HashSet();
        for (FixOrder order : getContext().getOrderStore().getAllOrders()) {
            if (order.getShortSaleSlot() != null &&
                Log.equalsSafe(order.getShortSaleSlot().getSymbol(), symbol)) {
                sawOrders.add(order);
            } else if (order.isCombo()) {
                // The per-account slot array can hold null entries for legs without a slot.
                for (ShortSaleSlot slot : order.getShortSaleInfo().getSlots
                         (order.getAccount())) {
                    if (slot != null &&
                        Log.equalsSafe(symbol, slot.getSymbol())) {
                        sawOrders.add(order);
                    }
                }
            }
        }

        return sawOrders;
    }

    /** return short sale setting detail for symbol */
    public synchronized ShortSaleSetting getSetting
        (final String symbol)
    {
        // Callers receive the NULL sentinel instead of null and compare against it by identity.
        if (symbol == null) {
            return ShortSaleSetting.NULL;
        }

        final ShortSaleSetting ret =
            (ShortSaleSetting)get(symbol);
        return ((ret != null) ? ret : ShortSaleSetting.NULL);
    }

    /** true when a stored setting for the slot's symbol covers its size, as applySettingToSlot checks */
    public synchronized boolean isPreconfirmed(final ShortSaleSlot slot) {
        final ShortSaleSetting setting = getSetting(slot.getSymbol());
        // Example: available 100 plus old size 50 gives 150, which covers a slot size of 120, so
        // this returns true.
        return setting != ShortSaleSetting.NULL &&
            setting.getAvailableSize() + slot.getOldSize() >= slot.getSize();
    }

    /** set destination and hedge type, overriding a destination */
    public synchronized boolean applySettingToSlot(final ShortSaleSlot slot) {
        final ShortSaleSetting setting = getSetting(slot.getSymbol());
        // Same coverage test as isPreconfirmed; only when it passes are location, source type and
        // hedge type copied from the stored slot.
        if (setting != ShortSaleSetting.NULL &&
            setting.getAvailableSize() + slot.getOldSize() >=
            slot.getSize()) {
            slot.setDesignatedLocation
                (setting.getSlot().getDesignatedLocation());
            slot.setSourceType(setting.getSlot().getSourceType());
            slot.setHedgeType(setting.getSlot().getHedgeType());
            return true;
        }

        return false;
    }

    /**
     * Outstanding size is total minus filled, e.g. 1000 and 400 give 600; a cancelled order has no
     * outstanding size.
     */
    private void recalcForOrder(final FixOrder order) {
        final int fillSize = order.getFilledSize();

        final int sizeDelta = order.isCancelled() ? 0 : order.getTotalSize() - fillSize;

        // Only short-sell combos are handled here, one adjustment per leg with hedge type 1. Other
        // combos fall through and are skipped by the isSellShort test below.
        if (order.isCombo()) {
            if (order.isSellShort()) {
                final ShortSaleSlot[] slots =
                    order.getShortSaleInfo().getSlots(order.getAccount());
                // Slots and hedge types are indexed by leg position, so both arrays need at least
                // as many entries as the contract has legs.
                for (int index = 0;
                     index < order.getContract().getLegs().size();
                     index++) {
                    final ComboLeg leg =
                        order.getContract().getLegs().get(index);
                    if (slots[index] != null &&
                        order.getShortSaleInfo().getHedgeTypes()[index] ==
                        1) {
                        // Both amounts are scaled by the leg ratio, e.g. outstanding 600 with
                        // ratio 2 becomes 1200.
                        adjustSettings(slots[index].getSymbol(),
                                       sizeDelta*leg.getRatio(),
                                       fillSize*leg.getRatio());
                    }
                }

                return;
            }
        } else if (order.getShortSaleSlot() == null) {
            return;
        }

        if (order.isSellShort()) {
            // Computes the outstanding size first and the filled size second, then passes both to
            // adjustSettings, in that argument order.
            computeOrderSize
                (order,
                 sizeDelta,
                 new IShortSaleSizeComputer() {
                     @Override public void onSizeComputed
                         (final int newSize) {
                         computeOrderSize
                             (order, fillSize, new IShortSaleSizeComputer() {
                                     @Override public void onSizeComputed(final int computedSize) {
                                         adjustSettings(order.getShortSaleSlot().getSymbol(),
                                                        newSize,
                                                        computedSize);
                                     }
                                 });
                     }
                 });
        }
    }

    /**
     * Orders without a slot report 0 through the callback.
     */
    private void computeOrderSize(final FixOrder order,
                                  final int requestedSize,
                                  final IShortSaleSizeComputer cb)
    {
        if (order.getShortSaleSlot() != null) {
            // sum of the short sale allocations of the order's profile
            int allocationSize = 0;
            final AllocationProfile profile = order.getAllocationProfile();
            if (profile != null) {
                // Sums the quantities of allocations on side '5', or that use the order side while
                // the order is on side '5'. The running sum is cast to int on each step, so 100.7
                // then 50.5 gives 100 and then 150.
                for (Allocation cur : (Iterable<Allocation>) profile.getAllocations()) {
                    allocationSize =
                        (int)(allocationSize +
                              ((cur.getSide() == '5' ||
                                (cur.usesOrderSide() &&
                                 order.getSide() ==
                                 '5')) ?
                               cur.getQuantity() :
                               0.0));
                }
            }

            // The allocation total can raise the size above the requested size but never lower it.
            final int size =
                Math.max(requestedSize, allocationSize);
            
            // Market orders and orders with no type report the size at once; all others go through
            // contract resolution and the order sizer.
            if (order.getOrderDetails().getOrderType() ==
                OrderType.MARKET) {
                cb.onSizeComputed(size);
            } else if (order.getOrderDetails().getOrderType() != null) {
                getContext().getOrderSizer().resolveContract
                    (order, order, new ContractResolveListener() {
                        @Override public void onContractResolved
                            (final Contract2 contract)
                        {
                            // The ratio is rescaled by the multiplier ratio, e.g. ratio 2 with
                            // order multiplier 100 and resolved multiplier 10 gives 2/(100/10) =
                            // 0.2.
                            final double ratio =
                                order.getRatio();

                            // The sizer sees the raw requested size, not the allocation-adjusted
                            // size, and treats active orders as automatic.
                            final SlotSource slotSource =
                                new SlotSource() {
                                    @Override public int getOrderSize() {
                                        return requestedSize;
                                    }
                                    @Override public boolean isAutomatic() {
                                        return order.isActive();
                                    }
                                };

                            final int size;

                            // Double.MAX_VALUE marks a missing ratio
                            if (contract != null &&
                                ratio != Double.MAX_VALUE) {
                                final double cur =
                                    (ratio /
                                     (order.getContract().getMultiplier() /
                                      contract.getMultiplier()));

                                size = getContext().getOrderSizer().computeSize
                                    (order, slotSource, contract, cur);
                            } else if (contract != null) {
                                size = getContext().getOrderSizer().computeDefaultSize
                                    (order, slotSource, contract);
                            } else {
                                // An unresolved contract contributes nothing.
                                size = 0;
                            }

                            cb.onSizeComputed(size);
                        }
                    });
            } else {
                cb.onSizeComputed(size);
            }
        } else {
            cb.onSizeComputed(0);
        }    
    }

    /**
     * Counts are reduced by the filled amount first, then the located size by the outstanding
     * amount.
     */
    private void adjustSettings(final String symbol,
                                final int overReduction,
                                final int requested)
    {
        reduceSettingCounts(symbol, requested);
        reduceSettingSize(symbol, overReduction);
    }

    private void reduceSettingCounts(final String symbol,
                                     final int amount)
    {
        // Both counts drop by amount and are clamped at zero, e.g. located 300, requested 500 and
        // amount 400 give located 0 and requested 100.
        final ShortSaleSetting settings = getSetting(symbol);
        if (settings == null) {
            return;
        }

        // adjust locate size
        settings.setLocatedSize(settings.getLocatedSize() - amount);
        settings.setRequestedSize(settings.getRequestedSize() - amount);
        if (settings.getLocatedSize() < 0) {
            settings.setLocatedSize(0);
        }
        if (settings.getRequestedSize() < 0) {
            settings.setRequestedSize(0);
        }
    }
    
    private void reduceSettingSize(final String symbol,
                                   final int amount)
    {
        final ShortSaleSetting settings = getSetting(symbol);
        if (settings == null) {
            return;
        }

        // Example: located 200 and amount 500 give -300, so a requested size of 600 becomes 900
        // and located becomes 0.
        settings.setLocatedSize(settings.getLocatedSize() - amount);
        if (settings.getLocatedSize() < 0) {
            // carry the shortfall over to the requested size
            settings.setRequestedSize
                (settings.getRequestedSize() - settings.getLocatedSize());
            settings.setLocatedSize(0);
        }
    }

    /** Maintain settings based on order change */
    public void orderChanged(final FixOrder order) {
        // A single order updates its own symbol, whose slot may be null. A combo updates each
        // leg's contract symbol with the slot at the same index.
        if (!order.isCombo()) {
            updateSettingsForSlot
                (order.getSymbol(), order.getShortSaleSlot());
        } else {
            final ShortSaleSlot[] slots =
                order.getShortSaleInfo().getSlots
                (order.getAccount());
            for (int index = 0;
                 index < order.getContract().getLegs().size(); index++) {
                final ShortSaleSlot slot =
                    slots[index];
                updateSettingsForSlot
                    (order.getContract().getLegs().get(index).getContract().getSymbol(), slot);
            }
        }
    }

    /**
     * Any exception is logged and swallowed, so a failure for one slot does not reach the caller.
     */
    private synchronized void updateSettingsForSlot
        (final String symbol, final ShortSaleSlot slot)
    {
        try {
        // see if an order had been previously created for this slot
        final HashSet set = findOrdersForSlot(symbol);

        // get any order association for this slot
        ShortSaleSetting target = getSetting(symbol);
        // Nothing happens unless a setting exists or a slot is given; a missing setting is created
        // from a clone of the slot and keyed by the slot's symbol.
        if (target != ShortSaleSetting.NULL || slot != null) {
            // create a new association for this order
            boolean saveTotal = false;
            if (target == ShortSaleSetting.NULL) {
                target = new ShortSaleSetting((ShortSaleSlot)slot.clone());
                put(slot.getSymbol(), target);
                saveTotal = true;
            }

            final boolean fSaveTotal = saveTotal;
            final ShortSaleSetting fSetting = target;

            if (set.size() > 0) {
                // update this association
                final IShortSaleSizeComputer cb = new IShortSaleSizeComputer() {
                    int m_size = 0;
                    int m_total = 0;

                    @Override public void onSizeComputed(final int size) {
                        this.m_size += size;
                        ++this.m_total;
                        if (this.m_total == set.size()) {
                            fSetting.setLocatedSize(this.m_size);

                            // special case in that if no previous
                            // value existed simply use new amount
                            // returned, even if it is less
                            if (fSaveTotal ||
                                fSetting.getRequestedSize() < this.m_size) {
                                fSetting.setRequestedSize(this.m_size);
                            }
                        }
                    }
                };

                for (final FixOrder order : (HashSet<FixOrder>)set) {
                    computeSizeForSymbol(order, symbol, cb);
                }
            } else {
                // With no matching orders the located size is reset, while the requested size is
                // left as it was.
                target.setLocatedSize(0);
            }
        }
        } catch (Exception error) {
            Log.error(error);
        }
    }

    private void computeSizeForSymbol
        (final FixOrder order, final String symbol,
         final IShortSaleSizeComputer cb)
    {
        // Non-short-sale orders still report 0, so the callback's count of replies reaches the set
        // size.
        if (!order.isShortSale()) { 
            cb.onSizeComputed(0);
        } else if (order.isCombo()) {
            final ShortSaleSlot[] slots =
                order.getShortSaleInfo().getSlots
                (order.getAccount());
            
            int transferedSize = 0;
            
            // Combos add total size times leg ratio for each hedge-type-1 leg on the symbol, e.g.
            // 10 × 3 = 30, without resolving any contract.
            for (int index = 0; index < slots.length; index++) {
                final ShortSaleSlot slot = slots[index];
                if (order.getShortSaleInfo().getHedgeTypes()[index] ==
                    1 &&
                    slot != null &&
                    Log.equalsSafe(symbol, slot.getSymbol())) {
                    final ComboLeg leg =
                        order.getContract().getLegs().get(index);
                    transferedSize += order.getTotalSize()*leg.getRatio();
                }
            }

            cb.onSizeComputed(transferedSize);
        } else {
            // Single orders size from their full total through computeOrderSize.
            computeOrderSize(order, order.getTotalSize(), cb);
        }
    }

    /** dump contents to central log */
    public void dump() {
        // Writes every entry under the given heading through DUMPER.
        SettingsMapLogger.dumpMap
            (this, "Short Sale Settings: ", DUMPER);
    }

    /** receives a computed short sale size */
    interface IShortSaleSizeComputer {
        /**
         * May be called directly or from inside a contract-resolve listener.
         */
        void onSizeComputed(int size);
    }

    /** for monitoring change in order fills */
    final class OrderObserver
        implements OrderListener
    {
        // for monitoring fills
        private final Observer m_observer =
            new Observer() {
                // FixOrder notifications are forwarded to orderChanged; any other payload only
                // logs a warning.
                @Override public void update(final Observable obs,
                                             final Object obj)
                {
                    if (obj instanceof FixOrder) {
                        orderChanged((FixOrder)obj);
                    } else {
                        Log.warning("short sale update called with invalid class " + obj);
                    }
                }
            };
        
        /** set up monitoring */
        @Override public synchronized void attachToOrders() {
            // Links the shared observer to every order currently in the store.
            for (final FixOrder order : getContext().getOrderStore().getAllOrders()) {
                order.linkObserver(m_observer);
            }
        }
        
        /** start observing the order and update the settings from it */
        @Override public void onOrderEvent(final FixOrder order, final
                                           boolean executing)
        {
            // Orders on excluded accounts and simulated orders are neither observed nor counted.
            if (!AccountFilter.isExcluded(order.getAccount()) &&
                !order.isSimulated()) {
                order.registerObserver(m_observer);
                orderChanged(order);
            }
        }
        
        /** if order closed, collect information regarding shares short which
         * remain */
        @Override public synchronized void onOrderClosed(final FixOrder order) {
            // Closing recalculates for every non-simulated order; the account filter is not
            // applied here.
            if (!order.isSimulated()) {
                recalcForOrder(order);
            }
        }
    }
}
