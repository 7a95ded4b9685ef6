/*
 * Estimates how far the local clock is from an NTP server's clock from one SNTP request and reply.
 * The offset is stored statically, so now() can return corrected time on any thread. initialize()
 * must succeed before now() is called, or now() throws. Timestamps are converted between NTP's
 * 1900-based seconds with a 32-bit fraction and Java's 1970-based milliseconds.
 */
package com.talbevia.treasure.networktimeutils;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Network time from one SNTP query (server from System property treasure.ntp, "host" or "host:port").
 */
public class TrueTime {

    private static final String TAG = "TrueTime";
    private static final String DEFAULT_NTP_HOST = "1.us.pool.ntp.org";
    private static final int DEFAULT_NTP_PORT = 123;
    private static final int TIMEOUT_MILLIS = 5000;
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static final TrueTime INSTANCE = new TrueTime();

    /**
     * Volatile, so an offset written by the thread that runs initialize is visible to now() on
     * other threads.
     */
    private static volatile boolean _initialized;
    private static volatile long _offsetMillis;

    private boolean _loggingEnabled;

    private TrueTime() {
    }

    public static TrueTime build() {
        return INSTANCE;
    }

    public TrueTime withLoggingEnabled(boolean loggingEnabled) {
        _loggingEnabled = loggingEnabled;
        return this;
    }

    public void initialize() throws IOException {
        String server = System.getProperty("treasure.ntp", DEFAULT_NTP_HOST);
        String host = server;
        int port = DEFAULT_NTP_PORT;
        int colon = server.lastIndexOf(':');
        // The server string splits at its last colon only when the colon is past the first
        // character; for example "pool:1234" gives host "pool" and port 1234. A non-numeric port
        // throws before any socket opens.
        if (colon > 0) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        }

        byte[] buffer = new byte[48];
        buffer[0] = 0x1B;
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            long requestTime = System.currentTimeMillis();
            // Puts the local send time into the transmit timestamp field at byte 40.
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), port));

            DatagramPacket response = new DatagramPacket(new byte[48], 48);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            byte[] data = response.getData();
            if (response.getLength() < 48) {
                throw new IOException("Short NTP response from " + server);
            }

            long receiveTime = readTimestamp(data, 32);
            long transmitTime = readTimestamp(data, 40);
            // Averages how far the server's receive and transmit times lead the local send and
            // receive times, which cancels symmetric network delay. For example, request 1000,
            // server receive 1600, server transmit 1610 and response 1020 give (600 + 590) / 2 =
            // 595 ms.
            _offsetMillis = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            _initialized = true;
            if (_loggingEnabled) {
                Log.d(TAG, "NTP " + server + " offset " + _offsetMillis + " ms");
            }
        } catch (IOException e) {
            if (_loggingEnabled) {
                Log.e(TAG, "NTP request to " + server + " failed", e);
            }
            // Rethrown after optional logging; any earlier offset and the initialized flag are
            // left unchanged.
            throw e;
        } finally {
            socket.close();
        }
    }

    public static Date now() {
        if (!_initialized) {
            throw new IllegalStateException("TrueTime was not initialized successfully yet");
        }
        return new Date(System.currentTimeMillis() + _offsetMillis);
    }

    private static long readTimestamp(byte[] data, int offset) {
        long seconds = readUnsigned32(data, offset);
        long fraction = readUnsigned32(data, offset + 4);
        // The fraction is scaled to milliseconds by multiplying by 1000 and dividing by 2^32; for
        // example 0x80000000 gives 500.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long readUnsigned32(byte[] data, int offset) {
        return ((data[offset] & 0xFFL) << 24) | ((data[offset + 1] & 0xFFL) << 16)
                | ((data[offset + 2] & 0xFFL) << 8) | (data[offset + 3] & 0xFFL);
    }

    private static void writeTimestamp(byte[] data, int offset, long millis) {
        long seconds = millis / 1000 + OFFSET_1900_TO_1970;
        // For example, millis 1500 gives seconds 1 plus the epoch offset, and fraction 500 * 2^32
        // / 1000 = 2147483648.
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        // Both fields are written big-endian, filling index 3 down to 0 while shifting out the low
        // byte each time.
        for (int i = 3; i >= 0; i--) {
            data[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            data[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
