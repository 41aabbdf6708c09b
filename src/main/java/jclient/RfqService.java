package jclient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import elrelin.SecurityResponse;

import jfix.FixMessage;
import jfix.PositionType2;

import jutils.Log;
import jutils.MessageCallback;

import trader.action.rfq.RfqSupport;

/**
 * Requests for quotes of bonds, sent to the server as quote requests (35=R, id in 131, the
 * security in 48 with its id source in 22). The server answers with a quote (35=S, same 131):
 * <ul>
 * <li>for a security request, the bonds comparable to it in 6601, one row per bond, rows split by
 * ',' and fields by ';' (conid, symbol, CUSIP, coupon, maturity, issuer, bid price, yield and
 * spread, ask price, yield and spread, offer date, quote time, trade type, desk code, desk
 * name);</li>
 * <li>for an order's request (side in 54, quantity in 38), its bid and offer (132, 133) with their
 * sizes (134, 135).</li>
 * </ul>
 */
public class RfqService extends MessageCallback<FixMessage> {
    static final int BONDS_TAG = 6601;

    private final TradingClient client;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Object> pending = new ConcurrentHashMap<Integer, Object>();
    private final Map<Integer, Object> subjects = new ConcurrentHashMap<Integer, Object>();

    public RfqService(TradingClient client) {
        this.client = client;
        client.addCallback(this);
    }

    /** Asks for the quotes of the bonds comparable to the security; the callback gets them. */
    public void submit(SecurityId security, RequestCallback callback) {
        FixMessage m = newRequest(callback, security);
        m.set(48, security.getId());
        if (security.getSource() != null) {
            m.set(22, String.valueOf(security.getSource().getCode()));
        }
        send(m);
    }

    /** Asks for a quote of the order's contract, at the handler's side and quantity. */
    public void request(RfqSupport handler, OrderContext order) {
        FixMessage m = newRequest(handler, order);
        m.set(55, order.getSymbol());
        m.set(48, order.getCusip());
        m.set(22, "1");
        m.set(54, String.valueOf(handler.getSide().getCode()));
        m.set(38, handler.getQuantity());
        send(m);
    }

    private FixMessage newRequest(Object receiver, Object subject) {
        int id = nextId.getAndIncrement();
        pending.put(Integer.valueOf(id), receiver);
        subjects.put(Integer.valueOf(id), subject);
        FixMessage m = new FixMessage('R');
        m.set(131, id);
        return m;
    }

    private void send(FixMessage m) {
        if (!client.send(m)) {
            Log.info("RFQ not sent (no connection): " + m.get(48));
            pending.remove(Integer.valueOf(m.getInt(131)));
            subjects.remove(Integer.valueOf(m.getInt(131)));
        }
    }

    @Override
    public void onResult(FixMessage message) {
        if (message.getType() != 'S' || !message.has(131)) {
            return;
        }
        Integer id = Integer.valueOf(message.getInt(131));
        Object receiver = pending.remove(id);
        Object subject = subjects.remove(id);
        if (receiver instanceof RequestCallback) {
            ((RequestCallback) receiver).process(toResponse(message.get(BONDS_TAG)), client,
                new ClientSession(id.intValue(), System.currentTimeMillis()));
        } else if (receiver instanceof RfqSupport) {
            RfqSupport handler = (RfqSupport) receiver;
            OrderContext order = (OrderContext) subject;
            boolean buy = handler.getSide().getCode() == '1';
            double price = message.getDouble(buy ? 133 : 132);
            int size = message.getInt(buy ? 135 : 134);
            handler.onQuote(order, new RfqQuote(id.intValue(), price, size), id.intValue(), true);
        }
    }

    /** The bonds of an answer, each with its quote. */
    private SecurityResponse toResponse(String rows) {
        SecurityResponse response = new SecurityResponse();
        if (rows == null || rows.length() == 0) {
            return response;
        }
        String replyTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
        String[] all = rows.split(",");
        for (int i = 0; i < all.length; i++) {
            String[] f = all[i].split(";", -1);
            if (f.length < 17) {
                continue;
            }
            OrderContext bond = client.getContractCache().forContract(
                new OrderContext(Integer.parseInt(f[0]), f[1], PositionType2.BOND, "", "USD"));
            BondSecurity security = bond.getSecurity();
            security.setCusip(f[2]);
            security.setTerms(f[3], f[4], f[5]);
            security.setTradeType(f[14].length() == 0 ? null : f[14]);
            security.setDealer("", "", f[15], f[16]);
            bond.setDescription(f[5] + " " + f[3] + " " + f[4]);
            bond.getBid().set(f[6], f[7], f[8]);
            bond.getAsk().set(f[9], f[10], f[11]);
            QuoteInfo quote = bond.getQuoteInfo();
            quote.setOfferDate(f[12]);
            quote.setDateTime(f[13]);
            if (f[6].length() > 0) {
                quote.setSell(Double.parseDouble(f[6]), f[7]);
            }
            if (f[9].length() > 0) {
                quote.setBuy(Double.parseDouble(f[9]), f[10]);
            }
            quote.setConfirmed(f[9].length() > 0, f[6].length() > 0);
            bond.setReplyTime(replyTime);
            response.addOrder(bond);
        }
        return response;
    }
}
