// Stand-in for the app's own servers (station data, version, caller country, ad pacing, cover lookup, streams),
// answering on this machine at the port of the string resource `server`.
package standin;

import android.content.Context;
import android.net.Uri;

import com.melsanex.radiomobi.R;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class RadioServer {
    /** Bytes of audio between two ICY metadata blocks. */
    public static final int META_INT = 4096;
    /** One MPEG-1 Layer III frame header: 128 kbit/s, 44.1 kHz, joint stereo; a frame is 417 bytes. */
    static final int FRAME_HEADER = 0xFFFB9064, FRAME_SIZE = 417;
    /** The songs each station's stream plays in turn, one per SONG_MS. */
    static final String[] SONGS = {"Nightline Trio - Slow Harbour", "The Paper Kites - Blue Morning (Live)",
            "Amsel & Fink - Weit Weg", "Loud Valley - Crossing the River", "Marta Sol - Verano [Radio Edit]"};
    static final long SONG_MS = 20000;
    /** Ad pacing: chance of an interstitial in %, stations between two, mode (0 = interstitials on). */
    public static final String AD_PACING = "50/3/0";

    final Context context;
    final ServerSocket socket;
    final String base;

    public RadioServer(Context context) throws IOException {
        this.context = context;
        Uri uri = Uri.parse(context.getString(R.string.server));
        base = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        socket = new ServerSocket(uri.getPort(), 50, InetAddress.getByName(uri.getHost()));
    }

    public static RadioServer start(Context context) throws IOException {
        RadioServer radioServer = new RadioServer(context);
        Thread thread = new Thread(radioServer::accept, "RadioServer");
        thread.setDaemon(true);
        thread.start();
        resolverPort();
        return radioServer;
    }

    /** The port of a DNS resolver on this machine (53): it accepts a connection and closes it, as a reachability check needs. */
    static void resolverPort() {
        try {
            ServerSocket resolver = new ServerSocket(53, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(() -> {
                while (true) {
                    try {
                        resolver.accept().close();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "RadioServer resolver");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            // taken: another run on this machine already listens there
        }
    }

    public void stop() throws IOException {
        socket.close();
    }

    void accept() {
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "RadioServer request");
            thread.setDaemon(true);
            return thread;
        });
        try {
            while (true) {
                Socket client = socket.accept();
                workers.execute(() -> handle(client));
            }
        } catch (IOException e) {
            workers.shutdownNow();
        }
    }

    /** One request: "GET path HTTP/1.1", headers, an empty line; the answer closes the connection. */
    void handle(Socket client) {
        try (Socket c = client; OutputStream out = new BufferedOutputStream(c.getOutputStream())) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            URI uri = URI.create(request.length > 1 ? request[1] : "/");
            String path = uri.getPath();
            String query = uri.getRawQuery();
            if (path.equals("/version") || path.equals("/versionfu")) {
                // both answer the bundled version; a test (or -Dstandin.versionfu=N) can make /versionfu answer a newer one
                String version = asset("stations.version").trim();
                send(out, "text/plain", path.equals("/versionfu") ? System.getProperty("standin.versionfu", version) : version);
            } else if (path.equals("/stations")) {
                send(out, "application/json", stations());
            } else if (path.equals("/ip")) {
                // a test can set the answer (standin.ip "": no country known); by default the caller's country
                send(out, "text/plain", System.getProperty("standin.ip", country(c.getInetAddress())));
            } else if (path.equals("/p")) {
                send(out, "text/plain", AD_PACING);
            } else if (path.equals("/d")) {
                send(out, "text/plain", base + "/cover?q=");
            } else if (path.equals("/cover")) {
                String q = query == null ? "" : URLDecoder.decode(query.replaceFirst("^q=", "").replaceFirst("&.*", ""), "UTF-8");
                send(out, "text/plain", q.isEmpty() ? "" : base + "/img/cover-" + Integer.toHexString(q.hashCode()) + ".png");
            } else if (path.startsWith("/img/") || path.startsWith("/logo/")) {
                byte[] png = png(path.hashCode() | 0xFF000000);
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(png);
            } else if (path.startsWith("/stream/")) {
                stream(out, path.substring("/stream/".length()), "1".equals(headers.get("icy-metadata")));
            } else {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException e) {
            // the client went away
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void send(OutputStream out, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
    }

    String asset(String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    /** The station list: every record of the bundled station files, as one JSON array. */
    String stations() throws IOException {
        StringBuilder all = new StringBuilder("[");
        for (String name : context.getAssets().list("")) {
            if (!name.matches("stations-\\d+\\.json")) continue;
            String part = asset(name).trim();
            part = part.substring(1, part.length() - 1).trim();
            if (part.isEmpty()) continue;
            if (all.length() > 1) all.append(',');
            all.append(part);
        }
        return all.append(']').toString();
    }

    /** A caller on this machine or its network is in the machine's own country. */
    static String country(InetAddress address) {
        boolean local = address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress();
        return local ? Locale.getDefault().getCountry() : "";
    }

    /**
     * A live stream: silent MP3 frames with an ICY metadata block every META_INT bytes when the client asks for one,
     * whose StreamTitle follows the song playing now; sent at the stream's bit rate until the client goes away.
     */
    void stream(OutputStream out, String stationId, boolean icy) throws IOException, InterruptedException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Station " + stationId + "\r\nicy-genre: various\r\n"
                + "icy-br: 128\r\n" + (icy ? "icy-metaint: " + META_INT + "\r\n" : "") + "Connection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        byte[] frame = new byte[FRAME_SIZE];
        ByteBuffer.wrap(frame).putInt(FRAME_HEADER);
        int offset = (int) (Math.abs((long) stationId.hashCode()) % SONGS.length);
        long start = System.currentTimeMillis();
        long sent = 0;
        int untilMeta = META_INT;
        while (true) {
            for (int i = 0; i < FRAME_SIZE; ) {
                int n = icy ? Math.min(untilMeta, FRAME_SIZE - i) : FRAME_SIZE - i;
                out.write(frame, i, n);
                i += n;
                untilMeta -= n;
                if (icy && untilMeta == 0) {
                    long now = System.currentTimeMillis();
                    out.write(meta(SONGS[(int) ((offset + (now - start) / SONG_MS) % SONGS.length)]));
                    untilMeta = META_INT;
                }
            }
            out.flush();
            sent += FRAME_SIZE;
            long due = start + sent * 8 / 128; // ms at 128 kbit/s
            long wait = due - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
        }
    }

    static byte[] meta(String title) {
        byte[] text = ("StreamTitle='" + title.replace("'", "") + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    /** A 64 x 64 PNG of one colour (ARGB). */
    static byte[] png(int argb) throws IOException {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(argb >> 16);
                    z.write(argb >> 8);
                    z.write(argb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
