/*
 * Stand-in server: a plain replacement for the trading and market-data server the client logs in
 * to, which can't be had here. It listens on a port of this machine and speaks the client's own
 * wire format (see jconnection.MessageProcessor, jfix.FixMessage, jauthentication.Authenticator):
 *
 *   "8=1"       SOH "9=" len SOH body + 5-character check   authentication
 *   "8=FIX.4.1" SOH "9=" len SOH body + "10=" ccc SOH        FIX messages
 *
 * It accepts any user whose password is not empty, except the users its settings name as
 * refused; answers the logon with accounts derived from the user name; reports its data farms;
 * echoes bulletins; signs settings transfers and stores the settings file over HTTPS (when its
 * settings name a key store); takes uploads the client posts to its port; and reads console
 * commands (bulletin, farm, kick, hold, ticket, last, upload, quit). Other
 * parts add the replies their jobs need in handleFix.
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

public class StandInServer {
    static final char SOH = '\u0001';

    final int port;
    final Set<String> refused = new TreeSet<String>();
    final List<String[]> farms = new ArrayList<String[]>();
    final Map<String, Session> active = new ConcurrentHashMap<String, Session>();
    final Map<String, Long> lastLogin = new ConcurrentHashMap<String, Long>();
    final List<Session> sessions = new java.util.concurrent.CopyOnWriteArrayList<Session>();
    private ServerSocket serverSocket;
    final SettingsStore store;
    private int nextBulletinId = 1;

    final Properties props;
    /** Console "hold on": new orders are acknowledged and left working (tickets an OMS desk works with child orders). */
    volatile boolean holdOrders;
    /** The filled and cancelled orders of each user's session (their last reports), answered to a status query (35=H). */
    final Map<String, List<Map<Integer, String>>> doneOrders = new java.util.concurrent.ConcurrentHashMap<String, List<Map<Integer, String>>>();

    /** An alert a client saved (6040=72) and the server holds: its session, request id (320), name and conditions (symbol, price, ">=" or "<="). */
    record HeldAlert(Session session, String id, String name, List<String[]> conditions) {
    }

    /** The held alerts, each until a last price (console "last") reaches one of its conditions or its session ends. */
    final List<HeldAlert> alerts = new java.util.concurrent.CopyOnWriteArrayList<HeldAlert>();

    StandInServer(Properties p) {
        props = p;
        port = Integer.parseInt(p.getProperty("port", "4000").trim());
        for (String u : p.getProperty("refused.users", "").split(",")) {
            if (u.trim().length() > 0) {
                refused.add(u.trim().toLowerCase());
            }
        }
        store = p.getProperty("storage.keystore", "").trim().length() == 0 ? null : new SettingsStore(p);
        Quotes.load(p);
        for (String f : p.getProperty("farms", "usfarm:MARKET_DATA,ushmds:HISTORICAL_DATA").split(",")) {
            String[] nt = f.trim().split(":");
            if (nt.length == 2) {
                farms.add(new String[] { nt[0].trim(), nt[1].trim() });
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Properties p = new Properties();
        if (args.length > 0) {
            try (InputStream in = new FileInputStream(args[0])) {
                p.load(in);
            }
        }
        if (args.length > 1) {
            p.setProperty("port", args[1]);
        }
        StandInServer server = new StandInServer(p);
        server.start();
        server.readConsole(System.in);
    }

    void start() throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        log("listening on " + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort()
                + ", refused users " + refused + ", farms " + farmNames());
        if (store != null) {
            store.start();
        }
        if (props.getProperty("pscan.port", "").trim().length() > 0) {
            PriceScanStandIn.start(props);
        }
        Thread t = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "accept");
        // keeps the server running when the console closes; "quit" ends it
        t.start();
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    void stop() throws IOException {
        serverSocket.close();
        if (store != null) {
            store.stop();
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    private String farmNames() {
        StringBuilder sb = new StringBuilder();
        for (String[] f : farms) {
            sb.append(sb.length() == 0 ? "" : ",").append(f[0]).append('(').append(f[1]).append(')');
        }
        return sb.toString();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Session session = new Session(this, s);
                sessions.add(session);
                Thread t = new Thread(session, "session-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    /**
     * Console commands: bulletin TYPE TEXT | farm NAME up|down | kick USER | last SYMBOL PRICE |
     * upload -u FILE (a file of the user's settings folder) or upload -a PATH | quit. The end of
     * the input leaves the server running.
     */
    void readConsole(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = r.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].equals("bulletin") && w.length == 3) {
                broadcastBulletin(w[1].charAt(0), w[2], "");
            } else if (w[0].equals("farm") && w.length == 3) {
                setFarm(w[1], w[2].equalsIgnoreCase("up"));
            } else if (w[0].equals("kick") && w.length >= 2) {
                Session s = active.get(w[1].toLowerCase());
                if (s != null) {
                    s.close();
                }
            } else if (w[0].equals("upload") && w.length >= 2) {
                sendCommand(line.trim());
            } else if (w[0].equals("hold") && w.length >= 2) {
                holdOrders = w[1].equalsIgnoreCase("on");
                log("new orders " + (holdOrders ? "are left working" : "are filled"));
            } else if (w[0].equals("ticket") && w.length == 3 && w[2].split("\\s+").length == 4) {
                sendTicket(w[1], w[2].split("\\s+"));
            } else if (w[0].equals("last") && w.length == 3 && w[2].matches("\\d+(\\.\\d+)?")) {
                setLast(w[1].toUpperCase(), Double.parseDouble(w[2]));
            } else if (w[0].equals("quit")) {
                stop();
                return;
            } else if (w[0].length() > 0) {
                log("commands: bulletin TYPE TEXT | farm NAME up|down | kick USER | hold on|off | ticket USER SIDE QTY SYMBOL PRICE | last SYMBOL PRICE | upload -u FILE | upload -a PATH | quit");
            }
        }
    }

    /**
     * Console "last SYMBOL PRICE": the symbol (of scanner.contracts, or one a client looked up)
     * trades at that price from now on (kept as setting last.SYMBOL), and the clients get its quote.
     * Each held alert with a condition on the symbol that the price reaches fires once: its client
     * is told under the alert's request id (35=U, 6040=72, 6123=0, what fired in 58), and the alert
     * is no longer held. An unknown symbol is refused.
     */
    void setLast(String symbol, double price) {
        String[] known = Quotes.find(props, 1, symbol);
        String conid = known != null ? known[0] : Quotes.DEFINED.entrySet().stream()
                .filter(e -> e.getValue().equals(symbol) && !Quotes.COMBOS.containsKey(e.getKey()))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        if (conid == null) {
            log("last refused: unknown symbol " + symbol);
            return;
        }
        props.setProperty("last." + symbol, String.valueOf(price));
        Map<Integer, String> q = new LinkedHashMap<Integer, String>();
        q.put(263, "1");
        q.put(48, conid);
        q.put(55, symbol);
        broadcast(Quotes.top(q, props));
        for (HeldAlert a : alerts) {
            for (String[] c : a.conditions()) {
                double at = Double.parseDouble(c[1]);
                if (c[0].equalsIgnoreCase(symbol) && (">=".equals(c[2]) ? price >= at : price <= at) && alerts.remove(a)) {
                    Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                    r.put(35, "U");
                    r.put(6040, "72");
                    r.put(320, a.id());
                    r.put(6123, "0");
                    r.put(58, String.format(java.util.Locale.ROOT, "Alert %s fired: %s %.2f %s %.2f", a.name(), symbol, price, c[2], at));
                    a.session().sendFix(r);
                    log(r.get(58));
                }
            }
        }
    }

    /** The ids of the OMS desk's tickets (console "ticket"), apart from the clients' order ids. */
    int ticketIds = 900000;

    /**
     * Console "ticket USER SIDE QTY SYMBOL PRICE": the OMS desk sends the user a ticket, a new
     * limit order (35=8, 39=0) under an id of the desk's that the client does not hold.
     */
    void sendTicket(String user, String[] t) {
        Map<Integer, String> q = new LinkedHashMap<Integer, String>();
        q.put(55, t[2]);
        Map<Integer, String> r = new LinkedHashMap<Integer, String>();
        r.put(35, "8");
        r.put(11, String.valueOf(++ticketIds));
        r.put(37, "OMS." + ticketIds);
        r.put(48, Quotes.definition(q, props).get(48));
        r.put(55, t[2].toUpperCase());
        r.put(54, t[0].equalsIgnoreCase("SELL") ? "2" : "1");
        r.put(38, t[1]);
        r.put(40, "2");
        r.put(44, t[3]);
        r.put(39, "0");
        r.put(150, "0");
        Session s = active.get(user.toLowerCase());
        if (s != null) {
            s.sendFix(r);
        }
        log((s == null ? "no session of " : "ticket " + ticketIds + " to ") + user + ": " + String.join(" ", t));
    }

    /**
     * Sends a command to every logged-on client (35=U, 6040=70, the command in 58). The client
     * answers "upload ..." by posting the named file, zipped, to this port (see receiveUpload).
     */
    void sendCommand(String command) {
        Map<Integer, String> m = new LinkedHashMap<Integer, String>();
        m.put(35, "U");
        m.put(6040, "70");
        m.put(58, command);
        broadcast(m);
        log("command: " + command);
    }

    /**
     * An HTTP POST of an upload (multipart/form-data with the field acct_id and the file my_file)
     * that came in on the server's port: the file is kept in upload.dir under its own name and the
     * post answered 200.
     */
    void receiveUpload(byte[] first, InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        buf.write(first);
        String text = new String(first, StandardCharsets.ISO_8859_1);
        byte[] chunk = new byte[8192];
        int n;
        while (text.indexOf("\r\n\r\n") < 0 && (n = in.read(chunk)) >= 0) {
            buf.write(chunk, 0, n);
            text = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        }
        int bodyStart = text.indexOf("\r\n\r\n") + 4;
        java.util.regex.Matcher len = java.util.regex.Pattern.compile("(?i)content-length:\\s*(\\d+)").matcher(text);
        int length = len.find() ? Integer.parseInt(len.group(1)) : 0;
        while (buf.size() < bodyStart + length && (n = in.read(chunk)) >= 0) {
            buf.write(chunk, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1).substring(bodyStart);
        String boundary = body.substring(0, body.indexOf("\r\n"));
        java.util.regex.Matcher acct = java.util.regex.Pattern.compile("name=\"acct_id\"\r\n\r\n([^\r]*)").matcher(body);
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"[^\n]*\n[^\n]*\n\r\n").matcher(body);
        String status = "400 Bad Request";
        if (file.find()) {
            int end = body.indexOf("\r\n" + boundary, file.end());
            java.io.File dir = new java.io.File(props.getProperty("upload.dir", "target/standin-uploads"));
            dir.mkdirs();
            java.io.File saved = new java.io.File(dir, new java.io.File(file.group(1)).getName());
            java.nio.file.Files.write(saved.toPath(), body.substring(file.end(), end).getBytes(StandardCharsets.ISO_8859_1));
            log("upload from " + (acct.find() ? acct.group(1) : "?") + ": " + saved.getPath() + " (" + saved.length() + " bytes)");
            status = "200 OK";
        }
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Sends a message to every logged-on client. */
    void broadcast(Map<Integer, String> m) {
        for (Session s : sessions) {
            if (s.loggedOn) {
                s.sendFix(m);
            }
        }
    }

    synchronized void broadcastBulletin(char type, String text, String exchange) {
        int id = nextBulletinId++;
        broadcast(bulletin(type, text, exchange, id));
        log("bulletin " + type + " #" + id + ": " + text);
    }

    static Map<Integer, String> bulletin(char type, String text, String exchange, int id) {
        Map<Integer, String> m = new LinkedHashMap<Integer, String>();
        m.put(35, "B");
        m.put(61, String.valueOf(type));
        m.put(148, text);
        m.put(207, exchange == null ? "" : exchange);
        m.put(6143, String.valueOf(id));
        return m;
    }

    void setFarm(String name, boolean up) {
        String type = "MARKET_DATA";
        for (String[] f : farms) {
            if (f[0].equals(name)) {
                type = f[1];
            }
        }
        broadcast(farmStatus(name, type, up));
        log("farm " + name + (up ? " up" : " down"));
    }

    static Map<Integer, String> farmStatus(String name, String type, boolean up) {
        Map<Integer, String> m = new LinkedHashMap<Integer, String>();
        m.put(35, "h");
        m.put(6050, name);
        m.put(6051, type);
        m.put(6052, up ? "1" : "0");
        m.put(58, (up ? "Market data farm connection is OK:" : "Market data farm connection is broken:") + name);
        return m;
    }

    /** Accounts of a user, computed from the name: U plus six digits of its hash, and a second for "multi" users. */
    static String accountsOf(String user) {
        int h = Math.abs(user.toLowerCase().hashCode() % 1000000);
        String a = "U" + String.format("%06d", h);
        return user.toLowerCase().startsWith("multi") ? a + ",U" + String.format("%06d", (h + 1) % 1000000) : a;
    }

    static String digest(String challenge, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((challenge + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String check(String body) {
        CRC32 crc = new CRC32();
        crc.update(body.getBytes(StandardCharsets.UTF_8));
        String s = Long.toString(crc.getValue() % 60466176L, 36);
        while (s.length() < 5) {
            s = "0" + s;
        }
        return s;
    }

    static String encodeBody(Map<Integer, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e : fields.entrySet()) {
            if (e.getValue() != null) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append(SOH);
            }
        }
        return sb.toString();
    }

    static byte[] frame(String protocol, String body) {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        sb.append("8=").append(protocol).append(SOH).append("9=").append(b.length).append(SOH).append(body);
        if (protocol.equals("1")) {
            sb.append(check(body));
        } else {
            int sum = 0;
            for (byte x : sb.toString().getBytes(StandardCharsets.UTF_8)) {
                sum += x & 0xff;
            }
            sb.append("10=").append(String.valueOf(1000 + sum % 256).substring(1)).append(SOH);
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<Integer, String> parse(String body) {
        Map<Integer, String> m = new LinkedHashMap<Integer, String>();
        for (String pair : body.split(String.valueOf(SOH))) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    m.put(Integer.valueOf(pair.substring(0, eq).trim()), pair.substring(eq + 1));
                } catch (NumberFormatException e) {
                    // not a tag
                }
            }
        }
        return m;
    }

    static void log(String s) {
        System.out.println("[standin] " + s);
        System.out.flush();
    }

    /** One client connection. */
    static class Session implements Runnable {
        final StandInServer server;
        final Socket socket;
        final OutputStream out;
        final long startTime = System.currentTimeMillis();
        String user = "";
        String challenge;
        boolean takeOver;
        boolean authenticated;
        /** A data farm's own link (the penny-options HMDS connection), not a user's session. */
        boolean farmLink;
        volatile boolean loggedOn;

        Session(StandInServer server, Socket socket) throws IOException {
            this.server = server;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public void run() {
            try {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) >= 0) {
                    buf.write(chunk, 0, n);
                    byte[] data = buf.toByteArray();
                    if (new String(data, 0, Math.min(5, data.length), StandardCharsets.ISO_8859_1).equals("POST ")) {
                        server.receiveUpload(data, in, out);
                        return;
                    }
                    int used = processFrames(data);
                    if (used > 0) {
                        buf.reset();
                        buf.write(data, used, data.length - used);
                    }
                }
            } catch (IOException e) {
                // connection ended
            } finally {
                close();
            }
        }

        /** Handles every complete frame; returns the bytes used. */
        int processFrames(byte[] data) {
            int pos = 0;
            while (true) {
                int soh1 = indexOf(data, pos, SOH);
                int soh2 = soh1 < 0 ? -1 : indexOf(data, soh1 + 1, SOH);
                if (soh2 < 0) {
                    return pos;
                }
                String proto = new String(data, pos + 2, soh1 - pos - 2, StandardCharsets.UTF_8);
                int len = Integer.parseInt(new String(data, soh1 + 3, soh2 - soh1 - 3, StandardCharsets.UTF_8));
                int bodyStart = soh2 + 1;
                int trailer = proto.equals("1") ? 5 : 7;
                if (data.length < bodyStart + len + trailer) {
                    return pos;
                }
                String body = new String(data, bodyStart, len, StandardCharsets.UTF_8);
                pos = bodyStart + len + trailer;
                if (proto.equals("1")) {
                    handleAuth(parse(body));
                } else {
                    handleFix(parse(body));
                }
            }
        }

        static int indexOf(byte[] d, int from, char c) {
            for (int i = from; i < d.length; i++) {
                if (d[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        void handleAuth(Map<Integer, String> m) {
            String type = m.get(35);
            if ("R".equals(type)) {
                user = m.get(553) == null ? "" : m.get(553).trim();
                takeOver = "Y".equals(m.get(6109));
                challenge = Long.toHexString(new SecureRandom().nextLong());
                Map<Integer, String> c = new LinkedHashMap<Integer, String>();
                c.put(35, "C");
                c.put(6103, challenge);
                c.put(6104, "1");
                sendAuth(c);
            } else if ("P".equals(type)) {
                sendAuth(verify(m.get(6105)));
            }
        }

        /** Checks the answer to the challenge and decides the login. */
        Map<Integer, String> verify(String answer) {
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "S");
            String key = user.toLowerCase();
            if (user.length() == 0) {
                r.put(6106, "1");
            } else if (server.refused.contains(key)) {
                r.put(6106, "5");
                r.put(58, "Login refused: user " + user + " is not allowed on this server.");
            } else if (answer == null || answer.equals(digest(challenge, ""))) {
                r.put(6106, "2");
            } else {
                Session other = server.active.get(key);
                if (other != null && other != this && !other.socket.isClosed() && !takeOver) {
                    r.put(6106, "4");
                    r.put(6107, other.socket.getInetAddress().getHostAddress());
                    r.put(6108, String.valueOf(other.startTime));
                } else {
                    if (other != null && other != this) {
                        StandInServer.log("session of " + user + " taken over by a new login");
                        other.close();
                    }
                    server.active.put(key, this);
                    authenticated = true;
                    r.put(6106, "0");
                    Long last = server.lastLogin.put(key, Long.valueOf(System.currentTimeMillis()));
                    if (last != null) {
                        r.put(6111, String.valueOf(last));
                    }
                }
            }
            StandInServer.log("auth " + user + " -> " + r.get(6106) + (r.get(58) != null ? " " + r.get(58) : ""));
            return r;
        }

        /**
         * The clearing list of the session's accounts, one message (35=U, 6040=66) an entry: key
         * (6413) the account, client id (6415), name (6416) and clearing firm (6420), two firms of
         * clearing.brokers an account picked by its number; the title (6411) names the list.
         */
        static List<Map<Integer, String>> clearing(String accounts, Properties p) {
            String[] firms = p.getProperty("clearing.brokers", "GSCO,MSCO,JPMS,BARC,UBSS").split(",");
            List<Map<Integer, String>> list = new ArrayList<Map<Integer, String>>();
            for (String account : accounts.split(",")) {
                int h = Math.abs(account.hashCode());
                for (int i = 0; i < 2; i++) {
                    String firm = firms[(h + i) % firms.length].trim();
                    Map<Integer, String> e = new LinkedHashMap<Integer, String>();
                    e.put(35, "U");
                    e.put(6040, "66");
                    e.put(6411, "Clearing " + account);
                    e.put(6413, account);
                    e.put(6415, account + "-" + firm);
                    e.put(6416, firm + " for " + account);
                    e.put(6420, firm);
                    e.put(6417, "0");
                    list.add(e);
                }
            }
            StandInServer.log("clearing " + accounts + " -> " + list.size() + " entries");
            return list;
        }

        /**
         * News headlines (35=B with the symbol, 55, and the time, 42, in GMT) about a looked-up
         * contract: today its last price and change on the day, a day ago its close, a week ago its
         * exchanges and a month ago its listing, so that each date filter of the news page has one.
         */
        static List<Map<Integer, String>> headlines(Map<Integer, String> d, Properties p) {
            double last = Quotes.last(p, d.get(48));
            String[] known = Quotes.find(p, 0, d.get(48));
            double close = known != null ? Double.parseDouble(known[4]) : last * 0.98;
            String[] titles = {
                String.format(java.util.Locale.ROOT, "%s trades at %.2f on %s, %+.2f%% on the day", d.get(55), last, d.get(207), (last - close) * 100 / close),
                String.format(java.util.Locale.ROOT, "%s closes at %.2f on %s", d.get(55), close, d.get(207)),
                String.format(java.util.Locale.ROOT, "%s is traded on %s", d.get(55), d.get(6114) == null ? d.get(207) : d.get(6114)),
                String.format(java.util.Locale.ROOT, "%s is listed as %s %s, contract %s", d.get(55), d.get(15), d.get(167), d.get(48)) };
            int[] daysAgo = { 0, 1, 7, 30 };
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            List<Map<Integer, String>> list = new ArrayList<Map<Integer, String>>();
            for (int i = 0; i < titles.length; i++) {
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "B");
                r.put(55, d.get(55));
                r.put(148, titles[i]);
                r.put(42, f.format(new java.util.Date(System.currentTimeMillis() - daysAgo[i] * 86400000L)));
                r.put(207, d.get(207));
                list.add(r);
                StandInServer.log("headline " + r.get(42) + " " + r.get(148));
            }
            return list;
        }

        /** FIX messages after authentication. */
        void handleFix(Map<Integer, String> m) {
            String type = m.get(35);
            if (type == null || "B".equals(type)) {
                // a bulletin the client sends is shown to its own session
                String t = m.get(61);
                sendFix(bulletin(t == null || t.length() == 0 ? '1' : t.charAt(0), m.get(148), m.get(207),
                        m.get(6143) == null ? 0 : (int) Long.parseLong("0" + m.get(6143).replaceAll("\\D", ""))));
                return;
            }
            if ("0".equals(type)) {
                return;
            }
            if (!authenticated && "A".equals(type)) {
                // the logon of a farm link: answered, then the underlyings that have penny options
                farmLink = true;
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "A");
                sendFix(r);
                sendFix(Quotes.pennyUnderlyings(server.props));
                return;
            }
            if (farmLink && "V".equals(type)) {
                // a penny subscription (263=1) is answered by the underlying's count; others need no answer
                if ("1".equals(m.get(263))) {
                    sendFix(Quotes.pennyQuote(m.get(55), server.props));
                }
                return;
            }
            if (!authenticated) {
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "3");
                r.put(58, "Not authenticated");
                sendFix(r);
                return;
            }
            if ("v".equals(type)) {
                // an option exercise (6009=1) or lapse (2) of 38 contracts of 6008 for account 1
                StandInServer.log(("2".equals(m.get(6009)) ? "lapse " : "exercise ") + m.get(38) + " of " + m.get(6008) + " for " + m.get(1));
                return;
            }
            if ("A".equals(type)) {
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "A");
                r.put(553, user);
                // an advisor (setting advisors: user names, comma separated) has its F account and two clients
                boolean advisor = ("," + server.props.getProperty("advisors", "") + ",").toLowerCase().contains("," + user.toLowerCase() + ",");
                r.put(1, advisor ? "F" + accountsOf(user).substring(1) + "," + accountsOf(user + "1") + "," + accountsOf(user + "2") : accountsOf(user));
                r.put(6200, user);
                r.put(6001, m.get(6001));
                r.put(6510, server.props.getProperty("details.url", "http://127.0.0.1/contract-details"));
                r.put(6511, server.props.getProperty("site.name", "standin"));
                if (("," + server.props.getProperty("oms.users", "") + ",").toLowerCase().contains("," + user.toLowerCase() + ",")) {
                    // an OMS user (setting oms.users: user names, comma separated)
                    r.put(6530, "1");
                }
                if (server.store != null) {
                    r.put(6500, "S3");
                    r.put(6501, server.store.accessKeyOf(user));
                    r.put(6502, server.store.host());
                }
                sendFix(r);
                loggedOn = true;
                StandInServer.log("logon " + user + " accounts " + r.get(1));
                for (String[] f : server.farms) {
                    sendFix(farmStatus(f[0], f[1], true));
                }
                for (Map<Integer, String> c : clearing(r.get(1), server.props)) {
                    sendFix(c);
                }
                account = r.get(1).split(",")[0];
                sendAccountValues();
                String[] accounts = r.get(1).split(",");
                for (int i = 0; advisor && i < 2; i++) {
                    // allocation profiles (6040=68): P1 percentages 60/40, P2 shares 100/50 of the clients
                    Map<Integer, String> p = new LinkedHashMap<Integer, String>();
                    p.put(35, "U");
                    p.put(6040, "68");
                    p.put(6421, "P" + (i + 1));
                    p.put(6422, i == 0 ? "1" : "3");
                    p.put(6423, accounts[1] + (i == 0 ? ":60;" : ":100;") + accounts[2] + (i == 0 ? ":40" : ":50"));
                    sendFix(p);
                }
                return;
            }
            if ("U".equals(type) && "58".equals(m.get(6040))) {
                // signature of a settings transfer: the client signs nothing itself
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "U");
                r.put(6040, "58");
                r.put(6383, m.get(6383));
                if (server.store == null || m.get(6384) == null) {
                    r.put(6385, "1");
                } else {
                    r.put(6385, "0");
                    r.put(6384, server.store.sign(m.get(6384)));
                }
                sendFix(r);
                StandInServer.log("signed settings transfer " + m.get(6383) + " for " + user);
                return;
            }
            if ("U".equals(type) && m.get(6040) != null && m.get(6040).startsWith("1000")) {
                StandInServer.log("scanner " + m.get(6040) + " " + (m.get(6119) == null ? "" : m.get(6119) + " ") + (m.get(58) == null ? "" : m.get(58)));
                boolean served = false;
                for (String[] f : server.farms) {
                    served |= "SCANNER".equals(f[1]);
                }
                if (!served) {
                    // no farm of type SCANNER in the farms setting: the scanner service is not offered
                    StandInServer.log("scanner request left unanswered: no SCANNER farm");
                    return;
                }
                Map<Integer, String> r = Scanner.reply(m, server.props);
                if (r != null) {
                    sendFix(r);
                }
                return;
            }
            if ("U".equals(type) && "65".equals(m.get(6040))) {
                // company search: the contracts of this stand-in whose symbol holds the query
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "U");
                r.put(6040, "65");
                r.put(320, m.get(320));
                String query = m.get(58) == null ? "" : m.get(58).trim().toUpperCase();
                StringBuilder rows = new StringBuilder();
                for (String c : server.props.getProperty("scanner.contracts", Scanner.CONTRACTS).split(",")) {
                    String[] f = c.trim().split(":");
                    if (f.length > 2 && query.length() > 0 && f[1].toUpperCase().contains(query)) {
                        rows.append(rows.length() > 0 ? ";" : "").append("STK:").append(f[1]).append(':')
                                .append(f[1]).append(':').append(f[2]).append(":STK:STK");
                    }
                }
                r.put(58, rows.toString());
                sendFix(r);
                return;
            }
            if ("U".equals(type) && "66".equals(m.get(6040)) && m.get(320) != null) {
                // the index list: the ids of the indexes of index.contracts in 6008, comma separated
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "U");
                r.put(6040, "66");
                r.put(320, m.get(320));
                r.put(6008, server.props.getProperty("index.contracts", Quotes.INDEXES).replaceAll(":[^,]*", ""));
                sendFix(r);
                StandInServer.log("index list " + r.get(6008));
                return;
            }
            if ("U".equals(type) && "72".equals(m.get(6040))) {
                List<String[]> conditions = new ArrayList<String[]>();
                Map<Integer, String> r = Quotes.alert(m, server.props, conditions);
                if ("1".equals(r.get(6123))) {
                    server.alerts.add(new HeldAlert(this, m.get(320), m.get(58).trim(), conditions));
                }
                sendFix(r);
                return;
            }
            if ("U".equals(type) && "67".equals(m.get(6040))) {
                sendFix(Quotes.fundamentals(m, server.props));
                return;
            }
            if ("U".equals(type) && "64".equals(m.get(6040))) {
                // a fundamentals report asked by ticker (55, spaces sent as '\'): the figures of that symbol, under 6040=64
                Map<Integer, String> q = new LinkedHashMap<Integer, String>(m);
                q.put(55, String.valueOf(m.get(55)).replace('\\', ' '));
                q.put(58, "SUMMARY");
                Map<Integer, String> r = Quotes.fundamentals(q, server.props);
                r.put(6040, "64");
                sendFix(r);
                return;
            }
            if ("D".equals(type) || "G".equals(type) || "F".equals(type)) {
                handleOrder(type, m);
                return;
            }
            if ("H".equals(type)) {
                // the status query: the last report of each order of the user filled or cancelled this session, as an order status (150=I) without a new fill
                List<Map<Integer, String>> done = server.doneOrders.getOrDefault(user, new ArrayList<Map<Integer, String>>());
                for (Map<Integer, String> d : done) {
                    Map<Integer, String> st = new LinkedHashMap<Integer, String>(d);
                    st.remove(32);
                    st.remove(31);
                    st.put(150, "I");
                    sendFix(st);
                }
                StandInServer.log("status query of " + user + ": " + done.size() + " filled or cancelled orders");
                return;
            }
            if ("R".equals(type)) {
                sendFix(Rfq.reply(m, server.props));
                return;
            }
            if ("U".equals(type) && "34".equals(m.get(6040))) {
                // a gateway's pacing warning (calrelor.ThrottledConnection): passed back to the session's client
                sendFix(m);
                StandInServer.log("pacing warning for " + user + ": " + m.get(58));
                return;
            }
            if ("c".equals(type)) {
                Map<Integer, String> d = Quotes.definition(m, server.props);
                sendFix(d);
                if (d.get(48) != null) {
                    for (Map<Integer, String> h : headlines(d, server.props)) {
                        sendFix(h);
                    }
                }
                return;
            }
            if (("W".equals(type) || "Z".equals(type)) && m.get(213) != null) {
                for (Map<Integer, String> r : History.reply(type, m.get(213), server.props)) {
                    sendFix(r);
                }
                return;
            }
            if ("V".equals(type)) {
                Map<Integer, String> r = Quotes.top(m, server.props);
                if (r != null) {
                    sendFix(r);
                }
                return;
            }
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "3");
            r.put(45, m.get(34));
            r.put(372, type);
            r.put(58, "Unsupported message type " + type);
            sendFix(r);
        }

        /**
         * Orders: a new or replaced order (35=D/G) is acknowledged (39=0) and then filled in full
         * at its own limit (44) or stop (99) price, the fill carrying last shares (32), last price
         * (31) and an exec id (17); a market order with neither fills at its contract's last price
     * (see Quotes), or 0 without a contract id. A cancel (35=F) answers 39=4. A quantity that is not
     * positive or over 100000, or a limit order (40=2) without a price, is rejected (39=8) with its
     * reason (58).
         */
        void handleOrder(String type, Map<Integer, String> m) {
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "8");
            r.put(11, m.get(11));
            r.put(37, m.get(11));
            // the order's contract id, by which a later session's status query (35=H) gives the order back its contract
            r.put(48, m.get(48));
            if (m.get(1) != null) {
                r.put(1, m.get(1));
            }
            if (m.get(55) != null) {
                r.put(55, m.get(55));
            }
            if (m.get(54) != null) {
                r.put(54, m.get(54));
            }
            if (m.get(44) != null) {
                r.put(44, m.get(44));
            }
            String qty = m.get(38) == null ? "0" : m.get(38);
            r.put(38, qty);
            if (m.get(439) != null) {
                // the clearing firm the order is given up to
                r.put(439, m.get(439));
                StandInServer.log("order " + m.get(11) + " clears at " + m.get(439));
            }
            if (m.get(6440) != null || m.get(6441) != null || m.get(6442) != null) {
                // a scale order's terms: initial (6440) and subsequent (6441) component sizes, price increment (6442)
                StandInServer.log("order " + m.get(11) + " scale " + m.get(6440) + "/" + m.get(6441) + " by " + m.get(6442));
            }
            if (m.get(6421) != null) {
                // an advisor's order allocated by the profile named
                StandInServer.log("order " + m.get(11) + " allocated by profile " + m.get(6421));
            }
            if ("F".equals(type)) {
                Map<Integer, String> w = working.remove(m.get(11));
                if (w != null) {
                    // the cancelled order's symbol, side, price and size, as its acknowledgement gave them
                    for (int tag : new int[] { 55, 54, 44, 38 }) {
                        if (w.get(tag) != null) {
                            r.put(tag, w.get(tag));
                        }
                    }
                }
                r.put(39, "4");
                r.put(150, "4");
                r.put(17, user + "." + (++execIds));
                sendFix(r);
                server.doneOrders.computeIfAbsent(user, k -> new java.util.concurrent.CopyOnWriteArrayList<Map<Integer, String>>()).add(r);
                return;
            }
            String bad = !qty.matches("\\d+(\\.\\d*)?") || Double.parseDouble(qty) <= 0 ? "Order quantity must be positive"
                    : "2".equals(m.get(40)) && m.get(44) == null ? "Limit order without a limit price"
                    : Double.parseDouble(qty) > 100000 ? "Order size exceeds the limit of 100000" : null;
            if (bad != null) {
                // an order the server cannot take is rejected (39=8) with the reason (58)
                r.put(39, "8");
                r.put(150, "8");
                r.put(17, user + "." + (++execIds));
                r.put(58, "201: " + bad);
                sendFix(r);
                StandInServer.log("rejected order " + m.get(11) + " of " + user + ": " + bad);
                return;
            }
            r.put(39, "0");
            r.put(150, "0");
            r.put(17, user + "." + (++execIds));
            String px = m.get(44) != null ? m.get(44) : m.get(99) != null ? m.get(99)
                    : m.get(48) != null && m.get(48).matches("\\d+") ? String.format(java.util.Locale.ROOT, "%.2f", Quotes.last(server.props, m.get(48))) : "0";
            if (m.get(6432) != null) {
                // a what-if (preview) order is only acknowledged, never filled: the answer carries
                // its commission (12, 479: 0.005 a share, at least 1.00) and the margins of its value
                // (6826 initial 25%, 6827 maintenance 20%, 6828 equity with loan)
                double value = Double.parseDouble(qty) * Double.parseDouble(px);
                r.put(12, String.format(java.util.Locale.ROOT, "%.2f", Math.max(1.0, 0.005 * Double.parseDouble(qty))));
                r.put(479, m.get(15) != null ? m.get(15) : "USD");
                r.put(6826, String.format(java.util.Locale.ROOT, "%.2f", 0.25 * value));
                r.put(6827, String.format(java.util.Locale.ROOT, "%.2f", 0.20 * value));
                r.put(6828, "1000000.00");
                sendFix(r);
                return;
            }
            sendFix(new LinkedHashMap<Integer, String>(r));
            if (server.holdOrders || ("," + server.props.getProperty("working.symbols", "") + ",").contains("," + m.get(55) + ",")) {
                // held (console "hold on") or a symbol of the working.symbols setting: the order stays working, acknowledged only
                StandInServer.log("working order " + m.get(11) + " of " + user + ": " + qty + " " + m.get(55) + " at " + px);
                working.put(String.valueOf(m.get(11)), r);
                return;
            }
            r.put(39, "2");
            r.put(150, "2");
            r.put(17, user + "." + (++execIds));
            r.put(32, qty);
            r.put(31, px);
            r.put(14, qty);
            r.put(6, px);
            sendFix(r);
            server.doneOrders.computeIfAbsent(user, k -> new java.util.concurrent.CopyOnWriteArrayList<Map<Integer, String>>()).add(r);
            StandInServer.log("filled order " + m.get(11) + " of " + user + ": " + qty + " " + m.get(55) + " at " + px + (m.get(100) == null ? "" : " on " + m.get(100)));
            double q = ("1".equals(m.get(54)) ? 1 : -1) * Double.parseDouble(qty);
            double[] held = positions.computeIfAbsent(String.valueOf(m.get(55)), k -> new double[2]);
            held[0] += q;
            held[1] = Double.parseDouble(px);
            cash -= q * held[1];
            sendAccountValues();
        }

        int execIds;
        /** The session's working orders by id (their acknowledgements), until cancelled. */
        final Map<String, Map<Integer, String>> working = new ConcurrentHashMap<String, Map<Integer, String>>();
        String account;
        /** Cash of the session's account (setting cash, 1000000 by default) and its positions: symbol to {quantity, last fill price}. */
        double cash = Double.NaN;
        final Map<String, double[]> positions = new LinkedHashMap<String, double[]>();

        /**
         * The account's values (35=U, 6040=73, account 1, currency 15, "tag=value;..." in 58):
         * cash, positions valued at their last fill price, margins 25% / 20% of the gross value.
         */
        void sendAccountValues() {
            if (Double.isNaN(cash)) {
                cash = Double.parseDouble(server.props.getProperty("cash", "1000000"));
            }
            double net = 0, gross = 0;
            for (double[] p : positions.values()) {
                net += p[0] * p[1];
                gross += Math.abs(p[0] * p[1]);
            }
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "U");
            r.put(6040, "73");
            r.put(1, account);
            r.put(15, "USD");
            r.put(58, String.format(java.util.Locale.ROOT, "NetLiquidation=%.2f;EquityWithLoanValue=%.2f;TotalCashValue=%.2f;GrossPositionValue=%.2f;InitMarginReq=%.2f;MaintMarginReq=%.2f",
                    cash + net, cash + net, cash, gross, 0.25 * gross, 0.20 * gross));
            sendFix(r);
        }

        void sendAuth(Map<Integer, String> fields) {
            send(frame("1", encodeBody(fields)));
        }

        void sendFix(Map<Integer, String> fields) {
            send(frame("FIX.4.1", encodeBody(fields)));
        }

        synchronized void send(byte[] bytes) {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            loggedOn = false;
            server.sessions.remove(this);
            server.alerts.removeIf(a -> a.session() == this);
            server.active.remove(user.toLowerCase(), this);
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /**
     * The settings file storage: signs transfer requests (HMAC of the string the client built)
     * and serves GET and PUT of "/<access key>-files/<key>.tws.xml" over HTTPS with the signed
     * query (Signature, Expires, AWSAccessKeyId). Files are kept in storage.dir.
     */
    static class SettingsStore {
        final int httpsPort;
        final java.io.File dir;
        final String keystore;
        final char[] password;
        final byte[] secret = new byte[32];
        com.sun.net.httpserver.HttpsServer https;

        SettingsStore(Properties p) {
            httpsPort = Integer.parseInt(p.getProperty("storage.port", "4443").trim());
            dir = new java.io.File(p.getProperty("storage.dir", "target/standin-storage"));
            keystore = p.getProperty("storage.keystore").trim();
            password = p.getProperty("storage.keystore.password", "changeit").toCharArray();
            new SecureRandom().nextBytes(secret);
        }

        String host() {
            return "127.0.0.1:" + https.getAddress().getPort();
        }

        String accessKeyOf(String user) {
            return "AK" + Integer.toHexString(user.toLowerCase().hashCode());
        }

        String sign(String stringToSign) {
            try {
                javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
                mac.init(new javax.crypto.spec.SecretKeySpec(secret, "HmacSHA256"));
                byte[] d = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : d) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        void start() throws IOException {
            try {
                java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keystore)) {
                    ks.load(in, password);
                }
                javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
                kmf.init(ks, password);
                javax.net.ssl.SSLContext ssl = javax.net.ssl.SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = com.sun.net.httpserver.HttpsServer.create(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 10);
                https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(ssl));
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("settings storage: " + e, e);
            }
            https.createContext("/", new com.sun.net.httpserver.HttpHandler() {
                public void handle(com.sun.net.httpserver.HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            https.start();
            dir.mkdirs();
            log("settings storage on https://" + host() + " in " + dir);
        }

        void stop() {
            if (https != null) {
                https.stop(0);
            }
        }

        void serve(com.sun.net.httpserver.HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = new LinkedHashMap<String, String>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        q.put(kv.substring(0, eq), kv.substring(eq + 1));
                    }
                }
            }
            String method = ex.getRequestMethod();
            String md5 = ex.getRequestHeaders().getFirst("Content-Md5");
            String toSign = method.equals("PUT")
                    ? "PUT\n" + (md5 == null ? "" : md5) + "\n" + "binary/octet-stream" + "\n" + q.get("Expires") + "\n" + path
                    : "GET\n\n\n" + q.get("Expires") + "\n" + path;
            long expires = q.get("Expires") == null ? 0 : Long.parseLong(q.get("Expires"));
            if (!sign(toSign).equals(q.get("Signature")) || expires * 1000L < System.currentTimeMillis()) {
                reply(ex, 403, new byte[0]);
                log("settings " + method + " " + path + " refused: bad or expired signature");
                return;
            }
            java.io.File file = new java.io.File(dir, path.replaceAll("[^A-Za-z0-9_.-]", "_"));
            if (method.equals("PUT")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5Of(body)))) {
                    reply(ex, 400, new byte[0]);
                    return;
                }
                java.nio.file.Files.write(file.toPath(), body);
                log("settings stored: " + path + " (" + body.length + " bytes)");
                reply(ex, 200, new byte[0]);
            } else if (method.equals("GET")) {
                if (!file.exists()) {
                    log("settings " + path + ": none stored");
                    reply(ex, 404, new byte[0]);
                    return;
                }
                String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
                if (since != null) {
                    try {
                        long t = java.time.ZonedDateTime.parse(since, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
                        if (file.lastModified() / 1000 <= t / 1000) {
                            reply(ex, 304, new byte[0]);
                            return;
                        }
                    } catch (RuntimeException e) {
                        // unreadable date: send the file
                    }
                }
                log("settings sent: " + path);
                reply(ex, 200, java.nio.file.Files.readAllBytes(file.toPath()));
            } else {
                reply(ex, 405, new byte[0]);
            }
        }

        static byte[] md5Of(byte[] b) {
            try {
                return MessageDigest.getInstance("MD5").digest(b);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        static void reply(com.sun.net.httpserver.HttpExchange ex, int code, byte[] body) throws IOException {
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        }
    }

    /**
     * Quotes of bonds (35=R, answered by 35=S with the same 131). The bonds of this stand-in
     * (setting rfq.bonds: conid;symbol;CUSIP;coupon;maturity;issuer;bid price;bid yield;bid
     * spread;ask price;ask yield;ask spread;trade type;desk code;desk name, comma separated) are
     * quoted now, offered today. A request naming only a security (48) gets every bond in 6601
     * (the asked one first), each row with the offer date and quote time inserted before the trade
     * type; an order's request (with side 54 and quantity 38) gets the bid and offer of its bond
     * in 132 and 133, sized at the quantity in 134 and 135.
     */
    static class Rfq {
        static final String BONDS = "90001;NYC 4 11/01/35;64966QAA2;4.000;20351101;New York City;101.25;3.85;45;101.75;3.80;40;Agency;NY1;Muni Desk East,"
                + "90002;CAS 3.5 08/01/33;13063DAB4;3.500;20330801;State of California;99.10;3.62;32;99.60;3.56;27;Principal;CA1;Muni Desk West,"
                + "90003;TXS 5 04/01/40;882724AC1;5.000;20400401;State of Texas;108.40;4.05;58;108.95;3.99;52;Agency;TX1;Muni Desk South";

        static Map<Integer, String> reply(Map<Integer, String> m, Properties p) {
            String[] bonds = p.getProperty("rfq.bonds", BONDS).split(",");
            String asked = m.get(48) == null ? "" : m.get(48);
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "S");
            r.put(131, m.get(131));
            if (m.get(54) != null) {
                for (String b : bonds) {
                    String[] f = b.split(";", -1);
                    if (f[2].equals(asked) || f[1].equals(m.get(55))) {
                        String qty = m.get(38) == null ? "0" : m.get(38);
                        r.put(132, f[6]);
                        r.put(133, f[9]);
                        r.put(134, qty);
                        r.put(135, qty);
                    }
                }
                StandInServer.log("rfq order quote " + asked + " -> " + r.get(132) + "/" + r.get(133));
                return r;
            }
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
            java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyyMMdd HH:mm:ss");
            java.util.Date now = new java.util.Date();
            StringBuilder first = new StringBuilder();
            StringBuilder rest = new StringBuilder();
            for (String b : bonds) {
                String[] f = b.split(";", -1);
                String row = String.join(";", java.util.Arrays.copyOfRange(f, 0, 12)) + ";" + day.format(now) + ";"
                        + time.format(now) + ";" + f[12] + ";" + f[13] + ";" + f[14];
                StringBuilder to = f[2].equals(asked) ? first : rest;
                to.append(to.length() > 0 ? "," : "").append(row);
            }
            r.put(6601, first + (first.length() > 0 && rest.length() > 0 ? "," : "") + rest);
            StandInServer.log("rfq " + asked + " -> " + bonds.length + " bonds");
            return r;
        }
    }

    /**
     * Contract lookups and top-of-book data. A security definition request (35=c: symbol 55, id
     * 320, optional type 167, exchange 207, currency 15) is answered by 35=d with the contract: the
     * id of the symbol in scanner.contracts, else an id derived from the symbol; STK on SMART (or
     * the exchange setting listed.exchanges, SYMBOL:EXCHANGE comma separated, names) in USD unless
     * the request names others; a request by contract id (6008: conid@exchange, as the scanner's
     * rows and restored pages ask) takes the symbol of that id in scanner.contracts or of a
     * contract defined before (a bond by its own id; a combo's id gives that combo); no contract
     * for an empty symbol. A market data
     * subscription (35=V, 263=1) is answered by 35=W for its contract (48): the last price (31)
     * of scanner.contracts or one derived from the id, the bid and ask (132, 133) a cent either
     * side, sized 100 (134, 135), and the prior close (140: that of scanner.contracts, else 2%
     * under the last). A request of a generic tick (6008) is answered by 35=W with the tick type
     * in 6008 and its payload, base64, in 6010 (see tick).
     */
    static class Quotes {
        static final String INDEXES = "416904:SPX:CBOE:S&P 500 Stock Index,13455763:VIX:CBOE:CBOE Volatility Index,"
                + "11004968:INDU:NYSE:Dow Jones Industrial Average,12345678:TECHBSK:BASKET:Tech basket";
        static final String FUNDS = "Vanguard:VFIAX,Fidelity:FXAIX";
        /**
         * The contracts this stand-in defined: conid to symbol, for the requests by id; kept with
         * COMBOS in a file (see load and keep), so that a stand-in started afresh answers the ids it gave out before.
         */
        static final Map<String, String> DEFINED = new ConcurrentHashMap<String, String>();
        /** How many of DEFINED and COMBOS the file of setting defined.file holds. */
        static int kept;
        /**
         * Reads the contracts defined before from the file of setting defined.file (default
         * target/standin-defined.properties: conid=symbol, a combo's key as combo.conid=key).
         */
        static synchronized void load(Properties p) {
            Properties saved = new Properties();
            try (InputStream in = new FileInputStream(definedFile(p))) {
                saved.load(in);
            } catch (IOException e) {
                // none kept yet
            }
            for (String k : saved.stringPropertyNames()) {
                (k.startsWith("combo.") ? COMBOS : DEFINED).putIfAbsent(k.replace("combo.", ""), saved.getProperty(k));
            }
            kept = DEFINED.size() + COMBOS.size();
        }
        /** Writes the contracts back to that file once one was defined since; returns the answer it is handed. */
        static synchronized Map<Integer, String> keep(Properties p, Map<Integer, String> r) {
            if (DEFINED.size() + COMBOS.size() > kept) {
                Properties saved = new Properties();
                DEFINED.forEach(saved::setProperty);
                COMBOS.forEach((k, v) -> saved.setProperty("combo." + k, v));
                java.io.File f = definedFile(p);
                f.getAbsoluteFile().getParentFile().mkdirs();
                try (OutputStream out = new java.io.FileOutputStream(f)) {
                    saved.store(out, "contracts the stand-in server defined");
                    kept = saved.size();
                } catch (IOException e) {
                    StandInServer.log("defined contracts not kept in " + f + ": " + e);
                }
            }
            return r;
        }
        static java.io.File definedFile(Properties p) {
            return new java.io.File(p.getProperty("defined.file", "target/standin-defined.properties"));
        }
        /** The id of a contract that scanner.contracts does not list: computed from its symbol (or key). */
        static String idOf(String key) {
            return String.valueOf(1000000 + Math.abs(key.hashCode() % 9000000));
        }

        static Map<Integer, String> definition(Map<Integer, String> m, Properties p) {
            String id = m.get(6008) == null ? "" : m.get(6008).split("[@;]")[0];
            if (m.get(6561) == null && COMBOS.containsKey(id)) {
                // a combo asked for by its id (a restored page's row) is the combo defined under it
                m.put(6561, COMBOS.get(id));
                m.put(55, DEFINED.get(id));
            }
            if (m.get(6561) != null) {
                return keep(p, combo(m));
            }
            String symbol = m.get(55) == null ? "" : m.get(55).trim().toUpperCase();
            String[] byId = m.get(6008) == null ? null : find(p, 0, m.get(6008).split("[@;]")[0]);
            symbol = symbol.length() == 0 && byId != null ? byId[1] : symbol;
            symbol = symbol.length() == 0 && m.get(6008) != null ? DEFINED.getOrDefault(m.get(6008).split("[@;]")[0], "") : symbol;
            // a symbol of listed.exchanges asked for by its id, which is computed from the symbol, after a restart too
            for (String l : p.getProperty("listed.exchanges", "").split(",")) {
                String s = l.split(":")[0].trim();
                if (symbol.length() == 0 && m.get(6008) != null
                        && m.get(6008).split("[@;]")[0].equals(idOf(s))) {
                    symbol = s;
                }
            }
            // a fund family asked for (6510) is answered with its fund (setting funds: family:symbol, comma separated)
            for (String f : p.getProperty("funds", FUNDS).split(",")) {
                if (symbol.length() == 0 && f.split(":")[0].equals(m.get(6510))) {
                    symbol = f.split(":")[1];
                }
            }
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "d");
            r.put(320, m.get(320));
            if (symbol.length() > 0) {
                String[] known = find(p, 1, symbol);
                r.put(48, known != null ? known[0] : idOf(symbol));
                DEFINED.put(r.get(48), symbol);
                r.put(55, symbol);
                String type = m.get(167);
                // a typed option ("AAPL 261218C190": underlying, expiry, right and strike) is an option
                boolean option = symbol.matches("[A-Z.]+ \\d{6}[CP][0-9.]+");
                r.put(167, type == null || type.length() == 0 || "DEFAULT".equals(type) ? (option ? "OPT" : "STK") : type);
                String listed = ("," + p.getProperty("listed.exchanges", "") + ",").replaceAll("\\s", "");
                int at = listed.indexOf("," + symbol + ":");
                String exchange = at < 0 ? "SMART" : listed.substring(at + symbol.length() + 2, listed.indexOf(',', at + 1));
                r.put(207, m.get(207) == null || m.get(207).length() == 0 ? exchange : m.get(207));
                // the exchanges a stock trades on (6114): SMART and its primary exchange (setting
                // primary.exchange for those listed nowhere, default ISLAND)
                if ("STK".equals(r.get(167))) {
                    r.put(6114, "SMART," + ("SMART".equals(exchange) ? p.getProperty("primary.exchange", "ISLAND") : exchange));
                }
                r.put(15, m.get(15) == null || m.get(15).length() == 0 ? "USD" : m.get(15));
                r.put(107, symbol);
                // price increment (setting tick.sizes: SYMBOL:increment, comma separated; else 0.01)
                String ticks = ("," + p.getProperty("tick.sizes", "") + ",").replaceAll("\\s", "");
                int t = ticks.indexOf("," + symbol + ":");
                r.put(969, t < 0 ? "0.01" : ticks.substring(t + symbol.length() + 2, ticks.indexOf(',', t + 1)));
                if ("FUT".equals(r.get(167))) {
                    // a future of the month asked for (200, yyyyMM): an id of its own, the month in 200
                    String month = m.get(200) == null ? "" : m.get(200);
                    r.put(48, idOf(symbol + " FUT " + month));
                    r.put(200, month);
                    r.put(107, symbol + " FUT " + month);
                }
                // a bond of rfq.bonds, looked up by its CUSIP, is that bond (type BOND)
                for (String b : p.getProperty("rfq.bonds", Rfq.BONDS).split(",")) {
                    String[] f = b.split(";", -1);
                    if (f[2].equals(symbol)) {
                        r.put(48, f[0]);
                        DEFINED.put(f[0], symbol);
                        r.put(167, "BOND");
                        r.put(107, f[1]);
                    }
                }
            }
            // an index of index.contracts (id:symbol:exchange:description) asked for by its id
            for (String c : p.getProperty("index.contracts", INDEXES).split(",")) {
                String[] f = c.split(":");
                if (m.get(6008) != null && m.get(6008).split("[@;]")[0].equals(f[0])) {
                    r.put(48, f[0]);
                    r.put(55, symbol = f[1]);
                    r.put(167, "IND");
                    r.put(207, f[2]);
                    r.put(107, f[3]);
                }
            }
            StandInServer.log("sec def " + symbol + " -> " + r.get(48));
            return keep(p, r);
        }

        static Map<Integer, String> top(Map<Integer, String> m, Properties p) {
            String conid = m.get(48);
            if (!"1".equals(m.get(263)) || conid == null || !conid.matches("\\d+")) {
                return null;
            }
            double last = last(p, conid);
            if ("0".equals(m.get(264))) {
                return depth(m, conid, last);
            }
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "W");
            r.put(48, conid);
            r.put(55, m.get(55));
            if (m.get(6008) != null && m.get(6008).matches("\\d+")) {
                byte[] tick = tick(Integer.parseInt(m.get(6008)), last);
                if (tick == null) {
                    return null;
                }
                r.put(6008, m.get(6008));
                r.put(6010, java.util.Base64.getEncoder().encodeToString(tick));
                StandInServer.log("tick " + m.get(6008) + " " + m.get(55) + " (" + conid + ")");
                return r;
            }
            r.put(132, String.format(java.util.Locale.ROOT, "%.2f", last - 0.01));
            r.put(133, String.format(java.util.Locale.ROOT, "%.2f", last + 0.01));
            r.put(134, "100");
            r.put(135, "100");
            r.put(31, String.format(java.util.Locale.ROOT, "%.2f", last));
            String[] known = find(p, 0, conid);
            r.put(140, String.format(java.util.Locale.ROOT, "%.2f", known != null ? Double.parseDouble(known[4]) : last * 0.98));
            StandInServer.log("top " + m.get(55) + " (" + conid + ") last " + r.get(31));
            return r;
        }

        /**
         * A depth subscription (264=0) of the exchange asked for (207, echoed): five bid and five
         * ask levels a cent apart around the last price, 100 more shares a level further out (50 on
         * a single exchange, which holds part of SMART's merged book), as insert rows (6011, the
         * client's record line "conid|DEEP|operation,side,level,market maker,price,size;...", side
         * 1 bid, 2 ask).
         */
        static Map<Integer, String> depth(Map<Integer, String> m, String conid, double last) {
            StringBuilder rows = new StringBuilder();
            int step = m.get(207) == null || "SMART".equals(m.get(207)) ? 100 : 50;
            for (int side = 1; side <= 2; side++) {
                for (int level = 0; level < 5; level++) {
                    double price = side == 1 ? last - 0.01 * (level + 1) : last + 0.01 * (level + 1);
                    rows.append(rows.length() == 0 ? "" : ";").append("0,").append(side).append(',').append(level)
                        .append(",-,").append(String.format(java.util.Locale.ROOT, "%.2f", price)).append(',').append(step * (level + 1));
                }
            }
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "W");
            r.put(48, conid);
            r.put(55, m.get(55));
            if (m.get(207) != null) {
                r.put(207, m.get(207));
            }
            r.put(6011, conid + "|DEEP|" + rows);
            StandInServer.log("depth " + m.get(55) + " (" + conid + ") on " + m.get(207) + " 5 levels a side around " + String.format(java.util.Locale.ROOT, "%.2f", last));
            return r;
        }

        /**
         * The payload of a generic tick of the contract (big-endian, as the client decodes it), from
         * its last price; null for a tick type this stand-in does not send. 225 auction: volume,
         * price (whole), imbalance (float) and two unused ints; 125 bond analytics: bid price,
         * spread, ask price, ask yield (floats).
         */
        static byte[] tick(int type, double last) {
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream out = new java.io.DataOutputStream(b);
            try {
                if (type == 225) {
                    out.writeInt(1000 * (int) Math.round(last % 97 + 3));
                    out.writeInt((int) Math.round(last));
                    out.writeFloat(-100 * (int) Math.round(last % 13 + 1));
                    out.writeInt(0);
                    out.writeInt(0);
                } else if (type == 125) {
                    out.writeFloat((float) (last - 0.25));
                    out.writeFloat(0.5f);
                    out.writeFloat((float) (last + 0.25));
                    out.writeFloat((float) (400 / last));
                } else if (type == 370) {
                    // 370 bond price marker: four price/count pairs (the band edges are the third at
                    // 5 cents under the last and the fourth 5 cents over), the bands of the first two
                    // (1 and 5), their gaps to the edges, and two more price/count pairs
                    double[] prices = { last - 0.10, last + 0.10, last - 0.05, last + 0.05 };
                    int[] counts = { 25, 40, 10, 15 };
                    for (int i = 0; i < 4; i++) {
                        out.writeDouble(prices[i]);
                        out.writeInt(counts[i]);
                    }
                    out.writeInt(1);
                    out.writeInt(5);
                    out.writeDouble(prices[2] - prices[0]);
                    out.writeDouble(prices[3] - prices[1]);
                    out.writeDouble(last);
                    out.writeInt(5);
                    out.writeDouble(last + 0.01);
                    out.writeInt(5);
                } else {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            return b.toByteArray();
        }

        /** The combos this stand-in defined: conid to combo key ("legConid_signedRatio;..."). */
        static final Map<String, String> COMBOS = new java.util.concurrent.ConcurrentHashMap<String, String>();

        /**
         * A combo (BAG) asked for by its combo key (6561, legs as "conid_ratio" separated by ';', a
         * negative ratio sold) and underlying symbol (55): an id of its own, kept with the key.
         */
        static Map<Integer, String> combo(Map<Integer, String> m) {
            String key = m.get(6561);
            String conid = String.valueOf(3000000 + Math.abs(key.hashCode() % 1000000));
            COMBOS.put(conid, key);
            String pair = m.get(6008) == null ? "" : m.get(6008);
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "d");
            r.put(320, m.get(320));
            r.put(48, conid);
            r.put(55, m.get(55) == null ? "COMBO" : m.get(55));
            DEFINED.put(conid, r.get(55));
            r.put(167, "BAG");
            r.put(207, pair.contains("@") && !pair.endsWith("@null") ? pair.substring(pair.indexOf('@') + 1) : "SMART");
            r.put(15, "USD");
            r.put(107, r.get(55) + " combo " + key);
            StandInServer.log("combo def " + key + " -> " + conid);
            return r;
        }

        /** The last price of the contract: a combo's from its legs; else the one console "last" set, else that of scanner.contracts, else one derived from the id. */
        static double last(Properties p, String conid) {
            if (COMBOS.containsKey(conid)) {
                // a combo's price: its legs' last prices times their signed ratios
                double net = 0;
                for (String leg : COMBOS.get(conid).split(";")) {
                    String[] f = leg.split("_");
                    net += Double.parseDouble(f[1]) * last(p, f[0]);
                }
                return Math.round(net * 100) / 100.0;
            }
            String[] known = find(p, 0, conid);
            String set = p.getProperty("last." + (known != null ? known[1] : DEFINED.get(conid)));
            if (set != null) {
                return Double.parseDouble(set);
            }
            return known != null ? Double.parseDouble(known[3]) : 10 + Long.parseLong(conid) % 49000 / 100.0;
        }

        /**
         * The answer to an alert (6040=72): each condition "conid:symbol:exchange:price:..." of 6122
         * is held when it names a contract id, and triggers when the last price crosses the condition's
         * price from where it is now (above or below), each added to conditions (symbol, price, ">="
         * or "<="); 6123 is 1 when every condition is held, and 58 describes them. A nameless alert
         * or one without conditions is refused (6123=0).
         */
        static Map<Integer, String> alert(Map<Integer, String> m, Properties p, List<String[]> conditions) {
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "U");
            r.put(6040, "72");
            r.put(320, m.get(320));
            String name = m.get(58) == null ? "" : m.get(58).trim();
            String rows = m.get(6122) == null ? "" : m.get(6122).trim();
            StringBuilder text = new StringBuilder();
            boolean held = name.length() > 0 && rows.length() > 0;
            for (String row : rows.length() == 0 ? new String[0] : rows.split(";")) {
                String[] f = row.split(":", -1);
                if (f.length < 4 || !f[0].matches("\\d+")) {
                    held = false;
                    text.append(text.length() > 0 ? ", " : "").append("unknown contract ").append(f[0]);
                    continue;
                }
                double price = Double.parseDouble(f[3]);
                double last = last(p, f[0]);
                conditions.add(new String[] { f[1], f[3], price >= last ? ">=" : "<=" });
                text.append(text.length() > 0 ? ", " : "").append(String.format(java.util.Locale.ROOT,
                        "%s %s %.2f (last %.2f)", f[1], price >= last ? ">=" : "<=", price, last));
            }
            r.put(6123, held ? "1" : "0");
            r.put(58, (held ? "Alert " + name + " active: " : "Alert " + name + " refused: ")
                    + (text.length() > 0 ? text : "no conditions"));
            StandInServer.log("alert " + r.get(58));
            return r;
        }

        /**
         * A fundamentals report (6040=67) of the contract in 55 (its id or symbol), for the report
         * type in 58: CALENDAR gives the next earnings and dividend dates, one event a line
         * "typeCode;typeName;yyyyMMdd;label;status"; any other type the contract's figures.
         * An unknown contract is refused (6385=1).
         */
        static Map<Integer, String> fundamentals(Map<Integer, String> m, Properties p) {
            String code = m.get(55) == null ? "" : m.get(55).trim();
            String[] c = find(p, code.matches("\\d+") ? 0 : 1, code);
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "U");
            r.put(6040, "67");
            r.put(320, m.get(320));
            if (c == null) {
                r.put(6385, "1");
                r.put(58, "No fundamentals for " + code);
            } else if ("CALENDAR".equals(m.get(58))) {
                java.time.LocalDate quarterEnd = java.time.LocalDate.now().withDayOfMonth(1)
                        .plusMonths(3 - (java.time.LocalDate.now().getMonthValue() - 1) % 3).minusDays(1);
                java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
                r.put(58, "1;Earnings;" + quarterEnd.plusDays(25).format(f) + ";" + c[1] + " quarterly earnings;Confirmed\n"
                        + "2;Dividend;" + quarterEnd.plusDays(40).format(f) + ";" + c[1] + " ex-dividend;Projected");
            } else {
                double last = Double.parseDouble(c[3]), close = Double.parseDouble(c[4]);
                r.put(58, String.format(java.util.Locale.ROOT, "SYMBOL=%s;LAST=%.2f;CLOSE=%.2f;CHANGE=%.2f%%;VOLUME=%s;MKTVALUE=%.0f",
                        c[1], last, close, (last - close) / close * 100, c[5], last * Double.parseDouble(c[5])));
            }
            StandInServer.log("fundamentals " + m.get(58) + " " + code + (c == null ? " refused" : ""));
            return r;
        }

        /** Penny options of a contract: calls and puts at each whole-dollar strike within 10% of its last price. */
        static int pennyCount(String[] c) {
            double last = Double.parseDouble(c[3]);
            return 2 * (int) (Math.floor(last * 1.1) - Math.ceil(last * 0.9) + 1);
        }

        /** Penny underlyings (6040=47): "SYMBOL=count" for each contract that has penny options, in 6034. */
        static Map<Integer, String> pennyUnderlyings(Properties p) {
            StringBuilder list = new StringBuilder();
            for (String c : p.getProperty("scanner.contracts", Scanner.CONTRACTS).split(",")) {
                String[] f = c.trim().split(":");
                int count = f.length > 3 ? pennyCount(f) : 0;
                if (count > 0) {
                    list.append(list.length() > 0 ? ";" : "").append(f[1]).append('=').append(count);
                }
            }
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "U");
            r.put(6040, "47");
            r.put(6034, list.toString());
            StandInServer.log("penny underlyings " + list);
            return r;
        }

        /** The penny count of a subscribed underlying (6040=49), 0 for one without penny options. */
        static Map<Integer, String> pennyQuote(String symbol, Properties p) {
            String[] c = symbol == null ? null : find(p, 1, symbol);
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "U");
            r.put(6040, "49");
            r.put(55, symbol);
            r.put(6034, String.valueOf(c == null ? 0 : Math.max(0, pennyCount(c))));
            StandInServer.log("penny quote " + symbol + " " + r.get(6034));
            return r;
        }

        /** The scanner.contracts entry whose field (0 id, 1 symbol) is the value, or null. */
        static String[] find(Properties p, int field, String value) {
            for (String c : p.getProperty("scanner.contracts", Scanner.CONTRACTS).split(",")) {
                String[] f = c.trim().split(":");
                if (f.length > 3 && f[field].equalsIgnoreCase(value)) {
                    return f;
                }
            }
            return null;
        }
    }

    /**
     * History replies. 35=W carries a batch of queries in tag 213
     * ({@code <QueryBatch><Query id=".." symbol=".." conid=".." barSize="5 M" start="yyyyMMdd-HH:mm:ss" end=".."/>..}):
     * each is answered by 35=W whose tag 213 is {@code <ResultSet id=".." end="true">} with one Bar
     * per bar size from start to end (barSize "0", the volume query, gives one bar of the whole
     * interval). Prices walk around the contract's last price, seeded by the contract and bar
     * time, so the same request gets the same bars. A refused query (see refusal) is answered by
     * {@code <Error id=".." message=".."/>}, with details="..." when delayed bars can be had. 35=Z (cancels, {@code <Cancel id=".."/>}) is
     * answered by an empty, ended ResultSet for each id.
     */
    static class History {
        static final java.util.regex.Pattern ELEMENT = java.util.regex.Pattern.compile("<(Query|Cancel)\\s([^>]*)/>");
        static final java.util.regex.Pattern ATTR = java.util.regex.Pattern.compile("(\\w+)=\"([^\"]*)\"");

        static List<Map<Integer, String>> reply(String type, String batch, Properties p) {
            List<Map<Integer, String>> out = new ArrayList<Map<Integer, String>>();
            java.util.regex.Matcher e = ELEMENT.matcher(batch);
            while (e.find()) {
                Map<String, String> a = new java.util.HashMap<String, String>();
                for (java.util.regex.Matcher m = ATTR.matcher(e.group(2)); m.find();) {
                    a.put(m.group(1), m.group(2));
                }
                String refused = "W".equals(type) ? refusal(a, p) : null;
                // a price histogram (execCode HistogramData) is answered to the request id its contract names
                boolean histogram = "HistogramData".equals(a.get("execCode"));
                StringBuilder xml = new StringBuilder();
                int bars = 0;
                if (refused != null) {
                    xml.append("<Error id=\"").append(a.get("id")).append("\" message=\"").append(refused)
                            .append(refused.startsWith("No market data") ? "\" details=\"Delayed market data is available" : "").append("\"/>");
                } else {
                    xml.append("<ResultSet id=\"").append(histogram ? a.get("contract").replaceAll(".*;", "") : a.get("id")).append("\" end=\"true\">");
                    if ("W".equals(type) && "Query".equals(e.group(1))) {
                        bars = histogram ? levels(a, p, xml) : bars(a, p, xml);
                    }
                    xml.append("</ResultSet>");
                }
                Map<Integer, String> r = new LinkedHashMap<Integer, String>();
                r.put(35, "W");
                r.put(212, String.valueOf(xml.length()));
                r.put(213, xml.toString());
                out.add(r);
                StandInServer.log(histogram ? "histogram " + a.get("contract") + " conid " + a.get("conid") + " -> " + bars + " levels"
                        : ("Z".equals(type) ? "history cancel " : "history ") + a.get("id") + " " + a.get("symbol")
                        + " " + a.get("barSize") + " " + a.get("start") + ".." + a.get("end") + ("true".equals(a.get("delayed")) ? " delayed" : "")
                        + " -> " + (refused != null ? "refused: " + refused : bars + " bars"));
            }
            return out;
        }

        /**
         * Why a query is refused, or null: no contract named; real-time bars of a contract of the
         * minor US location (scanner.contracts), where this stand-in's users hold no market data
         * permissions (delayed bars are served).
         */
        static String refusal(Map<String, String> a, Properties p) {
            String symbol = a.get("symbol") == null ? "" : a.get("symbol").trim();
            if (symbol.length() == 0 && (a.get("conid") == null || !a.get("conid").matches("[1-9]\\d*"))) {
                return "No security definition has been found for the request";
            }
            String[] known = Quotes.find(p, 1, symbol);
            if (known != null && "STK.US.MINOR".equals(known[2]) && !"true".equals(a.get("delayed"))) {
                return "No market data permissions for " + symbol;
            }
            return null;
        }

        /**
         * The day's traded volume of the contract (conid) at 21 price levels a cent apart around its
         * last price, seeded by the contract: {@code <Level price=".." size=".."/>}.
         */
        static int levels(Map<String, String> a, Properties p, StringBuilder xml) {
            double last = Quotes.last(p, a.get("conid"));
            java.util.Random r = new java.util.Random(a.get("conid").hashCode());
            for (int i = -10; i <= 10; i++) {
                xml.append(String.format(java.util.Locale.ROOT, "<Level price=\"%.2f\" size=\"%d\"/>", last + i * 0.01, 100 * (1 + r.nextInt(50))));
            }
            return 21;
        }

        static int bars(Map<String, String> a, Properties p, StringBuilder xml) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            long start, end;
            try {
                end = a.get("end") == null ? System.currentTimeMillis() : f.parse(a.get("end")).getTime();
                start = a.get("start") == null ? end - 86400000L : f.parse(a.get("start")).getTime();
            } catch (java.text.ParseException x) {
                return 0;
            }
            String[] size = (a.get("barSize") == null ? "5 M" : a.get("barSize")).trim().split("\\s+");
            long unit = size.length < 2 ? 0 : "S".equals(size[1]) ? 1000L : "M".equals(size[1]) ? 60000L : "H".equals(size[1]) ? 3600000L
                    : "W".equals(size[1]) ? 7 * 86400000L : "MO".equals(size[1]) ? 30 * 86400000L : "Y".equals(size[1]) ? 365 * 86400000L : 86400000L;
            long step = Long.parseLong(size[0]) * unit;
            if (step <= 0) {
                step = Math.max(1000L, end - start);
            }
            String[] known = Quotes.find(p, 1, String.valueOf(a.get("symbol")));
            String conid = a.get("conid") != null && a.get("conid").matches("[1-9]\\d*") ? a.get("conid") : known != null ? known[0]
                    : Quotes.idOf(String.valueOf(a.get("symbol")).toUpperCase());
            double price = Quotes.last(p, conid);
            int n = 0;
            for (long t = start - start % step; t < end && n < 2000; t += step, n++) {
                java.util.Random r = new java.util.Random((conid.hashCode() * 31L + t / step) * 0x9E3779B97F4A7C15L);
                double open = price, close = Math.max(0.01, open * (1 + (r.nextDouble() - 0.5) / 50));
                double high = Math.max(open, close) * (1 + r.nextDouble() / 200), low = Math.min(open, close) * (1 - r.nextDouble() / 200);
                long volume = 100 * (1 + r.nextInt(50));
                xml.append(String.format(java.util.Locale.ROOT, "<Bar symbol=\"%s\" time=\"%s\" open=\"%.2f\" high=\"%.2f\" low=\"%.2f\" close=\"%.2f\" volume=\"%d\" wap=\"%.4f\" count=\"%d\"/>",
                        a.get("symbol"), f.format(new java.util.Date(t)), open, high, low, close, volume, (open + high + low + close) / 4, 1 + r.nextInt(20)));
                price = close;
            }
            return n;
        }
    }

    /**
     * Market scanner replies. 6040=10001 asks for the scanner parameters, answered by 6040=10002
     * with the parameter XML in tag 58 (instruments, location tree, scan types, filters; the field
     * names of scanner.ScanParameterResponse). 6040=10003 subscribes a scan: tag 6119 holds its id
     * ("KEY:n") and tag 58 the subscription XML (m_scanCode, m_locations, m_maxItems). It is
     * answered by 6040=10005 with the ranked rows of the contracts of this stand-in (setting
     * scanner.contracts, conid:symbol:location:last:close:volume) in the chosen locations.
     * 6040=10004 (cancel, suspend, resume) needs no answer.
     */
    static class Scanner {
        static final String CONTRACTS = "265598:AAPL:STK.US.MAJOR:190.5:185.0:52000000,"
                + "272093:MSFT:STK.US.MAJOR:410.2:415.9:21000000,76792991:TSLA:STK.US.MAJOR:240.0:226.4:98000000,"
                + "4815747:NVDA:STK.US.MAJOR:880.0:872.1:44000000,13824:BAC:STK.US.MAJOR:35.1:35.6:38000000,"
                + "44652000:ABCD:STK.US.MINOR:0.52:0.40:900000,44652001:EFGH:STK.US.MINOR:1.10:1.25:450000";

        static Map<Integer, String> reply(Map<Integer, String> m, Properties p) {
            String kind = m.get(6040);
            Map<Integer, String> r = new LinkedHashMap<Integer, String>();
            r.put(35, "U");
            if ("10001".equals(kind)) {
                r.put(6040, "10002");
                r.put(58, parameters());
                return r;
            }
            if ("10003".equals(kind)) {
                r.put(6040, "10005");
                r.put(58, results(m.get(6119), m.get(58), p.getProperty("scanner.contracts", CONTRACTS)));
                return r;
            }
            return null;
        }

        static String parameters() {
            StringBuilder x = new StringBuilder("<ScanParameterResponse><m_instrumentList>");
            x.append("<Instrument><m_name>US Stocks</m_name><m_type>STK</m_type><m_secType>STK</m_secType>"
                    + "<m_filters>price,volumeAbove,stockTypeFilter,hasOptionsIs,ipoDateAbove,symbolStartsWith</m_filters></Instrument>"
                    // the portfolio monitor's CTT scan: the quotes of the major location's contracts
                    + "<Instrument><m_name>PMONITOR</m_name><m_type>PMONITOR</m_type><m_secType></m_secType></Instrument></m_instrumentList>");
            x.append("<m_locationTree><m_locations><Location><m_displayName>US Stocks</m_displayName>"
                    + "<m_locationCode>STK.US</m_locationCode><m_instruments>STK</m_instruments><m_locations>"
                    + "<Location><m_displayName>Listed/NASDAQ</m_displayName><m_locationCode>STK.US.MAJOR</m_locationCode>"
                    + "<m_instruments>STK</m_instruments><m_routeExchange>SMART</m_routeExchange></Location>"
                    + "<Location><m_displayName>OTC</m_displayName><m_locationCode>STK.US.MINOR</m_locationCode>"
                    + "<m_instruments>STK</m_instruments><m_routeExchange>PINK</m_routeExchange><m_delayed>true</m_delayed></Location>"
                    + "</m_locations></Location><Location><m_displayName>Portfolio Monitor</m_displayName><m_locationCode>PMONITOR</m_locationCode>"
                    + "<m_instruments>PMONITOR</m_instruments><m_routeExchange>SMART</m_routeExchange></Location></m_locations></m_locationTree><m_scanTypeList>"
                    + "<ScanType><m_displayName>CTT</m_displayName><m_scanCode>PMONITOR_CTT</m_scanCode><m_instruments>PMONITOR</m_instruments></ScanType>");
            String[][] types = { { "Top % Gainers", "TOP_PERC_GAIN" }, { "Top % Losers", "TOP_PERC_LOSE" },
                    { "Most Active", "MOST_ACTIVE" } };
            for (String[] t : types) {
                x.append("<ScanType><m_displayName>").append(t[0]).append("</m_displayName><m_scanCode>").append(t[1])
                        .append("</m_scanCode><m_instruments>STK</m_instruments></ScanType>");
            }
            x.append("</m_scanTypeList><m_filterList>");
            x.append("<item class=\"scanner.filter.RangeFilter\"><m_id>price</m_id>"
                    + "<m_min class=\"scanner.filter.DoubleField\"><m_code>priceAbove</m_code><m_displayName>Price Above</m_displayName></m_min>"
                    + "<m_max class=\"scanner.filter.DoubleField\"><m_code>priceBelow</m_code><m_displayName>Price Below</m_displayName></m_max></item>");
            x.append("<item class=\"scanner.filter.SimpleFilter\"><m_id>volumeAbove</m_id>"
                    + "<m_field class=\"scanner.filter.IntField\"><m_code>volumeAbove</m_code><m_displayName>Volume Above</m_displayName></m_field></item>");
            // a filter of each other field kind: combo, yes/no, date and text
            x.append("<item class=\"scanner.filter.SimpleFilter\"><m_id>stockTypeFilter</m_id><m_field class=\"scanner.filter.ComboField\">"
                    + "<m_code>stockType</m_code><m_displayName>Stock Type</m_displayName><m_values>"
                    + "<ComboValue><m_code>*</m_code><m_displayName>All</m_displayName><m_default>true</m_default></ComboValue>"
                    + "<ComboValue><m_code>exc:ETF</m_code><m_displayName>Stocks only</m_displayName></ComboValue>"
                    + "<ComboValue><m_code>inc:ETF</m_code><m_displayName>ETFs only</m_displayName></ComboValue></m_values></m_field></item>");
            x.append("<item class=\"scanner.filter.SimpleFilter\"><m_id>hasOptionsIs</m_id><m_field class=\"scanner.filter.BooleanField\">"
                    + "<m_code>hasOptionsIs</m_code><m_displayName>Has Options</m_displayName></m_field></item>");
            x.append("<item class=\"scanner.filter.SimpleFilter\"><m_id>ipoDateAbove</m_id><m_field class=\"scanner.filter.DateField\">"
                    + "<m_code>ipoDateAbove</m_code><m_displayName>IPO Date After</m_displayName></m_field></item>");
            x.append("<item class=\"scanner.filter.SimpleFilter\"><m_id>symbolStartsWith</m_id><m_field class=\"scanner.filter.StringField\">"
                    + "<m_code>symbolStartsWith</m_code><m_displayName>Symbol Starts With</m_displayName></m_field></item>");
            // the default similar-products scans (the configuration window's Defaults)
            x.append("</m_filterList><m_similarProductsDefaults><m_scans><SimilarProductsScan><m_name>Peers</m_name><m_key>1</m_key>"
                    + "<m_instrument><m_name>US Stocks</m_name><m_type>STK</m_type><m_secType>STK</m_secType>"
                    + "<m_filters>price,volumeAbove,stockTypeFilter,hasOptionsIs,ipoDateAbove,symbolStartsWith</m_filters></m_instrument>"
                    + "<m_scanType><m_displayName>Most Active</m_displayName><m_scanCode>MOST_ACTIVE</m_scanCode><m_instruments>STK</m_instruments></m_scanType>"
                    + "<m_filter><volumeAbove>1000000</volumeAbove></m_filter></SimilarProductsScan></m_scans></m_similarProductsDefaults>");
            return x.append("</ScanParameterResponse>").toString();
        }

        static String tag(String xml, String name) {
            if (xml == null) {
                return null;
            }
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("<" + name + "(?:\\s[^>]*)?>([^<]*)</" + name + ">").matcher(xml);
            return mt.find() ? mt.group(1).trim() : null;
        }

        /** Ranks the contracts of the chosen locations by the scan code and keeps at most maxItems. */
        static String results(String id, String request, String universe) {
            final String code = tag(request, "m_scanCode") == null ? "MOST_ACTIVE" : tag(request, "m_scanCode");
            String locs = "PMONITOR_CTT".equals(code) ? "STK.US.MAJOR" : tag(request, "m_locations");
            String delayed = tag(request, "m_delayedLocations");
            if (delayed != null && delayed.length() > 0) {
                locs = locs == null || locs.length() == 0 ? delayed : locs + ";" + delayed;
            }
            int max = 50;
            try {
                max = Integer.parseInt(tag(request, "m_maxItems"));
            } catch (RuntimeException e) {
                // default size
            }
            List<String[]> rows = new ArrayList<String[]>();
            for (String c : universe.split(",")) {
                String[] f = c.trim().split(":");
                if (f.length == 6 && (locs == null || java.util.Arrays.asList(locs.split("[;,]")).contains(f[2])) && passes(f, request)) {
                    rows.add(f);
                }
            }
            rows.sort(new java.util.Comparator<String[]>() {
                public int compare(String[] a, String[] b) {
                    return Double.compare(score(b, code), score(a, code));
                }
            });
            StringBuilder x = new StringBuilder("<ScanResponse><m_id>").append(id == null ? "" : id)
                    .append("</m_id><m_scanTime>").append(new java.text.SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new java.util.Date()))
                    .append("</m_scanTime><m_contracts>");
            for (int i = 0; i < rows.size() && i < max; i++) {
                String[] f = rows.get(i);
                x.append("<Contract><m_rank>").append(i).append("</m_rank><m_contractID>").append(f[0])
                        .append("</m_contractID></Contract>");
            }
            return x.append("</m_contracts></ScanResponse>").toString();
        }

        /** The request's filter (price, volume, symbol start) keeps the contract. */
        static boolean passes(String[] f, String request) {
            String above = tag(request, "priceAbove"), below = tag(request, "priceBelow"), volume = tag(request, "volumeAbove");
            String start = tag(request, "symbolStartsWith");
            double last = Double.parseDouble(f[3]);
            return (above == null || above.isEmpty() || last >= Double.parseDouble(above))
                    && (below == null || below.isEmpty() || last <= Double.parseDouble(below))
                    && (volume == null || volume.isEmpty() || Double.parseDouble(f[5]) >= Double.parseDouble(volume))
                    && (start == null || f[1].startsWith(start.toUpperCase()));
        }

        static double score(String[] f, String code) {
            double last = Double.parseDouble(f[3]);
            double close = Double.parseDouble(f[4]);
            double change = close == 0 ? 0 : (last - close) / close;
            if ("TOP_PERC_GAIN".equals(code)) {
                return change;
            }
            if ("TOP_PERC_LOSE".equals(code)) {
                return -change;
            }
            return Double.parseDouble(f[5]);
        }
    }
}
