/*
 * Tests two PFNetwork behaviours. Using LinkedRoute pairs, a connect succeeds only after the
 * receiving network gets a listener that accepts it. Using a single network, encryptData with its
 * prefix flag puts a two-byte length before the body, and decryptData can read the data with or
 * without that prefix.
 */
package com.altazo.playfield.networkcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PFNetworkTest {

    @Test
    public void connectionIsMadeOnlyWhenAListenerOnTheOtherSideAccepts() {
        String a = "a-" + UUID.randomUUID();
        String b = "b-" + UUID.randomUUID();
        LinkedRoute routeA = new LinkedRoute(a);
        LinkedRoute routeB = new LinkedRoute(b);
        LinkedRoute.link(routeA, routeB);
        PFNetwork netA = PFNetwork.getInstance(a);
        PFNetwork netB = PFNetwork.getInstance(b);
        List<String> failures = new CopyOnWriteArrayList<>();
        // Overrides only the failure callback, so this listener still accepts connections for
        // network A.
        netA.addListener("failures", new RecordingNetworkListener() {
            @Override
            public void networkConnectionAttemptFailed(String peerId, String error) {
                failures.add(peerId);
            }
        });
        // a messenger alone does not accept connections
        PFMessenger.getInstance(b).setEnabled(true);
        netA.startup(null, "app", "A", 5, 5, PFNetwork.PFNetworkMode.Peer, routeA);
        netB.startup(null, "app", "B", 5, 5, PFNetwork.PFNetworkMode.Peer, routeB);
        try {
            PFPeer peerB = netA.getPeerForId(netB.getSystemId());
            // Once both networks have started, A already sees B as available on routeA, before any
            // connect.
            assertTrue(peerB.checkAvailability());
            assertEquals(routeA, peerB.getAssociatedNetworkRoute());

            // B has only a messenger and no listener, so the attempt is refused. A's failure
            // callback gets B's id, and B's peer stays Disconnected.
            netA.connect(netB.getSystemId());
            assertEquals(List.of(netB.getSystemId()), failures);
            assertEquals(PFPeer.PFPeerState.Disconnected, peerB.getState());

            // With an accepting listener on B, the second connect succeeds synchronously and both
            // sides report Connected.
            netB.addListener("accepting", new RecordingNetworkListener());
            netA.connect(netB.getSystemId());
            assertEquals(PFPeer.PFPeerState.Connected, peerB.getState());
            assertEquals(PFPeer.PFPeerState.Connected, netB.getPeerForId(netA.getSystemId()).getState());
            // The single connected peer is reached, so the count is 1.
            assertEquals(1, netA.sendToAll(new byte[]{1}, PFNetworkSendMode.Unreliable));
        } finally {
            // Shutdown runs even when an assertion fails; afterwards routeA is expected to be
            // disabled.
            netA.shutdown();
            netB.shutdown();
        }
        assertFalse(routeA.isEnabled());
    }

    @Test
    public void encryptedDataStartsWithItsLengthAndDecryptsBack() {
        PFNetwork network = PFNetwork.getInstance("crypt-" + UUID.randomUUID());
        // A new network starts without encryption until settings with a 16-byte key are applied.
        assertFalse(network.isEncrypted());
        network.setPlayfieldEncryptionSettings(new PFNetwork.EncryptionSettings(new byte[16]));
        byte[] plain = "frame".getBytes();

        // With the flag true, the result is a length prefix followed by the encrypted body.
        byte[] sealed = network.encryptData(network.getPlayfieldEncryptionSettings(), plain, true);

        // ByteBuffer reads big-endian by default. The mask turns the signed short into 0 to 65535,
        // so a length above 32767 is not read as negative.
        int length = ByteBuffer.wrap(sealed).getShort() & 0xFFFF;
        assertEquals(sealed.length - 2, length);
        byte[] body = new byte[length];
        System.arraycopy(sealed, 2, body, 0, length);
        // The body alone decrypts with the flag false, and the whole prefixed array decrypts with
        // the flag true; both must give back the same plain bytes.
        assertArrayEquals(plain, network.decryptData(network.getPlayfieldEncryptionSettings(), body, false));
        assertArrayEquals(plain, network.decryptData(network.getPlayfieldEncryptionSettings(), sealed, true));
    }
}
