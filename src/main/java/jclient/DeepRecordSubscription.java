package jclient;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import feature.permission.PermissionHolder;
import iserver.ServerOptions;
import lannovio.BookEntry;
import lannovio.BookUpdate;
import lannovio.OrderBook;
import lannovio.ShortRowContainer;
import jccp.DeepData;
import jccp.MarketDataType;
import jccp.MarketOrder;
import jccp.OrderPrice;
import jclient.record.RecordWriter;
import jmarketrules.MarketRules;
import jutils.thread.DelayedTask;
import jutils.IdentitySet;
import jutils.Log;
import jutils.OrderCursor;
import trader.olympiad.OlympiadMode;

/**
 * <h3>Description:</h3>
 * Holds the market depth book of a single contract and manages its depth subscription.
 *
 */
public class DeepRecordSubscription extends SubscriptionBase {
    public static final int MAX_DEPTH_LEVELS = 100;

    public static final int SIDE_SELL = 0;
    public static final int SIDE_BUY = 1;

    public static final Integer CODE_UNSUBSCRIBE = new Integer(10);
    public static final Integer CODE_REFUSED = new Integer(11);
    public static final Integer CODE_SUBSCRIBE = new Integer(12);
    public static final Integer CODE_DATA = new Integer(13);

    private static final long SUBSCRIBE_DELAY_MS = 3000L;
    private static final long RETRY_DELAY_MS = 100L;

    private final OrderContext contract;
    private final boolean island;
    private final OrderBook displayBook;
    private final OrderBook userBook;
    private final OrderBook marketBook;
    private final boolean userBookEnabled;
    private final Vector removedEntries;
    private MarketRules marketRules;
    private double tickSize;
    private boolean marketRulesLoaded;
    private boolean subscribed;
    private boolean recordPending;
    private final Set permissions = new IdentitySet();
    private long lastSubscribeTime;
    private final DelayedTask subscribeTimer = new DelayedTask("SubscribeDelayBomb", SUBSCRIBE_DELAY_MS, new DelayBombTask(this));
    private final Runnable subscribeTask = new SubscribeTask(this);
    private final Runnable unsubscribeTask = new UnsubscribeTask(this);
    private final boolean logEnabled;
    private final String logFileSuffix;
    private final boolean recordEnabled;

    public OrderBook getBook() {
        return displayBook;
    }

    public double getTickSize() {
        return tickSize;
    }

    public boolean isIsland() {
        return island;
    }

    /** Island books carry the market maker of each entry. */
    public boolean hasMarketMakers() {
        return island;
    }

    public int permissionCount() {
        return getPermissionCount();
    }

    /** Stops telling the listener (an observer of this book) of its changes. */
    public void removeListener(Object listener) {
        if (listener instanceof java.util.Observer) {
            deleteObserver((java.util.Observer) listener);
        }
    }

    public MarketRules getMarketRules() {
        return marketRules;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isUserBookEnabled() {
        return userBookEnabled;
    }

    public Vector getRemovedEntries() {
        return removedEntries;
    }

    public boolean isRecordPending() {
        return recordPending;
    }

    public OrderContext getContract() {
        return contract;
    }

    public void markSubscribed() {
        subscribed = true;
    }

    public void markUnsubscribed() {
        subscribed = false;
    }

    public void setRecordPending(boolean recordPending) {
        this.recordPending = recordPending;
    }

    private TradingClient getSubscriptionManager() {
        return TradingClient.getInstance();
    }

    public DeepRecordSubscription(OrderContext contract) {
        this.contract = contract;
        removedEntries = new Vector();

        island = contract.getExchange().equals("ISLAND") || this.contract.hasIslandBook();

        userBookEnabled = this.contract.getOlympiadConfig().getMode() != OlympiadMode.NONE;

        String bookName = this.contract.getBookName(false);
        this.userBook = new OrderBook(bookName);
        this.marketBook = userBookEnabled ? new OrderBook(bookName) : null;
        this.displayBook = userBookEnabled ? new OrderBook(bookName) : userBook;

        this.logEnabled = getSubscriptionManager().getSettings().isDeepLoggingEnabled();
        this.logFileSuffix = ("." + (this.contract.hasDescriptor() ? this.contract.getDescriptor().getId().toString() : ("" + this.contract.getConid())) + "_" + this.contract.getExchange() + ".log").replace('/', '-');
        this.recordEnabled = !ServerOptions.getInstance().isApiDisabled();
    }

    public void cleanRecord() {
        boolean enabled = App.enabled;
        Log.info("DeepRecord.clean called for " + contract.getConid() + " on " + contract.getExchange());
        boolean reload = displayBook.needsReload();
        if (!enabled) {
            reload = !reload;
        }
        this.marketRulesLoaded = reload;
        displayBook.clear();
        userBook.clear();
        DeepRecordSubscription linked = this;
        if (!enabled) {
            if (marketBook != null) {
                marketBook.clear();
            }
            removedEntries.removeAllElements();
            linked = contract.getLinkedDeepRecord();
        }
        if (!enabled) {
            if (linked == null) {
                return;
            }
            linked = contract.getLinkedDeepRecord();
        }
        if (!enabled) {
            if (linked == this) {
                return;
            }
            linked = contract.getLinkedDeepRecord();
        }
        linked.cleanRecord();
    }

    public void scheduleSubscribe() {
        getSubscriptionManager().runLater(subscribeTask);
    }

    private void checkSubscription() {
        boolean enabled = App.enabled;
        long lastTime = this.lastSubscribeTime;
        int state = lastTime < 0L ? -1 : lastTime == 0L ? 0 : 1;
        if (!enabled) {
            if (state != 0) {
                long delayMs = SUBSCRIBE_DELAY_MS - (System.currentTimeMillis() - this.lastSubscribeTime);
                if (delayMs > 0) {
                    Log.info("checkSubscription() call for contract " + contract.getConid() + ", " + contract.getExchange() + ", " + contract
                            .getSymbol() + " delayed for " + delayMs + " milliseconds");
                    if (!subscribeTimer.isScheduled()) {
                        subscribeTimer.schedule(true, delayMs + RETRY_DELAY_MS);
                    }
                    return;
                }
            }
            state = subscribed ? 1 : 0;
        }
        try {
            if (!enabled) {
                if (state == 0) {
                    state = getPermissionCount();
                    if (state > 0) {
                        boolean canSubscribe = getSubscriptionManager().canSubscribeDepth();
                        if (!canSubscribe) {
                            Log.warn("Warning: can't subscribe to more mkt depth");
                            fireEvent(CODE_REFUSED);
                            return;
                        }
                        // marked before the request goes out: the server's first rows may come back at once
                        markSubscribed();
                        sendRecordOrder('1');
                        if (!subscribed) {
                            return;
                        }
                        getSubscriptionManager().onDepthSubscribed(contract.getConid(), contract.getExchange());
                        return;
                    }
                }
                state = subscribed ? 1 : 0;
                if (state == 0) {
                    return;
                }
                state = getPermissionCount();
            }
            if (state != 0) {
                return;
            }
            sendRecordOrder('2');
            subscribed = false;
            cleanRecord();
            getSubscriptionManager().onDepthUnsubscribed(contract.getConid(), contract.getExchange());
            lastSubscribeTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.error("Error", e);
        }
    }

    public void scheduleUnsubscribe() {
        getSubscriptionManager().runLater(unsubscribeTask);
    }

    private void retrySubscription() {
        boolean hasBook = App.enabled;
        try {
            if (!hasBook) {
                hasBook = subscribed;
                if (!hasBook) {
                    return;
                }
                sendRecordOrder('2');
                lastSubscribeTime = System.currentTimeMillis();
            }
            unsubscribe();
        } catch (Exception e) {
            Log.error("Error", e);
        }
        checkSubscription();
    }

    public void addPermission(Permission p, Object obj) {
        super.addPermission(p);
        if (!App.enabled) {
            if (p instanceof PermissionHolder) {
                permissions.add((PermissionHolder) p);
            }

            fireEvent(CODE_SUBSCRIBE);
            scheduleSubscribe();
        }
    }

    @Override
    public void removePermission(Permission p) {
        boolean isHolder = p instanceof PermissionHolder;
        if (!App.enabled && isHolder) {
            permissions.remove(p);
        }

        super.removePermission(p);

        scheduleSubscribe();
    }

    public void unsubscribe() {
        if (!App.enabled) {
            if (!subscribed) {
                return;
            }
            cleanRecord();
            fireEvent(CODE_UNSUBSCRIBE);
            subscribed = false;
        }
        getSubscriptionManager().onDepthUnsubscribed(contract.getConid(), contract.getExchange());
        Log.info("No longer subscribed to depth for " + contract.getSymbol() + " on " + contract.getExchange());
    }

    public void sendRecordOrder(char sub) {
        boolean enabled = App.enabled;
        RecordRequest msg = new RecordRequest(contract, MarketDataType.DEEP,
                island ? (contract.hasIslandBook() ? contract.getExchange() : "ISLAND") : contract.getExchange(),
                contract.getConid(), contract.getSecType(), contract.getDescriptor(), contract.getPrimaryExchange(),
                contract.getCurrency(), contract.getLocalSymbol(), false);
        RequestBatch batch = new RequestBatch();
        batch.add(msg);
        // the rows the server sends for this request come to this book
        getSubscriptionManager().getMarketDataManager().onDepthRequest(this, msg.getExchange(), sub == '1');

        if (!enabled) {
            if (sub != '1') {
                getSubscriptionManager().getMarketDataService().unsubscribe(batch);
                return;
            }

            getSubscriptionManager().getMarketDataService().subscribe(batch);
        }

        if (!enabled) {
            return;
        }

        getSubscriptionManager().getMarketDataService().unsubscribe(batch);
    }

    public boolean hasPermissions() {
        int size = permissions.size();
        if (!App.enabled) {
            size = size > 0 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    public int isRecorded() {
        int recorded = getPermissionCount();
        if (!App.enabled) {
            recorded = recorded > 0 ? 1 : 0;
        }
        return recorded;
    }

    private String getLogPath() {
        return contract.getRecordPrefix(MarketDataType.DEEP) + logFileSuffix;
    }

    private String getApiLogPath() {
        return contract.getRecordPrefix(MarketDataType.DEEP) + ".api." + logFileSuffix;
    }

    /** Depth data made on this side (a simulator's), taken as if the server sent it. */
    public void update(DeepData msg) {
        onDeepData(msg);
    }

    public void onDeepData(DeepData msg) {
        boolean enabled = App.enabled;
        int hasRecord = subscribed ? 1 : 0;
        if (!enabled) {
            if (hasRecord == 0) {
                Log.info("Received deep data for unsubscribed contract " + contract.getConid() + ", " + contract.getExchange() + ", " + contract
                        .getSymbol());
                return;
            }
            updateMarketRules();
            hasRecord = marketRulesLoaded ? 1 : 0;
        }

        if (!enabled) {
            if (hasRecord == 0) {
                return;
            }

            setRecordPending(false);

            removedEntries.removeAllElements();
            hasRecord = logEnabled ? 1 : 0;
        }

        if (!enabled) {
            if (hasRecord != 0) {
                RecordWriter.write(msg, '0', getLogPath());
            }

            hasRecord = RecordWriter.isValid(msg) ? 1 : 0;
        }

        if (!enabled) {
            if (hasRecord == 0) {
                scheduleUnsubscribe();
                return;
            }

            hasRecord = 0;
        }

        // track which sides of the book were touched by this message
        int hasBid = hasRecord;
        char hasAsk = '\0';
        Iterator orderIterator = msg.getOrders().iterator();
        DeepRecordSubscription target;
        int nonApi;
        while (true) {
            scan: {
                int value;
                sides: {
                    if (orderIterator.hasNext()) {
                        MarketOrder order = (MarketOrder) orderIterator.next();
                        char currentSide = order.getSide();
                        value = hasBid;
                        if (enabled) {
                            break sides;
                        }
                        hasBid = value != 0 || currentSide == '1' ? 1 : 0;
                        hasAsk = hasAsk != '\0' || currentSide == '2' ? '\u0001' : '\0';

                        if (!applyOrderUpdate(order)) {
                            scheduleUnsubscribe();
                            return;
                        }
                        continue;
                    }
                    target = this;
                    if (enabled) {
                        break scan;
                    }
                    value = userBookEnabled ? 1 : 0;
                }
                merge: {
                    if (value != 0) {
                        int result = hasBid;
                        if (!enabled) {
                            if (result != 0 && !requestBookSubscription('1')) {
                                scheduleUnsubscribe();
                                return;
                            }
                            result = hasAsk;
                            if (result == 0) {
                                break merge;
                            }
                            result = requestBookSubscription('2') ? 1 : 0;
                        }
                        if (result == 0) {
                            scheduleUnsubscribe();
                            return;
                        }
                    }
                }
                target = this;
            }
            nonApi = msg.isNonApi() ? 1 : 0;
            break;
        }
        target.fireEvent(nonApi != 0 ? DeepRecordObservable.Scope.NON_API : DeepRecordObservable.Scope.ALL, CODE_DATA);
    }

    private void updateMarketRules() {
        boolean enabled = App.enabled;
        if (!enabled) {
            if (marketRulesLoaded) {
                return;
            }

            this.marketRules = contract.getMarketRules();

        }

        if (!enabled) {
            if (marketRules == null) {
                Log.info("Error: Cannot update market data for conid " + contract.getConid() + " Because there is no market rule");
                return;
            }

            tickSize = marketRules.getPriceIncrement().getMinTick();
        }

        marketRulesLoaded = true;
    }

    private boolean applyOrderUpdate(MarketOrder order) {
        boolean enabled = App.enabled;

        int priceLevel = order.getPosition();
        if (!enabled) {
            priceLevel = priceLevel == -1 ? 1 : 0;
        }

        int isPriceLevel = priceLevel;
        char side = order.getSide();

        OrderCursor insData = new OrderCursor(order.getOperation());
        BookUpdate bookUpdate = null;
        int check = isPriceLevel;
        apply: {
            if (!enabled) {
                if (check != 0) {
                    // orders with position -1 belong to the user book
                    int bookSide = userBookEnabled ? 1 : 0;
                    ignore: {
                        if (!enabled) {
                            if (bookSide == 0) {
                                break ignore;
                            }
                            bookSide = side;
                        }
                        ShortRowContainer book = bookSide == 50 ? marketBook.getAsks() : marketBook.getBids();
                        adjustOrder(order, insData, book);
                        if (!enabled) {
                            if (!applyOrder(order, insData.getValue(), book, null, false)) {
                                return false;
                            }
                            book.purgeUserEntries();
                        }
                        if (!enabled) {
                            break apply;
                        }
                    }
                    Log.warn("Ignore user order because user book is disabled");
                    if (!enabled) {
                        break apply;
                    }
                }
                check = side;
            }

            ShortRowContainer book = check == 50 ? userBook.getAsks() : userBook.getBids();
            boolean mergeSuccess = tryMatchOrder(order, insData, book);
            if (enabled) {
                return mergeSuccess;
            }

            if (mergeSuccess) {
                return true;
            }

            bookUpdate = new BookUpdate(order);

            if (!enabled) {
                if (!applyOrder(order, insData.getValue(), book, bookUpdate, userBookEnabled)) {
                    return false;
                }
            }

            updateOrderEntry(order, insData.getValue(), book);
        }

        boolean result = recordEnabled;
        if (!enabled) {
            if (result) {
                result = userBookEnabled;
                if (!result && bookUpdate != null) {
                    removedEntries.add(bookUpdate);
                }
            }
            result = true;
        }

        return result;
    }

    private boolean requestBookSubscription(char sub) {
        ShortRowContainer userOrders;
        ShortRowContainer displayOrders;
        ShortRowContainer serverOrders;
        if (sub == '2') {
            userOrders = userBook.getAsks();
            displayOrders = marketBook.getAsks();
            serverOrders = displayBook.getAsks();
            if (App.enabled) {
                userOrders = userBook.getBids();
                displayOrders = marketBook.getBids();
                serverOrders = displayBook.getBids();
            }
        } else {
            userOrders = userBook.getBids();
            displayOrders = marketBook.getBids();
            serverOrders = displayBook.getBids();
        }

        try {
            mergeBooks(userOrders, displayOrders, serverOrders, sub, removedEntries);
            return true;
        } catch (Exception e) {
            Log.warn(e.getMessage());
            return false;
        }
    }

    private boolean tryMatchOrder(MarketOrder ncOrder, OrderCursor insData, ShortRowContainer book) {
        boolean enabled = App.enabled;
        int value = insData.getValue();
        int updateOp = 1;
        inspect: {
            if (!enabled) {
                if (value != 0) {
                    value = insData.getValue();
                    if (value != updateOp) {
                        value = insData.getValue();
                        break inspect;
                    }
                }
                value = ncOrder.getPosition();
                if (value == 0) {
                    if (ncOrder.getPrice() == null) {
                        value = insData.getValue();
                        break inspect;
                    }
                    value = ncOrder.getPrice().getValue();
                    if (value < 0) {
                        value = ncOrder.getSize().getValue();
                        if (value == 0) {
                            // placeholder insert at the top: remember it and skip the order
                            book.setActive(true);
                            value = insData.getValue();
                            return value == 0;
                        }
                        value = insData.getValue();
                    } else {
                        value = insData.getValue();
                    }
                } else {
                    value = insData.getValue();
                }
            }
        }
        if (enabled) {
            return (value & 1) != 0;
        }

        if (value == updateOp) {
            if (ncOrder.getPosition() == 0) {
                if (book.getActive()) {
                    insData.setValue(0);
                    book.setActive(false);
                }
            }
        }

        return false;
    }

    private void updateOrderEntry(MarketOrder ncOrder, int insType, ShortRowContainer book) {
        boolean enabled = App.enabled;
        int value = insType;
        if (!enabled) {
            if (value != 0 && value != 1) {
                return;
            }
            value = ncOrder.getPosition();
        }
        if (value != 0) {
            return;
        }

        OrderPrice price = ncOrder.getPrice();
        if (!enabled) {
            if (price == null) {
                return;
            }
            price = ncOrder.getPrice();
        }

        int check = price.getValue();
        if (!enabled) {
            if (check >= 0) {
                return;
            }
            check = ncOrder.getSize().getValue();
        }

        if (!enabled) {
            if (check != 0) {
                return;
            }
            check = book.size();
        }

        if (!enabled) {
            if (check != 1) {
                return;
            }
            check = book.getAt(0).getSize();
        }

        if (!enabled) {
            if (check != 0) {
                return;
            }
            double topPrice = book.getAt(0).getPrice();
            check = topPrice > -1.0 ? 1 : topPrice == -1.0 ? 0 : -1;
        }

        if (check != 0) {
            return;
        }

        book.clear();
        book.setActive(true);
    }

    private int findInsertIndex(MarketOrder ncOrder, ShortRowContainer book) {
        boolean enabled = App.enabled;
        int orderSide = ncOrder.getOrderSide();
        if (!enabled) {
            orderSide = orderSide == 49 ? 1 : -1;
        }
        double orderPrice = ncOrder.getPrice().toPrice(tickSize);

        for (int row = 0; row < book.size(); row++) {
            BookEntry entry = book.getAt(row);
            int priceDiff = contract.getPriceComparator().compare(orderPrice, entry.getPrice());

            if (enabled) {
                return island ? 1 : 0;
            }

            boolean mmMatch = !island || Log.equal(ncOrder.getMarketMaker(), entry.getMarketMaker());

            if (ncOrder.getOperation() == 0) {
                if (priceDiff == 0) {
                    if (mmMatch) {
                        return row;
                    }
                } else {
                    if (orderSide * orderPrice > orderSide * entry.getPrice()) {
                        return row;
                    }
                }
            } else {
                if (priceDiff == 0 && mmMatch) {
                    return row;
                }
            }
        }

        return book.size();
    }

    private void adjustOrder(MarketOrder ncOrder, OrderCursor insData, ShortRowContainer book) {
        boolean enabled = App.enabled;
        int isValid = 1;
        int op = insData.getValue();
        int result;

        done: {
            notDelete: {
                if (!enabled) {
                    if (op != 2) {
                        result = insData.getValue();
                        if (result != 3) {
                            break notDelete;
                        }
                    }
                    op = findInsertIndex(ncOrder, book);
                }

                int newPos = op;
                BookEntry oldEntry = book.getAt(newPos);
                if (!enabled) {
                    if (oldEntry != null && oldEntry.getSize() > ncOrder.getSize().getValue()) {
                        ncOrder.update(1, newPos, oldEntry.getSize() - ncOrder.getSize().getValue(),
                                oldEntry.getPrice(), tickSize);
                        isValid = 0;
                    }
                    result = isValid;
                    break done;
                }
                isValid = oldEntry.getSize();
            }

            result = insData.getValue();
            if (!enabled) {
                if (result == 0) {
                    if (ncOrder.getPrice() == null) {
                        result = isValid;
                        break done;
                    }

                    BookEntry oldEntry = book.findEntry(ncOrder.getPrice().toPrice(tickSize),
                            island ? ncOrder.getMarketMaker() : null, contract);
                    if (oldEntry != null) {
                        int currPos = findInsertIndex(ncOrder, book);
                        if (currPos != ncOrder.getPosition()) {
                            ncOrder.update(1, currPos, oldEntry.getSize() + ncOrder.getSize().getValue(),
                                    oldEntry.getPrice(), tickSize);
                            isValid = 0;
                        }
                    }
                }
                result = isValid;
            }
        }

        if (result != 0) {
            ncOrder.setPosition(findInsertIndex(ncOrder, book));
            if (!enabled) {
                return;
            }
        }

        insData.setValue(ncOrder.getOperation());
    }

    private boolean applyOrder(MarketOrder ncOrder, int insType, ShortRowContainer book, BookUpdate update, boolean tracking) {

        boolean enabled = App.enabled;
        int priceLevel = ncOrder.getPosition();
        if (!enabled) {
            if (insType != 2 && insType != 3) {
                BookEntry b = null;

                if (insType == 0) {
                    if (priceLevel < 0) {
                        return false;
                    }

                    b = new BookEntry(priceLevel, ncOrder.getMarketMaker());

                    OrderPrice size = ncOrder.getSize();
                    if (size != null) {
                        b.setSize(size.getValue());
                    }
                    OrderPrice price = ncOrder.getPrice();
                    if (price != null) {
                        b.setPrice(price.toPrice(tickSize));
                    }

                    book.insertAt(priceLevel, b);
                } else if (insType == 1) {
                    b = book.getAt(priceLevel);
                    if (b == null) {
                        return false;
                    }

                    if (tracking) {
                        b = new BookEntry(b.getOrderId(), b.getPrice(), b.getSize(), b.getMarketMaker());
                    }

                    // mode 0 means the value is a delta to the current one
                    OrderPrice size = ncOrder.getSize();
                    if (size != null) {
                        int value = size.getValue();
                        b.setSize(size.getMode() == 0 ? b.getSize() + value : value);
                    }

                    OrderPrice price = ncOrder.getPrice();
                    if (price != null) {
                        if (price.getMode() == 0) {
                            b.setPrice(b.getPrice() + price.toPrice(tickSize));
                        } else {
                            b.setPrice(price.toPrice(tickSize));
                        }
                    }

                    if (tracking) {
                        book.setAt(priceLevel, b);
                    }
                }

                if (update == null) {
                    return true;
                }

                update.setSize(b.getSize());
                update.setPrice(b.getPrice());
            } else {
                try {
                    book.removeAt(priceLevel);
                } catch (Exception e) {
                    return false;
                }
            }
        }

        return true;
    }

    private void mergeBooks(ShortRowContainer oldBook, ShortRowContainer newBook, ShortRowContainer displayBook, char insertSide, List updates) {
        boolean enabled = App.enabled;
        ShortRowContainer resultBook = new ShortRowContainer(oldBook);
        int count = newBook.size();

        if (!enabled) {
            if (count > 0) {
                mergeBooksWithTracker(newBook, resultBook, insertSide);
            }
            count = recordEnabled ? 1 : 0;
        }

        if (count != 0) {
            mergeIntoList(displayBook, resultBook, insertSide, updates);
        }

        displayBook.copyFrom(resultBook);
    }

    private void mergeBooksWithTracker(ShortRowContainer incomingBook, ShortRowContainer book, char insertSide) {
        BookTracker tracker = new BookTracker(this, book);

        mergeWithCallbacks(book, incomingBook, insertSide, tracker);
    }

    private void mergeIntoList(ShortRowContainer addedBook, ShortRowContainer finalBook, char insertSide, List updates) {

        boolean enabled = App.enabled;
        char side = insertSide;
        if (!enabled) {
            side = side == '1' ? '\u0001' : '\0';
        }

        char isBid = side;
        MergeCallback callback = new MergeCallbackImpl(this, isBid, updates);

        int currentIndex = 0;
        int addedIndex = 0;

        do {
            if (!enabled && addedIndex >= finalBook.size() && currentIndex >= addedBook.size()) {
                return;
            }

            BookEntry oldEntry = currentIndex < addedBook.size() ? addedBook.getAt(currentIndex) : null;
            BookEntry newEntry = addedIndex < finalBook.size() ? finalBook.getAt(addedIndex) : null;

            BookEntry entry = newEntry;
            if (!enabled) {
                if (newEntry == null) {
                    if (oldEntry == null) {
                        return;
                    }

                    callback.onRemove(oldEntry, currentIndex);
                    currentIndex++;
                    continue;
                }
                if (oldEntry == null) {
                    callback.onInsert(currentIndex, newEntry, addedIndex);
                    addedIndex++;
                    continue;
                }
                entry = oldEntry;
            }

            if (entry != null) {
                int diff = addedIndex;
                if (!enabled) {
                    if (addedIndex != currentIndex) {
                        Log.debug("API olympiad diff index mismatch current:" + currentIndex + " merge:" + addedIndex);
                    }

                    double oldPrice = oldEntry.getPrice();
                    double newPrice = newEntry.getPrice();
                    diff = oldPrice > newPrice ? 1 : oldPrice == newPrice ? 0 : -1;
                }

                changed: {
                    if (!enabled) {
                        if (diff != 0) {
                            callback.onUpdate(oldEntry, currentIndex, newEntry, addedIndex);
                            break changed;
                        }

                        diff = oldEntry.getSize();
                        if (diff != newEntry.getSize()) {
                            callback.onUpdate(oldEntry, currentIndex, newEntry, addedIndex);
                            break changed;
                        }

                        diff = Log.equal(oldEntry.getMarketMaker(), newEntry.getMarketMaker()) ? 1 : 0;
                    }

                    if (diff == 0) {
                        callback.onUpdate(oldEntry, currentIndex, newEntry, addedIndex);
                    }
                }

                currentIndex++;
                addedIndex++;
            }
        } while (!enabled);
    }

    private void mergeWithCallbacks(ShortRowContainer finalBook, ShortRowContainer addedBook, char insertSide, MergeCallback callback) {
        boolean enabled = App.enabled;
        int finalIndex = 0;
        int addedIndex = 0;

        int side = insertSide;
        if (!enabled) {
            side = side == 49 ? 1 : -1;
        }

        do {
            if (!enabled && addedIndex >= addedBook.size() && finalIndex >= finalBook.size()) {
                return;
            }

            BookEntry finalEntry = finalIndex < finalBook.size() ? finalBook.getAt(finalIndex) : null;
            BookEntry addedEntry = addedIndex < addedBook.size() ? addedBook.getAt(addedIndex) : null;

            BookEntry entry = addedEntry;
            if (!enabled) {
                if (addedEntry == null) {
                    if (finalEntry == null) {
                        return;
                    }

                    callback.onRemove(finalEntry, finalIndex);
                    finalIndex++;
                    continue;
                }
                if (finalEntry == null) {
                    callback.onInsert(finalIndex, addedEntry, addedIndex);
                    addedIndex++;
                    continue;
                }
                entry = finalEntry;
            }

            if (entry != null) {
                int priceDiff = contract.getPriceComparator().compare(addedEntry.getPrice(), finalEntry.getPrice());

                boolean mmMatch = island;
                if (!enabled) {
                    mmMatch = !island || Log.equal(addedEntry.getMarketMaker(), finalEntry.getMarketMaker());
                }

                int order = priceDiff;
                if (!enabled) {
                    if (order == 0) {
                        if (mmMatch) {
                            callback.onUpdate(finalEntry, finalIndex, addedEntry, addedIndex);
                            finalIndex++;
                            addedIndex++;
                            continue;
                        }

                        callback.onRemove(finalEntry, finalIndex);
                        finalIndex++;
                        continue;
                    }

                    double addedValue = side * addedEntry.getPrice();
                    double finalValue = side * finalEntry.getPrice();
                    order = addedValue > finalValue ? 1 : addedValue == finalValue ? 0 : -1;
                }

                if (order > 0) {
                    callback.onInsert(finalIndex, addedEntry, addedIndex);
                    finalIndex++;
                    addedIndex++;
                    if (!enabled) {
                        continue;
                    }
                }

                callback.onRemove(finalEntry, finalIndex);
                finalIndex++;
            }
        } while (!enabled);
    }

    // accessors for the helper tasks of this package
    static OrderContext contractOf(DeepRecordSubscription record) {
        return record.contract;
    }

    static void runCheckSubscription(DeepRecordSubscription record) {
        record.checkSubscription();
    }

    static void runRetrySubscription(DeepRecordSubscription record) {
        record.retrySubscription();
    }
}
