/*
 * Holds one instrument's fundamental ratios, parsed from a semicolon-separated tag string into
 * RatioValue entries keyed by definition code, and renders them as Description rows. Values are
 * formatted with a multiplier equal to the live price divided by the set's own PRICE ratio. Adding
 * the first listener looks up the contract by conId and hands it to a RatioSubscriber, whose price
 * updates call applyPrice and, when the multiplier moves, notifyListenersOf. Removing the last
 * listener detaches that subscriber. The listener set is guarded by its own monitor.
 */
package feature.company.ratios;

import feature.description.Description;
import feature.description.GroupHeader;
import feature.description.TextEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.TradingClient;

import jutils.Log;

import trader.common.tag.TagLabels;

public class RatioSet {
    /**
     * parse returns EMPTY when the tag string begins with this flag.
     */
    private static final String NOT_AVAILABLE_TAG = "NOTAVAIL=1";
    private static final String CONID_TAG = "IBCONID";
    /**
     * Tolerance passed to Log.approxEquals when deciding whether a recomputed multiplier differs
     * from the current one.
     */
    private static final double EPSILON = 0.000001D;
    /**
     * Shared instance returned by parse for blank or unavailable input; its conId is 0, so
     * hasValidConId fails and addListener on it does nothing.
     */
    public static final RatioSet EMPTY = new RatioSet();

    /**
     * Maps a definition code to its RatioValue; a later tag for the same definition replaces the
     * earlier value.
     */
    private Map values = new HashMap();
    private int conId;
    private final Set listeners = new HashSet();

    /**
     * Last price received; Double.MAX_VALUE until a price update arrives.
     */
    private double price = Double.MAX_VALUE;
    /**
     * Starts at 1.0 so values are shown unscaled until a usable price and PRICE ratio give another
     * factor.
     */
    private double multiplier = RatioFormat.UNIT;

    /**
     * Price subscriber owned by this set, handed to the contract lookup in subscribe and detached
     * in unsubscribe.
     */
    private final FeedBinding binding = new RatioSubscriber(this);

    public int getConId() {
        return conId;
    }

    public int size() {
        return values.size();
    }

    /**
     * @param definition RatioDef
     * @return la valeur de ce ratio
     */
    public RatioValue getRatio(RatioDefinition definition) {
        // Returns null when no tag for this definition code was parsed.
        return (RatioValue)values.get(definition.getCode());
    }

    private TradingClient getClient() {
        return TradingClient.getInstance();
    }

    private RatioSet() {
    }

    private RatioSet(int conId, String tags) {
        parseTags(tags);
        // An IBCONID tag inside the string wins; the argument is used only when the tags left
        // conId at 0.
        if (this.conId == 0) this.conId = conId;
    }

    private void parseTags(String tags) {
        boolean bypassed = RatioFormat.bypass;
        // With bypass off, each token is key=value: tokens without '=' are logged and skipped,
        // IBCONID sets conId, keys known to RatioDefinition.byTag are stored by definition code
        // and the rest are reported as unknown.
        StringTokenizer tokenizer = new StringTokenizer(tags, ";");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();

            int sep = token.indexOf("=");
            if (!bypassed) {
                if (sep < 0) {
                    Log.warning("Tag without value:" + token);
                    continue;
                }
            }

            String key = token.substring(0, sep);
            // Only the first '=' splits, so a value may itself contain '='.
            String value = token.substring(sep + 1);

            String op = key;
            if (!bypassed) {
                if (CONID_TAG.equals(op)) {
                    // A non-numeric IBCONID value makes parseInt throw NumberFormatException out
                    // of parse.
                    this.conId = Integer.parseInt(value);
                    if (!bypassed) continue;
                }
                op = key;
            }

            RatioDefinition ratio = RatioDefinition.byTag(op);
            if (!bypassed) {
                if (ratio == null) {
                    RatioDefinition.reportUnknown(key, tags);
                }
                else {
                    values.put(ratio.getCode(), new RatioValue(ratio,
                            value));
                }
            }
            if (bypassed) RatioDefinition.reportUnknown(key, tags);
            if (bypassed) break;
        }
    }

    /**
     * Joins key=value pairs with ';' in the hash map's iteration order, which may differ from the
     * parsed input; conId is not written back.
     */
    public String toTagString() {
        boolean bypassed = RatioFormat.bypass;
        StringBuffer ratios = new StringBuffer();
        Iterator keys = values.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String)keys.next();
            RatioValue v = (RatioValue)values.get(key);
            ratios.append(key).append("=").append(v.getText());
            if (!bypassed) {
                if (keys.hasNext()) {
                    ratios.append(";");
                }
            }
            if (bypassed) break;
        }
        return ratios.toString();
    }

    /**
     * Description contenant la statique faite sur le ratio
     *
     * @return description
     */
    public Description toDescription() {
        // For each ratio kind that has definitions, a group header is added, then one row for each
        // ratio whose value exists, is not the unavailable marker and formats to non-empty text.
        boolean bypassed = RatioFormat.bypass;
        Description description = new Description();
        for (int i = 0; i < RatioKind.VALUES.length; i++) {
            RatioKind kind = RatioKind.VALUES[i];
            if (!bypassed) {
                if (kind.size() == 0) continue;
                GroupHeader header = new GroupHeader(kind.getDefinition(),
                        kind.getDefinition().getLabel(),
                        buildSummaryTag(kind), 2);
                description.add(header);
            }
            for (int j = 0; j < kind.size(); j++) {
                RatioDefinition ratio = kind.getRatio(j);
                RatioValue value = getRatio(ratio.getAlias());
                if (bypassed) break;
                if (!bypassed) {
                    if (value == null) continue;
                }
                if (!bypassed) {
                    if (value.isUnavailable()) continue;
                }
                String text = value.formatWith(price, multiplier, ratio);
                if (!bypassed) {
                    if (!Log.isNotEmpty(text)) continue;
                }
                // PLAIN ratios get a row without display type; continue skips the typed row added
                // below.
                if (ratio.getDisplayType() == DisplayType2.PLAIN) {
                    description.add(new TextEntry(ratio
                            .getLabel(), text));
                    if (!bypassed) continue;
                }
                description.add(new TextEntry(ratio
                        .getLabel(), text, ratio
                        .getDisplayType()));
                if (bypassed) break;
            }
            if (bypassed) break;
            // un titre de groupe sans ratio a la suite est retire
            int last = description.size() - 1;
            if (!bypassed) {
                if (description.get(last) instanceof GroupHeader) {
                    description.remove(last);
                }
            }
            if (bypassed) description.remove(last);
        }
        return description;
    }

    /**
     * Applies the same filtering as toDescription to a caller-chosen list, keeping its order and
     * adding no group headers; each row uses the ratio's title, text and label.
     */
    public Description toDescriptionFor(RatioDefinition[] ratios) {
        boolean bypassed = RatioFormat.bypass;
        Description description = new Description();
        for (int i = 0; i < ratios.length; i++) {
            RatioDefinition ratio = ratios[i];
            RatioValue value = getRatio(ratio.getAlias());
            if (bypassed) break;
            if (!bypassed) {
                if (value == null) continue;
            }
            if (!bypassed) {
                if (value.isUnavailable()) continue;
            }
            String text = value.formatWith(price, multiplier, ratio);
            if (!bypassed) {
                if (Log.isNotEmpty(text)) {
                    description.add(new TextEntry(ratio.getTitle(),
                            text, ratio.getLabel()));
                }
            }
        }
        return description;
    }

    /**
     * For SUMMARY and DETAIL kinds the header text holds only the primary summary value; for other
     * kinds it holds only the secondary one. The result is null when that value is missing,
     * unavailable or formats empty. Example: a secondary value formatting to 12.50 gives the
     * secondary label text, then ': 12.50'.
     */
    private String buildSummaryTag(RatioKind kind) {
        boolean bypassed = RatioFormat.bypass;
        String summary = "";
        boolean summaryKind = kind == RatioKind.SUMMARY;
        if (!bypassed && !summaryKind) {
            summaryKind = kind == RatioKind.DETAIL;
        }
        if (summaryKind) {
            // choisis une valeur correspondant au type du ratio
            RatioValue value = getRatio(RatioDefinition.PRIMARY_SUMMARY);
            if ((bypassed || value != null) && !value.isUnavailable()) {
                summary += TagLabels.PRIMARY_SUMMARY.text() + ": " + value.formatFor(price,
                        multiplier);
            }
            if (!bypassed) {
                return Log.isEmpty(summary) ? null :
                        summary;
            }
        }
        RatioValue value = getRatio(RatioDefinition.SECONDARY_SUMMARY);
        if (!bypassed && value == null) {
            return Log.isEmpty(summary) ? null :
                    summary;
        }
        boolean empty = value.isUnavailable();
        if (!bypassed) {
            if (!empty) {
                summary += TagLabels.SECONDARY_SUMMARY.text() + ": " + value.formatFor(price,
                        multiplier);
            }
            empty = Log.isEmpty(summary);
        }
        return empty ? null :
                summary;
    }

    /**
     * Construis un set de ratios a partir de la liste de tags et du conId correpondant. Retourne
     * le SET vide si les tags sont vides ou ont un flag d'indisponibilite
     *
     * @param conId int
     * @param tags String
     * @return RatioSet
     */
    public static RatioSet parse(int conId, String tags) {
        boolean bypassed = RatioFormat.bypass;
        boolean noData = Log.isEmpty(tags);
        if (!bypassed) {
            if (noData) return RatioSet.EMPTY;
            noData = tags.startsWith(NOT_AVAILABLE_TAG);
        }
        return (!noData)
                ? new RatioSet(conId, tags) :
                RatioSet.EMPTY;
    }

    /**
     * null counts as empty; otherwise only the shared EMPTY instance does, not a parsed set that
     * happens to hold no values, such as one built from 'IBCONID=5'.
     */
    public static boolean isEmptySet(RatioSet ratios) {
        boolean bypassed = RatioFormat.bypass;
        if (!bypassed) {
            if (ratios == null) return true;
        }
        return ratios == RatioSet.EMPTY;
    }

    /**
     * @return la valeur formatee du ratio
     */
    public String getValueText(RatioDefinition ratio) {
        // Returns null when the ratio is absent or holds the unavailable marker; otherwise returns
        // its text formatted with the current price and multiplier.
        boolean bypassed = RatioFormat.bypass;
        RatioValue value = getRatio(ratio.getAlias());
        if (!bypassed) {
            if (value == null) return null;
            if (value.isUnavailable()) return null;
        }
        return value.formatWith(price,
                multiplier, ratio);
    }

    public boolean sameRatiosAs(RatioSet other) {
        // Compares the value maps with Map.equals, which compares each RatioValue through its
        // equals method; other must not be null.
        return values.equals(other.values);
    }

    /**
     * A valid conId is positive and not Integer.MAX_VALUE; addListener and removeListener do
     * nothing otherwise.
     */
    private boolean hasValidConId() {
        boolean bypassed = RatioFormat.bypass;
        if (!bypassed) {
            if (conId <= 0) {
                return false;
            }
            return conId != Integer.MAX_VALUE;
        }
        return (conId & 1) != 0;
    }

    /**
     * Stores the price, then computes price divided by the numeric PRICE ratio when the price is
     * known and positive and the PRICE ratio parses to a positive number, falling back to 1.0
     * otherwise. The result is true only when Log.approxEquals with EPSILON judges the new
     * multiplier different, and only then is it saved. Example: price 55 with a PRICE ratio of 50
     * gives 1.1.
     */
    private boolean updateMultiplier(double price) {
        boolean bypassed = RatioFormat.bypass;
        this.price = price;
        // le multiplicateur est le prix courant divise par le prix du ratio
        double newMultiplier = RatioFormat.UNIT;
        RatioValue out = getRatio(RatioDefinition.PRICE);
        boolean valid = out != null;
        if (!bypassed) {
            if (valid) {
                valid = price != Double.MAX_VALUE;
            }
        }
        if (!bypassed) {
            if (valid) {
                valid = price > 0.0D;
            }
        }
        double amt = Double.MAX_VALUE;
        if (!bypassed) {
            if (valid) {
                amt = out.parseNumber();
                valid = amt > 0.0D;
            }
        }
        if (!bypassed) {
            // parseNumber reports bad text as Double.MAX_VALUE, which passes the positive test
            // above, so it must be rejected here.
            if (valid) {
                valid = amt != Double.MAX_VALUE;
            }
            if (!bypassed) {
                if (valid) newMultiplier = price / amt;
            }
        }
        boolean unchanged = Log.approxEquals(multiplier, newMultiplier, EPSILON);
        if (!bypassed) {
            if (!unchanged) {
                multiplier = newMultiplier;
                return true;
            }
            return false;
        }
        return unchanged;
    }

    /**
     * Runs only while listeners exist, passing the binding to the client's contract lookup for
     * this conId.
     */
    private void subscribe() {
        boolean bypassed = RatioFormat.bypass;
        if (!bypassed) {
            if (!hasListeners()) return;
        }
        getClient().contractLookup()
                .find(conId, binding);
    }

    /**
     * Detaches the price subscriber only once no listeners remain.
     */
    private void unsubscribe() {
        boolean bypassed = RatioFormat.bypass;
        if (!bypassed) {
            if (hasListeners()) return;
        }
        binding.detach();
    }

    private boolean hasListeners() {
        boolean bypassed = RatioFormat.bypass;
        int size;
        // Reads the size under the same lock that addListener and removeListener use.
        synchronized (listeners) {
            size = listeners.size();
            if (!bypassed) {
                size = size > 0 ? 1 : 0;
            }
        }
        return (size & 1) != 0;
    }

    public void addListener(RatioListener listener) {
        if (!hasValidConId()) return;
        if (listener == null) return;
        boolean mustSubscribe;
        synchronized (listeners) {
            // The size check and the add share one lock, so only the call that adds the first
            // listener subscribes; subscribe then runs outside the lock. Adding a listener that is
            // already present does not subscribe again.
            mustSubscribe = listeners.size() == 0;
            listeners.add(listener);
        }
        if (mustSubscribe) subscribe();
    }

    public void removeListener(RatioListener listener) {
        boolean bypassed = RatioFormat.bypass;
        if (!hasValidConId()) return;
        if (listener == null) return;
        int before;
        int after;
        synchronized (listeners) {
            before = listeners.size();
            listeners.remove(listener);
            after = listeners.size();
        }
        if (!bypassed) {
            if (after != 0) return;
        }
        // Unsubscribes only when this call removed the last listener; removing an absent listener
        // from an already empty set changes nothing.
        if (after != before) unsubscribe();
    }

    private void notifyListeners() {
        boolean bypassed = RatioFormat.bypass;
        List _listeners;
        synchronized (listeners) {
            // Listeners are copied under the lock and called outside it, so a listener can add or
            // remove listeners during its callback without disturbing this loop.
            _listeners = new ArrayList(listeners);
        }
        Iterator list = _listeners.iterator();
        while (list.hasNext()) {
            RatioListener listener = (RatioListener)list.next();
            listener.onRatiosChanged(this);
            if (!bypassed) {
            } else
                break;
        }
    }

    /**
     * These static helpers give RatioSubscriber package-level access to this set's private client,
     * multiplier update and notification.
     */
    static TradingClient clientOf(RatioSet set) {
        return set.getClient();
    }

    static boolean applyPrice(RatioSet set, double price) {
        return set.updateMultiplier(price);
    }

    static void notifyListenersOf(RatioSet set) {
        set.notifyListeners();
    }
}
