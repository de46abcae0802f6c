/*
 * Stand-in for the relay server the playfield Internet route connects to
 * (the real one can't be had). It keeps the connected clients in memory,
 * tells each the availability of the others of its app id, forwards data
 * frames to the named recipients with the sender's id and display name, and
 * tells the others when a client leaves. Plain (unencrypted) traffic only.
 * <p>
 * Protocol (big-endian), as the route's client side reads and writes it:
 * <ul>
 * <li>client→relay on connect: {@code u8 len, peerId | u8 len, appId | u8 len, displayName | u8 mode | u8 available}</li>
 * <li>client→relay data: {@code u8 2 | u8 n | n×(u8 len, peerId) | u16 len | payload}</li>
 * <li>client→relay availability: {@code u8 3 | u8 available}</li>
 * <li>relay→client availability: {@code u8 0 | u8 0 | u16 count | count×(u8 len, peerId, u8 len, displayName, u8 available)}</li>
 * <li>relay→client left: {@code u8 1 | u8 len, peerId}</li>
 * <li>relay→client data: {@code u8 2 | u8 len, fromPeerId | u8 len, fromDisplayName | u16 len | payload}</li>
 * </ul>
 * Two clients see each other unless both are in {@code Server} mode or both in
 * {@code Client} mode. Ids are handled as opaque bytes.
 * <p>
 * Run: {@code RelayServer [host [port]]}; host and port default to the system
 * properties {@code relay.host} (127.0.0.1) and {@code relay.port} (9001).
 */
package relay;

import com.altazo.playfield.networkcore.PFNetwork;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RelayServer implements Closeable {

    private static final byte MT_AVAIL = 0;
    private static final byte MT_DISC = 1;
    private static final byte MT_DATA = 2;
    private static final byte MT_CHNGAVAIL = 3;

    private final ServerSocket mServerSocket;
    private final Map<String, Client> mClients = new LinkedHashMap<>();
    private volatile boolean mRunning = true;

    private class Client {
        final Socket socket;
        final DataOutputStream out;
        String peerId;
        byte[] peerIdBytes;
        String appId;
        byte[] displayName;
        int mode;
        boolean available;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void send(byte[] frame) {
            synchronized (out) {
                try {
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    closeQuietly(socket);
                }
            }
        }

        boolean sees(Client other) {
            return other != this && appId.equals(other.appId)
                    && !(mode == other.mode && (mode == PFNetwork.PFNetworkMode.Server.ordinal()
                    || mode == PFNetwork.PFNetworkMode.Client.ordinal()));
        }
    }

    /**
     * Binds the relay; port 0 picks a free port.
     */
    public RelayServer(String host, int port) throws IOException {
        mServerSocket = new ServerSocket();
        mServerSocket.setReuseAddress(true);
        mServerSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
    }

    public int getPort() {
        return mServerSocket.getLocalPort();
    }

    public String getHost() {
        return mServerSocket.getInetAddress().getHostAddress();
    }

    /** Accepts clients on a background thread. */
    public RelayServer start() {
        Thread acceptThread = new Thread(this::acceptLoop, "relay-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return this;
    }

    @Override
    public void close() {
        mRunning = false;
        closeQuietly(mServerSocket);
        List<Client> clients;
        synchronized (mClients) {
            clients = new ArrayList<>(mClients.values());
            mClients.clear();
        }
        for (Client client : clients) {
            closeQuietly(client.socket);
        }
    }

    private void acceptLoop() {
        while (mRunning) {
            try {
                final Socket socket = mServerSocket.accept();
                Thread clientThread = new Thread(() -> serve(socket), "relay-client");
                clientThread.setDaemon(true);
                clientThread.start();
            } catch (IOException e) {
                if (mRunning) {
                    System.err.println("relay: accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        Client client = null;
        try {
            client = new Client(socket);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            client.peerIdBytes = readShortBytes(in);
            client.peerId = new String(client.peerIdBytes, StandardCharsets.ISO_8859_1);
            client.appId = new String(readShortBytes(in), StandardCharsets.ISO_8859_1);
            client.displayName = readShortBytes(in);
            client.mode = in.readUnsignedByte();
            client.available = in.readUnsignedByte() > 0;
            join(client);

            while (mRunning) {
                int type = in.readUnsignedByte();
                if (type == MT_DATA) {
                    int count = in.readUnsignedByte();
                    List<String> recipients = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        recipients.add(new String(readShortBytes(in), StandardCharsets.ISO_8859_1));
                    }
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    forward(client, recipients, payload);
                } else if (type == MT_CHNGAVAIL) {
                    client.available = in.readUnsignedByte() > 0;
                    for (Client other : others(client)) {
                        other.send(availabilityFrame(List.of(client)));
                    }
                } else {
                    throw new IOException("unknown message type " + type);
                }
            }
        } catch (IOException e) {
            // the client left or broke the protocol
        } finally {
            closeQuietly(socket);
            if (client != null && client.peerId != null) {
                leave(client);
            }
        }
    }

    private void join(Client client) {
        Client previous;
        synchronized (mClients) {
            previous = mClients.put(client.peerId, client);
        }
        if (previous != null) {
            closeQuietly(previous.socket);
        }
        List<Client> others = others(client);
        client.send(availabilityFrame(others));
        for (Client other : others) {
            other.send(availabilityFrame(List.of(client)));
        }
    }

    private void leave(Client client) {
        synchronized (mClients) {
            if (mClients.get(client.peerId) != client) {
                return;
            }
            mClients.remove(client.peerId);
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(MT_DISC);
        writeShortBytes(frame, client.peerIdBytes);
        for (Client other : others(client)) {
            other.send(frame.toByteArray());
        }
    }

    private List<Client> others(Client client) {
        List<Client> result = new ArrayList<>();
        synchronized (mClients) {
            for (Client other : mClients.values()) {
                if (client.sees(other)) {
                    result.add(other);
                }
            }
        }
        return result;
    }

    private void forward(Client from, List<String> recipients, byte[] payload) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(MT_DATA);
        writeShortBytes(frame, from.peerIdBytes);
        writeShortBytes(frame, from.displayName);
        frame.write(payload.length >>> 8);
        frame.write(payload.length);
        frame.write(payload, 0, payload.length);
        byte[] bytes = frame.toByteArray();
        for (String recipient : recipients) {
            Client to;
            synchronized (mClients) {
                to = mClients.get(recipient);
            }
            if (to != null && to.appId.equals(from.appId)) {
                to.send(bytes);
            }
        }
    }

    private static byte[] availabilityFrame(List<Client> clients) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(MT_AVAIL);
        frame.write(0);
        frame.write(clients.size() >>> 8);
        frame.write(clients.size());
        for (Client client : clients) {
            writeShortBytes(frame, client.peerIdBytes);
            writeShortBytes(frame, client.displayName);
            frame.write(client.available ? 1 : 0);
        }
        return frame.toByteArray();
    }

    private static byte[] readShortBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return bytes;
    }

    private static void writeShortBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : System.getProperty("relay.host", "127.0.0.1");
        int port = args.length > 1 ? Integer.parseInt(args[1])
                : Integer.parseInt(System.getProperty("relay.port", "9001"));
        RelayServer server = new RelayServer(host, port).start();
        System.out.println("relay listening on " + server.getHost() + ":" + server.getPort());
        Thread.currentThread().join();
    }
}
