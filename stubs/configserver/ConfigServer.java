// Stand-in for the app's remote config server (the keywords service the app asks once a day; not rebuilt here): a small
// plain-HTTP server on 127.0.0.1 that answers GET /admin/pkeyword/android_workout with the keywords JSON file kept beside it
// (stubs/configserver/keywords.json, read from that path relative to the working directory, else from the classpath as
// /configserver/keywords.json, else from the file given). The app reads its address from the "KConfigBaseUrl" preference in
// "USER_PREFS": set it to getBaseUrl(). Run: java configserver.ConfigServer [port] [json file]; in tests start(0)/stop().
package configserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

public final class ConfigServer {

    /** The path the app requests, under its base address ".../admin". */
    public static final String PATH = "/admin/pkeyword/android_workout";
    /** Where the keywords file is kept, relative to the project root. */
    public static final String DEFAULT_FILE = "stubs/configserver/keywords.json";

    private final File jsonFile;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public ConfigServer() {
        this(new File(DEFAULT_FILE));
    }

    public ConfigServer(File jsonFile) {
        this.jsonFile = jsonFile;
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port) and returns the port it listens on. */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) throw new IllegalStateException("already started");
        final ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        serverSocket = socket;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        client.setSoTimeout(10000);
                        handle(client);
                    } catch (SocketException e) {
                        // closed by stop(), or the client went away
                    } catch (IOException e) {
                        System.err.println("ConfigServer: " + e);
                    }
                }
            }
        }, "ConfigServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return socket.getLocalPort();
    }

    public synchronized int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    /** The base address the app takes in its "KConfigBaseUrl" preference. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/admin";
    }

    public synchronized void stop() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        try {
            acceptThread.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        serverSocket = null;
        acceptThread = null;
    }

    /** The keywords JSON as served. */
    public byte[] keywords() throws IOException {
        if (jsonFile.isFile()) {
            try (InputStream in = new FileInputStream(jsonFile)) {
                return readAll(in);
            }
        }
        try (InputStream in = ConfigServer.class.getResourceAsStream("/configserver/keywords.json")) {
            if (in == null) throw new IOException("keywords file not found: " + jsonFile.getAbsolutePath());
            return readAll(in);
        }
    }

    private void handle(Socket client) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = reader.readLine();
        if (requestLine == null) return;
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String path = parts.length > 1 ? parts[1] : "";
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);

        int status;
        byte[] body;
        if (!method.equals("GET") && !method.equals("HEAD")) {
            status = 405;
            body = "{\"status\":false,\"message\":\"Method not allowed\"}".getBytes(StandardCharsets.UTF_8);
        } else if (!path.equals(PATH)) {
            status = 404;
            body = "{\"status\":false,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            status = 200;
            body = keywords();
        }
        String reason = status == 200 ? "OK" : status == 404 ? "Not Found" : "Method Not Allowed";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        OutputStream out = client.getOutputStream();
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD")) out.write(body);
        out.flush();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Serves until the process is stopped: java configserver.ConfigServer [port, default 3000] [json file]. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        ConfigServer server = args.length > 1 ? new ConfigServer(new File(args[1])) : new ConfigServer();
        server.start(port);
        System.out.println("ConfigServer: serving " + server.getBaseUrl() + "/pkeyword/android_workout");
        Thread.currentThread().join();
    }
}
