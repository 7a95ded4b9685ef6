// Stand-in for the NTP pool the app's TrueTime asks for the time: answers SNTP requests on 127.0.0.1 UDP with this machine's clock.
package com.talbevia.treasure.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SntpServer implements Runnable {

    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    private final DatagramSocket _socket;

    private SntpServer(DatagramSocket socket) {
        _socket = socket;
    }

    public static SntpServer start(int port) {
        try {
            SntpServer server = new SntpServer(new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port)));
            Thread thread = new Thread(server, "sntp-stub");
            thread.setDaemon(true);
            thread.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return _socket.getLocalPort();
    }

    public void stop() {
        _socket.close();
    }

    @Override
    public void run() {
        byte[] request = new byte[512];
        while (!_socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(request, request.length);
            try {
                _socket.receive(packet);
                long received = System.currentTimeMillis();
                if (packet.getLength() < 48 || (request[0] & 7) != 3) {
                    continue;
                }
                byte[] reply = new byte[48];
                reply[0] = (byte) ((request[0] & 0x38) | 4);
                reply[1] = 1;
                reply[2] = request[2];
                reply[3] = (byte) -20;
                System.arraycopy("LOCL".getBytes(StandardCharsets.US_ASCII), 0, reply, 12, 4);
                // The reference time is set to the receive time, whereas NTP defines it as the
                // time the server clock was last set.
                writeTime(reply, 16, received);
                System.arraycopy(request, 40, reply, 24, 8);
                writeTime(reply, 32, received);
                writeTime(reply, 40, System.currentTimeMillis());
                _socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (_socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private static void writeTime(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
