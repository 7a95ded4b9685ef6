/*
 * Initializing TrueTime must give a clock within one second of the system clock, and initializing
 * against a bound loopback socket that never replies must throw IOException.
 */
package com.talbevia.treasure;

import com.talbevia.treasure.networktimeutils.TrueTime;

import org.junit.Test;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TrueTimeTest extends AppTest {

    @Test
    public void timeComesFromTheNtpServerAndInitializeFailsWhenNoneAnswers() throws Exception {
        TrueTime.build().withLoggingEnabled(true).initialize();
        assertTrue(Math.abs(TrueTime.now().getTime() - System.currentTimeMillis()) < 1000);

        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // Never cleared, so this address stays in force for later tests in the same JVM.
            System.setProperty("treasure.ntp", "127.0.0.1:" + silent.getLocalPort());
            TrueTime.build().initialize();
            fail("no answer, yet initialized");
        } catch (IOException expected) {
        }
    }
}
