/*
 * Stand-in for the price-scan server (theoretical price sets and closing volatilities of
 * contracts), which can't be had here. Plain replacement over HTTP on this machine, started by
 * the stand-in server when pscan.port is set: each contract of a request gets a linear price set
 * around its last price (that of scanner.contracts, as the stand-in quotes it), 21 points from
 * -20% to +20%, the contract being its own underlying. Answers in the ASCII encoding, so the
 * client runs with -Drisknav.debug.pscansrv=http://127.0.0.1:<pscan.port>/ and
 * -Drisknav.debug.pscansrv.encode=ASCII. Closing volatilities (CLVOL) are computed from the
 * contract's daily bars.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

class PriceScanStandIn {

    static void start(final Properties p) throws IOException {
        int port = Integer.parseInt(p.getProperty("pscan.port").trim());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            }
            byte[] body = answer(request, p).getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        StandInServer.log("price scans on 127.0.0.1:" + port);
    }

    /** One PUBLISH per requested conid of each command naming conids, then the end marker. */
    static String answer(String request, Properties p) {
        StringBuilder sb = new StringBuilder();
        for (String command : request.split(";")) {
            String sid = field(command, "SID=");
            String conids = field(command, "conids=");
            if (conids == null) {
                continue;
            }
            if ("CLVOL".equals(field(command, "cmd="))) {
                sb.append(closingVols(conids, p));
                continue;
            }
            for (String entry : conids.split(",")) {
                String conid = entry.split("@")[0].trim();
                if (!conid.matches("\\d+")) {
                    continue;
                }
                double last = StandInServer.Quotes.last(p, conid);
                sb.append("cmd=PUBLISH^SID=").append(sid == null ? "_C" : sid).append("^<TPS cid=\"").append(conid)
                        .append("\" ucid=\"").append(conid).append("\" timestamp=\"")
                        .append(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
                        .append("\"><PS type=\"PS\">");
                for (int i = -10; i <= 10; i++) {
                    double price = Math.round(last * (1 + i * 0.02) * 10000) / 10000.0;
                    sb.append("<PP up=\"").append(price).append("\" ip=\"").append(price).append("\"/>");
                }
                sb.append("</PS></TPS>;\r\n");
                StandInServer.log("price scan " + conid + " around " + last);
            }
        }
        return sb.append("END^;\r\n\r\n").toString();
    }

    /**
     * The answer to a closing-volatility request: each contract's volatility, the annualised
     * deviation of the daily returns of its last 20 daily bars (as the stand-in's history serves them).
     */
    static String closingVols(String conids, Properties p) {
        StringBuilder sb = new StringBuilder("cmd=CLVOL^conids=");
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        for (String conid : conids.split(",")) {
            if (!conid.trim().matches("\\d+")) {
                continue;
            }
            java.util.Map<String, String> query = new java.util.HashMap<String, String>();
            query.put("conid", conid.trim());
            query.put("symbol", conid.trim());
            query.put("barSize", "1 D");
            query.put("start", f.format(new java.util.Date(now - 21 * 86400000L)));
            query.put("end", f.format(new java.util.Date(now)));
            StringBuilder bars = new StringBuilder();
            StandInServer.History.bars(query, p, bars);
            java.util.regex.Matcher close = java.util.regex.Pattern.compile("close=\"([0-9.]+)\"").matcher(bars);
            java.util.List<Double> returns = new java.util.ArrayList<Double>();
            double last = Double.NaN;
            while (close.find()) {
                double c = Double.parseDouble(close.group(1));
                if (!Double.isNaN(last)) {
                    returns.add(Math.log(c / last));
                }
                last = c;
            }
            double mean = 0, var = 0;
            for (double r : returns) {
                mean += r / returns.size();
            }
            for (double r : returns) {
                var += (r - mean) * (r - mean) / Math.max(1, returns.size() - 1);
            }
            double vol = Math.round(Math.sqrt(var * 252) * 10000) / 10000.0;
            sb.append(sb.charAt(sb.length() - 1) == '=' ? "" : ",").append(conid.trim()).append('@').append(vol);
            StandInServer.log("closing volatility " + conid.trim() + " " + vol);
        }
        return sb.append("^;\r\n").toString();
    }

    private static String field(String command, String name) {
        for (String f : command.split("\\^")) {
            if (f.trim().startsWith(name)) {
                return f.trim().substring(name.length());
            }
        }
        return null;
    }
}
