/*
 * Coordinates the order blotter with the trading session: it asks the destination directory for
 * routing data, decides whether an incoming OMS ticket, modification or cancellation concerns this
 * user, and if so queues a coloured confirmation question with listeners on the order and its
 * executions. It also copies new orders, turns them into cancel-replace requests or routes them
 * through manual or direct destination callbacks, and finishes replacements by copying attributes
 * back. Every session access goes through the TradingClient singleton. Most branches read
 * BlotterFlags.mode, and the behaviour described here holds when it is 0. The only instance state
 * is the question queue and a flag that lets one status query go out per start/stop cycle.
 */
package feature.blotter;

import feature.destination.Destination;
import feature.destination.DestinationListener;
import feature.destination.DestinationModel;
import feature.destination.DestinationRoute;
import feature.destination.DestinationRouting;
import feature.destination.DestinationType;
import feature.selector.Tabs;
import feature.welcome.ReadyListener;

import norrivio.Attributes;
import norrivio.attribs.blotter.Acked;
import norrivio.attribs.blotter.OmsContainer;
import norrivio.attribs.blotter.OrderRoutedEntity;
import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.FixOrder;
import jclient.OrderCreator;
import jclient.OrderEventListener;
import jclient.TableRow;
import jclient.TradingClient;

import jexec.OrderRejection;

import jfix.OrderStatusQuery;
import jfix.TrailingKey;

import veldaren.question.Question;
import veldaren.question.QuestionList;
import veldaren.question.QuestionQueue;

import jutils.Log;

import trader.common.tag.TagLabels;

public class BlotterController implements OrderEventListener, ReadyListener
{
    /**
     * Queue shared by every confirmation question this controller shows; resetQuestions empties
     * it.
     */
    private final QuestionList questionQueue = new QuestionList();
    /**
     * True once a filled/canceled status query has gone out; onStart and onStop clear it so a
     * later onReady can send another.
     */
    private boolean queryRequested;

    /**
     * Fetched fresh on each call rather than held in a field, so every step sees the current
     * singleton instance.
     */
    private static TradingClient getSession()
    {
        return TradingClient.getInstance();
    }

    public BlotterController()
    {
        // Registering in the constructor means order-book and lifecycle events reach this instance
        // as soon as it exists.
        getSession().getOrderBook().addListener(this);
        getSession().getLifecycle().addListener(this);
    }

    /**
     * When mode is 0 and destinations are disabled, the callback gets a null model at once and the
     * directory is never asked; otherwise the directory is asked to deliver destinations to the
     * callback. With any other mode the callback is both handed to the directory and told null
     * right away.
     */
    public void requestDestination(final DestinationListener callback)
    {
        final int flow = BlotterFlags.mode;
        TradingClient session = getSession();
        if (flow == 0) {
            if (!session.getPermissions().isDestinationsEnabled()) {
                callback.onDestinations(null);
                return;
            }
            session = getSession();
        }
        session.getDestinationService().getDirectory().requestDestinations(callback);
        if (flow == 0) {
            return;
        }
        callback.onDestinations(null);
    }

    /**
     * Decides whether an order's confirmation should be shown. With mode 0, a model that disables
     * routing, or a member list that lacks the user name, gives false. Otherwise the OMS confirm
     * mode decides: 0 or 1 give true. Any other value requires a non-empty routed entity and then
     * accepts either a user entity equal to the user name or an open tab for the entity.
     */
    private boolean isRoutable(final FixOrder order, final DestinationModel newDestinations)
    {
        final int flow = BlotterFlags.mode;
        int result;
        check: {
            if (newDestinations != null) {
                result = getSession().getPermissions().isDestinationsEnabled() ? 1 : 0;
                if (flow == 0) {
                    if (result != 0) {
                        // A null routing-disabled flag counts as routing allowed.
                        Boolean disabled = newDestinations.isRoutingDisabled();
                        boolean restricted;
                        if (flow == 0) {
                            if (disabled == null) {
                                restricted = false;
                            }
                            else {
                                disabled = newDestinations.isRoutingDisabled();
                                restricted = disabled;
                            }
                        }
                        else {
                            restricted = disabled;
                        }
                        if (flow != 0) {
                            return restricted;
                        }
                        if (restricted) {
                            return false;
                        }
                        // Members are looked up by the order's routed entity name and its type
                        // converted to a DestinationType; a null array skips the membership test
                        // and goes straight to the confirm mode.
                        final String[] members = newDestinations.getMembers(order.getAttributes().getRoutedEntity(), OrderRoutedEntityType.toDestinationType(order.getAttributes().getRoutedEntityType()));
                        String[] list = members;
                        if (flow == 0) {
                            if (list == null) {
                                result = getSession().getOmsSettings().getConfirmMode();
                                break check;
                            }
                            list = members;
                        }
                        // Example: members {"u1","u2"} and session user "u2" passes on to the
                        // confirm mode; user "u3" returns false here before the confirm mode is
                        // read.
                        result = Arrays.asList(list).contains(getSession().getUserName()) ? 1 : 0;
                        if (flow == 0) {
                            if (result == 0) {
                                return false;
                            }
                            result = getSession().getOmsSettings().getConfirmMode();
                        }
                    }
                    else {
                        result = getSession().getOmsSettings().getConfirmMode();
                    }
                }
            }
            else {
                result = getSession().getOmsSettings().getConfirmMode();
            }
        }
        // A confirm mode of 0 skips the block below, and 1 leaves it without returning; both end
        // with result 1 and return true. Example: confirm mode 2 with a USER entity carrying the
        // session's own name returns true at the own-name check.
        if (flow == 0) {
            if (result != 0) {
                result = getSession().getOmsSettings().getConfirmMode();
                if (flow != 0) {
                    return (result & 1) != 0;
                }
                if (result != 1) {
                    final String routedEntity = order.getAttributes().getRoutedEntity();
                    String entityText = routedEntity;
                    if (flow == 0) {
                        // An order with no routed entity name can't be tied to any tab, so it is
                        // refused and logged.
                        if (Log.isEmpty(entityText)) {
                            Log.info("Error: no routed entity name");
                            return false;
                        }
                        entityText = order.getAttributes().getRoutedEntityType();
                    }
                    final DestinationType entityType = OrderRoutedEntityType.toDestinationType(entityText);
                    // A USER entity equal to the user's own name is accepted without looking at
                    // tabs; any other user falls through to the tab checks.
                    if (entityType == DestinationType.USER) {
                        final boolean own = routedEntity.equals(getSession().getUserName());
                        if (flow != 0) {
                            return own;
                        }
                        if (own) {
                            return true;
                        }
                    }
                    boolean enabled;
                    // With a model and destinations enabled, any open tab whose BlotterTabFilter
                    // accepts it through matchesDestination makes the order routable; otherwise
                    // only an open user tab named after the entity does.
                    if (newDestinations != null) {
                        enabled = getSession().getPermissions().isDestinationsEnabled();
                        if (flow != 0) {
                            return enabled;
                        }
                        if (enabled) {
                            return getSession().getTabManager().findTab(new BlotterTabFilter(this, routedEntity, entityType)) != null;
                        }
                    }
                    enabled = getSession().getTabManager().hasTab(routedEntity, DestinationType.USER);
                    return enabled;
                }
            }
            result = 1;
        }
        return (result & 1) != 0;
    }

    /**
     * Tells whether a blotter showing blotterContent should display orders routed to a name of the
     * given type. An empty name never matches. Any blotter matches its own name and type exactly. A
     * personal blotter also matches its own user, and a workgroup or desk sharing the user's
     * workgroup or desk. With destinations enabled, a user target matches a workgroup or desk
     * blotter in the same workgroup or desk, and a workgroup target matches a desk blotter with
     * the same desk.
     */
    public boolean matchesDestination(final String name, final DestinationType destinationType, final BlotterContent blotterContent)
    {
        final int flow = BlotterFlags.mode;
        // An empty name makes answer true, which mode 0 turns into false at the end; a non-empty
        // name enters the checks.
        boolean answer = Log.isEmpty(name);
        if (flow == 0) {
            if (!answer) {
                // The own-user shortcut needs all three: type USER, the session's user name and a
                // personal blotter; any miss falls through to the directory checks.
                ownUser: {
                    if (destinationType == DestinationType.USER) {
                        boolean own = name.equals(getSession().getUserName());
                        if (flow == 0) {
                            if (!own) {
                                break ownUser;
                            }
                            own = blotterContent.isPersonal();
                        }
                        if (flow != 0) {
                            return own;
                        }
                        if (own) {
                            return true;
                        }
                    }
                }
                // Directory entry for the order's target; it may be null, and the workgroup and
                // desk comparisons below are skipped when it is.
                final Destination target = getSession().getDestinationService().getDirectory().find(name, destinationType);
                String nameToMatch;
                resolve: {
                    if (flow == 0) {
                        // Personal blotters compare the user's own directory entry with the
                        // target: a WORKGROUP target matches on equal workgroups, and a DESK
                        // target on a non-empty user desk equal to the target's desk. With no user
                        // entry these checks are skipped.
                        if (blotterContent.isPersonal()) {
                            final Destination userEntry = getSession().getDestinationService().getDirectory().find(getSession().getUserName(), DestinationType.USER);
                            Destination checked = userEntry;
                            if (flow == 0) {
                                if (checked == null) {
                                    nameToMatch = blotterContent.getDestinationName();
                                    break resolve;
                                }
                                checked = target;
                            }
                            if (checked != null) {
                                DestinationType actualType = destinationType;
                                DestinationType expectedType = DestinationType.WORKGROUP;
                                if (flow == 0) {
                                    if (actualType == expectedType) {
                                        final boolean sameWorkgroup = Log.equal(userEntry.getWorkgroup(), target.getWorkgroup());
                                        if (flow != 0) {
                                            return sameWorkgroup;
                                        }
                                        if (sameWorkgroup) {
                                            return true;
                                        }
                                    }
                                    actualType = destinationType;
                                    expectedType = DestinationType.DESK;
                                }
                                if (actualType == expectedType) {
                                    nameToMatch = userEntry.getDesk();
                                    if (flow == 0) {
                                        if (Log.isNotEmpty(nameToMatch)) {
                                            nameToMatch = userEntry.getDesk();
                                            if (flow == 0) {
                                                if (Log.equal(nameToMatch, target.getDesk())) {
                                                    return true;
                                                }
                                                nameToMatch = blotterContent.getDestinationName();
                                            }
                                        }
                                        else {
                                            nameToMatch = blotterContent.getDestinationName();
                                        }
                                    }
                                }
                                else {
                                    nameToMatch = blotterContent.getDestinationName();
                                }
                            }
                            else {
                                nameToMatch = blotterContent.getDestinationName();
                            }
                        }
                        else {
                            nameToMatch = blotterContent.getDestinationName();
                        }
                    }
                    else {
                        nameToMatch = blotterContent.getDestinationName();
                    }
                }
                final DestinationType blotterType = blotterContent.getDestinationType();
                // After the personal checks, nameToMatch always holds the blotter's destination name.
                boolean result = Log.equal(nameToMatch, name);
                if (flow == 0) {
                    if (result && destinationType == blotterType) {
                        return true;
                    }
                    // Once the exact name-and-type test fails, cross-type matching is only tried
                    // when destinations are enabled; otherwise the result is false.
                    result = getSession().getPermissions().isDestinationsEnabled();
                }
                if (flow == 0) {
                    if (result) {
                        // Both the blotter's own entry and the target entry must be found,
                        // otherwise no cross-type match is possible and false is returned.
                        final Destination blotterEntry = getSession().getDestinationService().getDirectory().find(nameToMatch, blotterType);
                        Destination checked = blotterEntry;
                        if (flow == 0) {
                            if (checked == null) {
                                return false;
                            }
                            checked = target;
                        }
                        if (checked != null) {
                            boolean matches = false;
                            DestinationType actualType = destinationType;
                            DestinationType expectedType = DestinationType.USER;
                            // USER targets match a WORKGROUP blotter on equal workgroups and a
                            // DESK blotter on equal desks; any other blotter type gives false.
                            // Example: a target user in workgroup W and a WORKGROUP blotter whose
                            // entry reports W returns true.
                            if (flow == 0) {
                                if (actualType == expectedType) {
                                    DestinationType innerType = blotterType;
                                    DestinationType innerExpected = DestinationType.WORKGROUP;
                                    if (flow == 0) {
                                        if (innerType == innerExpected) {
                                            matches = Log.equal(blotterEntry.getWorkgroup(), target.getWorkgroup());
                                            if (flow == 0) {
                                                return matches;
                                            }
                                        }
                                        innerType = blotterType;
                                        innerExpected = DestinationType.DESK;
                                    }
                                    if (innerType != innerExpected) {
                                        return matches;
                                    }
                                    matches = Log.equal(blotterEntry.getDesk(), target.getDesk());
                                    if (flow == 0) {
                                        return matches;
                                    }
                                }
                                actualType = destinationType;
                                expectedType = DestinationType.WORKGROUP;
                            }
                            // WORKGROUP targets match only DESK blotters, and only on equal desks.
                            if (flow == 0) {
                                if (actualType == expectedType) {
                                    DestinationType innerType = blotterType;
                                    DestinationType innerExpected = DestinationType.DESK;
                                    if (flow == 0) {
                                        if (innerType == innerExpected) {
                                            matches = Log.equal(blotterEntry.getDesk(), target.getDesk());
                                            if (flow == 0) {
                                                return matches;
                                            }
                                        }
                                        innerType = blotterType;
                                        innerExpected = DestinationType.USER;
                                    }
                                }
                                else {
                                    actualType = destinationType;
                                    expectedType = DestinationType.DESK;
                                }
                            }
                            // Reached for a WORKGROUP target with a non-desk blotter, or for any
                            // DESK target, where matches is still false.
                            return matches;
                        }
                        return false;
                    }
                    result = false;
                }
                return result;
            }
            answer = false;
        }
        return answer;
    }

    /**
     * Shows the blotter window first, then asks for destinations; the SubmitDestinationCallback
     * receives the model, which is null when destinations are disabled in mode 0.
     */
    public void submitOrder(final FixOrder order)
    {
        getSession().getWindowManager().getBlotterWindow().show();
        this.requestDestination(new SubmitDestinationCallback(this, order));
    }

    /**
     * Switches to the blotter tab even when the order turns out not to be routable; only routable
     * orders get a question.
     */
    private void confirmSubmitIfRoutable(final FixOrder fixOrder, final DestinationModel destinations)
    {
        getSession().getSelector().select(Tabs.BLOTTER, true);
        if (this.isRoutable(fixOrder, destinations)) {
            // The question is keyed by the order id as text and shown in white.
            final Question question = new Question("The following OMS ticket has been received: \n\n" + fixOrder.describe(true) + "\n", "" + fixOrder.getOrderId(), Color.white);
            Log.debug("Received confirm submit for " + question + " price " + fixOrder.getPrice());
            // The order listener is created and attached before the answer listener because the
            // answer listener is given it; both refer to the same question.
            final SubmitOrderListener orderListener = new SubmitOrderListener(this, fixOrder, question);
            fixOrder.addListener(orderListener);
            question.setAnswerListener(new SubmitAnswerListener(this, fixOrder, orderListener));
            getSession().getSoundPlayer().playSubmit();
            // Questions go through this controller's queue with the BLOTTER client type, so
            // resetQuestions discards any still waiting.
            question.show(TradingClient.getInstance().getMainWindow(), this.questionQueue, QuestionQueue.ClientType.BLOTTER);
        }
    }

    public void resetQuestions()
    {
        this.questionQueue.clear();
    }

    /**
     * In mode 0 nothing is queried while disconnected. An OMS user always triggers the query; any
     * other user triggers it only when the OMS config asks for a query on start. In other modes a
     * connection alone triggers it. Repeated calls send at most one query until resetQuery runs.
     */
    public void onReady()
    {
        final int flow = BlotterFlags.mode;
        boolean state = getSession().isConnected();
        if (flow == 0) {
            if (!state) {
                return;
            }
            state = getSession().getPermissions().isOmsUser();
        }
        if (flow == 0) {
            if (state) {
                this.queryFilledAndCanceled();
                return;
            }
            state = getSession().getConfig().getOmsConfig().isQueryOnStart();
        }
        if (!state) {
            return;
        }
        this.queryFilledAndCanceled();
    }

    /**
     * Like submitOrder, defers the confirmation until destinations arrive; the order and the
     * rejection travel in the callback.
     */
    public void handleModify(final FixOrder fixOrder, final OrderRejection orderRejection)
    {
        this.requestDestination(new ModifyDestinationCallback(this, fixOrder, orderRejection));
    }

    /**
     * In mode 0 unroutable modifications return quietly. A new total size not above the filled
     * size is answered with handleFill and a warning instead of a question. Example: total 100
     * with 100 filled is refused, while total 150 with 100 filled asks.
     */
    private void confirmModify(final FixOrder order, final OrderRejection rejection, final DestinationModel destinations)
    {
        getSession().getSelector().select(Tabs.BLOTTER, true);
        int size = this.isRoutable(order, destinations) ? 1 : 0;
        if (BlotterFlags.mode == 0) {
            if (size == 0) {
                return;
            }
            size = rejection.getTotalSize();
        }
        if (size <= order.getFilledSize()) {
            this.handleFill(order, rejection);
            Log.warn("new total size " + (rejection.getLeavesSize() + rejection.getExecutedSize()) + " less than already filled " + order.getFilledSize());
            return;
        }
        // The question text describes an order built from the rejection against the existing
        // contract, not the current order.
        final FixOrder fixOrder = new FixOrder(rejection, false, order.getContract());
        final String text = "The ticket will be modified to: \n\n" + fixOrder.describe(true) + "\n";
        // Keyed by the rejection's order key id and shown in yellow.
        final Question question = new Question(text, "" + rejection.getOrderKey().getId(), Color.yellow);
        Log.debug("Received confirm modify for " + question + " execId " + rejection.getExecId() + " price " + rejection.getPrice());
        final ModifyOrderListener orderListener = new ModifyOrderListener(this, order, rejection, question);
        order.addListener(orderListener);
        // Registered on the execution router under the rejection's order key, so executions routed
        // for that key reach this listener.
        final ModifyExecutionListener executionListener = new ModifyExecutionListener(this, order, orderListener, rejection, question);
        getSession().getExecutionRouter().addListener(rejection.getOrderKey(), executionListener);
        question.setAnswerListener(new ModifyAnswerListener(this, order, orderListener, rejection));
        getSession().getSoundPlayer().playModify();
        question.show(TradingClient.getInstance().getMainWindow(), this.questionQueue, QuestionQueue.ClientType.BLOTTER);
    }

    /**
     * Sends a ModifyReject over the FIX session built from the rejection's session id, order key
     * and symbol; the order argument is not read.
     */
    private void handleFill(final FixOrder fixOrder, final OrderRejection orderRejection)
    {
        getSession().getFixSession().send(new ModifyReject(orderRejection.getSessionId(), orderRejection.getOrderKey(), orderRejection.getSymbol()));
    }

    /**
     * Same deferral as handleModify, but the callback leads to a cancel confirmation.
     */
    public void handleCancel(final FixOrder fixOrder, final OrderRejection orderRejection)
    {
        this.requestDestination(new CancelDestinationCallback(this, fixOrder, orderRejection));
    }

    /**
     * Mirrors confirmModify without a size test: a routable order gets a pink question keyed by
     * the order id, with order, execution and answer listeners wired the same way.
     */
    private void confirmCancel(final FixOrder fixOrder, final OrderRejection orderRejection, final DestinationModel destinations)
    {
        getSession().getSelector().select(Tabs.BLOTTER, true);
        if (this.isRoutable(fixOrder, destinations)) {
            final Question question = new Question("The following OMS ticket has been canceled: \n\n" + fixOrder.describe(true) + "\n", "" + fixOrder.getOrderId(), Color.pink);
            final CancelOrderListener orderListener = new CancelOrderListener(this, fixOrder, orderRejection, question);
            fixOrder.addListener(orderListener);
            final CancelExecutionListener executionListener = new CancelExecutionListener(this, fixOrder, orderListener, orderRejection, question);
            getSession().getExecutionRouter().addListener(orderRejection.getOrderKey(), executionListener);
            question.setAnswerListener(new CancelAnswerListener(this, fixOrder, orderListener, orderRejection));
            getSession().getSoundPlayer().playCancel();
            question.show(TradingClient.getInstance().getMainWindow(), this.questionQueue, QuestionQueue.ClientType.BLOTTER);
        }
    }

    public void onPendingChanged(final FixOrder fixOrder, final boolean pending)
    {
    }

    /**
     * Only OMS tickets are pushed back into the order book, with false as the update flag.
     */
    public void onTicketAdded(final FixOrder fixOrder)
    {
        if (fixOrder.isOmsTicket()) {
            getSession().getOrderBook().updateOrder(fixOrder, false);
        }
    }

    /**
     * Start and stop both clear the query flag, so each session run can send its own status query.
     */
    public void onStart()
    {
        this.resetQuery();
    }

    public void onStop()
    {
        this.resetQuery();
    }

    /**
     * In mode 0, sends one OrderStatusQuery and sets the flag, and later calls do nothing until
     * resetQuery. In other modes only the flag is set.
     */
    public void queryFilledAndCanceled()
    {
        final boolean requested = this.queryRequested;
        if (BlotterFlags.mode == 0) {
            if (requested) {
                return;
            }
            Log.info("Sending query for filled and canceled orders.");
            getSession().getFixSession().send(new OrderStatusQuery("", ""));
        }
        this.queryRequested = true;
    }

    public void resetQuery()
    {
        this.queryRequested = false;
    }

    /**
     * Works on a copy owned by the session user. In mode 0 the copy is also marked pending, a
     * status code of 52 becomes '0', and a linked id is carried over. The copy is then
     * cancel-replaced when the original names a destination, or routed through routeOrder.
     * Example: destination "D1" sends a replace whose replacement is owned by "D1"; an empty
     * destination goes to routing.
     */
    public void sendNewOrder(final FixOrder fixOrder, final OrderCallback callback)
    {
        final int flow = BlotterFlags.mode;
        final FixOrder copy = new FixOrder(fixOrder);
        BlotterData.setOwner(copy.getAttributes(), getSession().getUserName());
        int state = fixOrder.getStatusCode();
        if (flow == 0) {
            if (state == 52) {
                copy.setStatusCode('0');
            }
            copy.setPending(true);
            state = fixOrder.hasLinkedId() ? 1 : 0;
        }
        reassign: {
            Attributes attributes;
            target: {
                if (flow == 0) {
                    if (state != 0) {
                        copy.setLinkedId(fixOrder.getLinkedId());
                    }
                    attributes = fixOrder.getAttributes();
                    if (flow != 0) {
                        break target;
                    }
                    state = Log.isNotEmpty(attributes.getDestination()) ? 1 : 0;
                }
                if (state == 0) {
                    break reassign;
                }
                attributes = copy.getAttributes();
            }
            // Only the copy gets the destination; in mode 0 a blank destination skips this and the
            // replace entirely.
            attributes.setDestination(fixOrder.getAttributes().getDestination());
            this.cancelAndReplace(copy, new NewOrderReplaceCallback(this, fixOrder, copy, callback));
            if (flow == 0) {
                return;
            }
        }
        this.routeOrder(copy, new NewOrderRouteCallback(this, fixOrder, copy, callback));
    }

    /**
     * Builds a replacement from fixOrder that takes fixOrder's destination as both owner and
     * destination and drops the routed entity name and type. The replacement is marked pending and
     * as a replace before the update is sent. Example: a copy owned by the user with destination
     * D1 yields a replacement owned by D1, routed to D1, with no routed entity.
     */
    public void cancelAndReplace(final FixOrder fixOrder, final OrderCallback callback)
    {
        final FixOrder replacement = new FixOrder(fixOrder);
        BlotterData.setOwner(replacement.getAttributes(), fixOrder.getAttributes().getDestination());
        replacement.getAttributes().remove(OrderRoutedEntity.KEY);
        replacement.getAttributes().remove(OrderRoutedEntityType.KEY);
        replacement.getAttributes().setDestination(fixOrder.getAttributes().getDestination());
        replacement.setPending(true);
        // fixOrder records the replacement's key and a replace-pending mark, tying the pair
        // together before the replace request goes out.
        fixOrder.setReplacementKey(replacement.getKey());
        fixOrder.getAttributes().setReplacePending(true);
        replacement.setReplace(true);
        this.sendOrderUpdate(fixOrder, replacement, callback, true);
    }

    /**
     * In mode 0, with destinations disabled, the callback succeeds at once and the directory is
     * not asked. OMS users without auto routing get destinations through ManualRouteCallback.
     * Every other case, and every call in other modes, goes through DirectRouteCallback.
     */
    public void routeOrder(final FixOrder fixOrder, final RoutingCallback callback)
    {
        final int flow = BlotterFlags.mode;
        boolean enabled = getSession().getPermissions().isDestinationsEnabled();
        TradingClient session;
        select: {
            if (flow == 0) {
                if (!enabled) {
                    callback.onSuccess();
                    return;
                }
                session = getSession();
                if (flow != 0) {
                    break select;
                }
                enabled = session.getPermissions().isOmsUser();
            }
            if (enabled) {
                session = getSession();
                if (flow == 0) {
                    if (!session.getPermissions().isAutoRouting()) {
                        getSession().getDestinationService().getDirectory().requestDestinations(new ManualRouteCallback(this, fixOrder, callback));
                        return;
                    }
                    session = getSession();
                }
            }
            else {
                session = getSession();
            }
        }
        session.getDestinationService().getDirectory().requestDestinations(new DirectRouteCallback(this, fixOrder, callback));
    }

    /**
     * Offers the contract's destinations for a choice. Only one path avoids onError: a callback
     * that can route plus a non-empty list schedules a DestinationChooser. A null list, an empty
     * list or a callback that can't route all report an error.
     */
    private void resolveDestinations(final FixOrder order, final DestinationModel destinations, final RoutingCallback routingCallback)
    {
        final int flow = BlotterFlags.mode;
        RoutingCallback callback = routingCallback;
        if (flow == 0) {
            if (callback.canRoute()) {
                final List choices = destinations.getDestinations(order.getContract());
                List checked = choices;
                choose: {
                    if (flow == 0) {
                        if (checked == null) {
                            routingCallback.onError();
                            break choose;
                        }
                        checked = choices;
                    }
                    if (checked.size() > 0) {
                        // invokeLater returns at once, so the choice is made on the Swing event
                        // dispatch thread after this method has returned.
                        SwingUtilities.invokeLater(new DestinationChooser(this, order, destinations, choices, routingCallback));
                        if (flow != 0) {
                            routingCallback.onError();
                        }
                    }
                    else {
                        routingCallback.onError();
                    }
                }
                if (flow == 0) {
                    return;
                }
            }
            callback = routingCallback;
        }
        callback.onError();
    }

    /**
     * Offers a route built from list with desk and workgroup types disabled, and reads the route
     * chosen in a confirmed dialog. In mode 0 the picked destination's name is written to the
     * order and true is returned. An unconfirmed dialog, no selection or an empty name return
     * false and leave the order unchanged.
     */
    public boolean selectDestination(final FixOrder order, final DestinationModel destinations, final List list)
    {
        final int flow = BlotterFlags.mode;
        final DestinationRoute offered = destinations.createRoute(list);
        DestinationRouting.setTypeEnabled(offered, DestinationType.DESK, false);
        DestinationRouting.setTypeEnabled(offered, DestinationType.WORKGROUP, false);
        final DestinationDialog dialog = DestinationDialog.create(Log.getMainFrame(), TagLabels.SS.getText());
        dialog.init(null, offered);
        dialog.pack();
        // An unconfirmed dialog yields no route, which is handled like an empty selection.
        final DestinationRoute selected = dialog.isConfirmed() ? dialog.getSelectedRoute() : null;
        String name;
        pick: {
            DestinationRoute route = selected;
            if (flow == 0) {
                if (route == null) {
                    name = null;
                    break pick;
                }
                route = selected;
            }
            Destination destination = route.getSelected();
            if (flow == 0) {
                if (destination == null) {
                    name = null;
                }
                else {
                    destination = selected.getSelected();
                    name = destination.getName();
                }
            }
            else {
                name = destination.getName();
            }
        }
        boolean answer = Log.isEmpty(name);
        if (flow == 0) {
            if (answer) {
                return false;
            }
            order.getAttributes().setDestination(name);
            answer = true;
        }
        return answer;
    }

    /**
     * Looks up the routed entity's directory entry now, which can be null, and hands the name,
     * entry and type to a DestinationCheckRunner run later through Log.runLater.
     */
    private void checkDestination(final FixOrder fixOrder)
    {
        final String routedEntity = fixOrder.getAttributes().getRoutedEntity();
        final DestinationType entityType = OrderRoutedEntityType.toDestinationType(fixOrder.getAttributes().getRoutedEntityType());
        final Destination destination = getSession().getDestinationService().getDirectory().find(routedEntity, entityType);
        Log.runLater(new DestinationCheckRunner(this, routedEntity, destination, entityType));
    }

    /**
     * Replace requests go through sendReplace with a RoutedOrderCallback and, in mode 0, stop
     * there. New orders get an OrderUpdateListener and are added to the order book under their
     * contract; only then are they sent.
     */
    private void sendOrderUpdate(final FixOrder fixOrder, final FixOrder replacement, final OrderCallback callback, final boolean replace)
    {
        if (replace) {
            getSession().getOrderSender().sendReplace(replacement, new RoutedOrderCallback(this, fixOrder, replacement, callback, replace));
            if (BlotterFlags.mode == 0) {
                return;
            }
        }
        // Set up before send, so the order is already listened to and booked when it goes out.
        replacement.addListener(new OrderUpdateListener(this, replacement, fixOrder, callback, replace));
        getSession().getOrderBook().addOrder(replacement, replacement.getContract());
        getSession().getOrderSender().send(replacement);
    }

    /**
     * First copies account, strategy and, unless replacing, the order id from the replacement into
     * the order's attributes. In mode 0 a plain new order then has the order copied into the
     * replacement, and the replacement is queued on a DestinationRouteRunner. A replace instead
     * gives the order a fresh TrailingKey. In both cases the callback completes before the runner
     * is queued.
     */
    private void finishReplace(final FixOrder order, final FixOrder replacement, final OrderCallback callback, final boolean replacing)
    {
        final int flow = BlotterFlags.mode;
        populateAttributes(order.getAttributes(), replacement, replacing);
        boolean replace = replacing;
        if (flow == 0) {
            if (!replace) {
                replacement.copyFrom(order);
            }
            replace = replacing;
        }
        if (flow == 0) {
            if (replace) {
                order.setTrailingKey(new TrailingKey());
            }
            callback.onComplete();
            replace = replacing;
        }
        if (!replace) {
            Log.runLater(new DestinationRouteRunner(this, replacement));
        }
    }

    /**
     * Passing replace=false means the creator gets the order id and loses any OMS container and
     * acked marks.
     */
    public static void populateOrder(final OrderCreator orderCreator, final FixOrder fixOrder)
    {
        orderCreator.setOrder(fixOrder);
        orderCreator.setDetails(fixOrder.getDetails());
        populateAttributes(orderCreator.getAttributes(), fixOrder, false);
    }

    /**
     * Account and strategy are always copied. Only when replace is false is the order id copied
     * and the OMS container and acked marks removed, so a replace keeps them.
     */
    public static void populateAttributes(final Attributes attributes, final FixOrder fixOrder, final boolean replace)
    {
        if (!replace) {
            attributes.setOrderId(fixOrder.getOrderId());
            attributes.remove(OmsContainer.KEY);
            attributes.remove(Acked.KEY);
        }
        attributes.setAccount(fixOrder.getAttributes().getAccount());
        attributes.setStrategy(fixOrder.getAttributes().getStrategy());
    }

    /**
     * In mode 0 only OMS contracts can require routing. It also needs routing not to be bypassed
     * for the user and the contract settings to require it, with routing mode 0 or 1. Example: an
     * OMS contract with required routing and mode 2 returns false.
     */
    public static boolean requiresRouting(final FixOrder fixOrder)
    {
        final int flow = BlotterFlags.mode;
        int result = fixOrder.getContract().isOms() ? 1 : 0;
        if (flow == 0) {
            if (result != 0) {
                result = getSession().getPermissions().isRoutingBypassed() ? 1 : 0;
                if (flow != 0) {
                    return result != 0;
                }
                if (result == 0) {
                    result = fixOrder.getContract().getSettings().isRoutingRequired() ? 1 : 0;
                    if (flow != 0) {
                        return result != 0;
                    }
                    if (result != 0) {
                        final int routingMode = fixOrder.getContract().getSettings().getRoutingMode();
                        if (flow != 0) {
                            return routingMode != 0;
                        }
                        if (routingMode == 0) {
                            return true;
                        }
                        if (flow != 0) {
                            return routingMode != 0;
                        }
                        if (routingMode == 1) {
                            return true;
                        }
                    }
                }
            }
            result = 0;
        }
        return result != 0;
    }

    // Accessors used by the callback classes of this package.
    static void accessConfirmSubmit(final BlotterController controller, final FixOrder order, final DestinationModel destinations)
    {
        controller.confirmSubmitIfRoutable(order, destinations);
    }

    static TradingClient accessSession()
    {
        return getSession();
    }

    static void accessCheckDestination(final BlotterController controller, final FixOrder order)
    {
        controller.checkDestination(order);
    }

    static void accessConfirmModify(final BlotterController controller, final FixOrder order, final OrderRejection rejection, final DestinationModel destinations)
    {
        controller.confirmModify(order, rejection, destinations);
    }

    static void accessHandleFill(final BlotterController controller, final FixOrder order, final OrderRejection rejection)
    {
        controller.handleFill(order, rejection);
    }

    static void accessConfirmCancel(final BlotterController controller, final FixOrder order, final OrderRejection rejection, final DestinationModel destinations)
    {
        controller.confirmCancel(order, rejection, destinations);
    }

    static void accessSendOrderUpdate(final BlotterController controller, final FixOrder order, final FixOrder replacement, final OrderCallback callback, final boolean replace)
    {
        controller.sendOrderUpdate(order, replacement, callback, replace);
    }

    static void accessResolveDestinations(final BlotterController controller, final FixOrder order, final DestinationModel destinations, final RoutingCallback callback)
    {
        controller.resolveDestinations(order, destinations, callback);
    }

    static void accessFinishReplace(final BlotterController controller, final FixOrder order, final FixOrder replacement, final OrderCallback callback, final boolean replace)
    {
        controller.finishReplace(order, replacement, callback, replace);
    }

    /**
     * Ties a tickets panel to the blotter controller: the action hands the selected tickets to the
     * controller, which asks for their confirmation.
     */
    static class SubmitSelectedTicketsAction {

      final BlotterController controller;
      final TicketsPanel panel;

      SubmitSelectedTicketsAction(BlotterController controller, TicketsPanel panel) {
        this.controller = controller;
        this.panel = panel;
      }

      /**
       * Each selected row with an order is submitted on its own, so every order shows the blotter
       * window and sends its own destination request; rows without an order are skipped.
       */
      static void performAction(SubmitSelectedTicketsAction target) {
        TableRow[] rows = target.panel.getCustomTable().getSelectedRowObjects();
        for (int i = 0; i < rows.length; i++) {
          FixOrder order = rows[i].getOrder();
          if (order != null) {
            target.controller.submitOrder(order);
          }
        }
      }
    }
}
