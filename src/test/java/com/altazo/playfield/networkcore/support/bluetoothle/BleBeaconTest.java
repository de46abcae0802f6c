/*
 * Checks BleBeacon.fromScanData against hand-built advertising records: iBeacon, the four
 * Eddystone frame types, both Wiliot record types, and records that must give null. Small byte
 * helpers build each record, and eddystone wraps a frame body in flags, a service UUID list and a
 * service data element. Beyond parsing, the tests fix distance and proximity from RSSI and URL
 * expansion, and they check that equality and hashing ignore RSSI.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BleBeaconTest {

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        // The cast keeps the low 8 bits, so 0xaa becomes -86 and -59 stays -59.
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    private static byte[] range(int from, int count) {
        byte[] out = new byte[count];
        // Values past 127 wrap too, e.g. range(0xa0, 10) gives 0xa0 to 0xa9 as negative bytes.
        for (int i = 0; i < count; i++) out[i] = (byte) (from + i);
        return out;
    }

    // Flags, then a 16-bit service UUID list with 0xFEAA, then the Eddystone service data header.
    private static byte[] eddystone(int frameType, byte[] body) {
        // The service data length byte counts its type byte, the two UUID bytes, the frame type
        // byte and the body: 3 + body.length + 1, so a 17-byte UID body gives 21.
        return concat(bytes(0x02, 0x01, 0x06, 0x03, 0x03, 0xaa, 0xfe, 3 + body.length + 1, 0x16, 0xaa, 0xfe, frameType), body);
    }

    @Test
    public void iBeaconRecordGivesUuidMajorMinorPowerAndDistance() {
        // The 0x1a length byte covers the 5 header bytes after it, the 16 UUID bytes and 5 more
        // for major 0x0102, minor 0x0304 and tx power -59: 26 in all.
        byte[] record = concat(bytes(0x02, 0x01, 0x06, 0x1a, 0xff, 0x4c, 0x00, 0x02, 0x15),
                range(0x10, 16), bytes(0x01, 0x02, 0x03, 0x04, -59));

        BleBeacon beacon = BleBeacon.fromScanData(record, -59);

        assertEquals(BleBeaconType.IBEACON, beacon.getType());
        assertEquals(0x0102, beacon.getMajor());
        assertEquals(0x0304, beacon.getMinor());
        assertEquals(-59, beacon.getTxPower());
        assertEquals("101112131415161718191a1b1c1d1e1f", beacon.getProximityUuid().replace("-", ""));
        // With the RSSI equal to the -59 tx power, the expected accuracy is 1.01076, which counts
        // as near.
        assertEquals(0.89976 + 0.111, beacon.getAccuracy(), 1e-9);
        assertEquals(BleBeacon.PROXIMITY_NEAR, beacon.getProximity());

        // Proximity moves with RSSI against the same tx power: -30 is immediate, -90 is far, and 0
        // gives unknown.
        assertEquals(BleBeacon.PROXIMITY_IMMEDIATE, BleBeacon.fromScanData(record, -30).getProximity());
        assertEquals(BleBeacon.PROXIMITY_FAR, BleBeacon.fromScanData(record, -90).getProximity());
        assertEquals(BleBeacon.PROXIMITY_UNKNOWN, BleBeacon.fromScanData(record, 0).getProximity());

        // the same beacon seen again, weaker, is one beacon in a set, before and after its distance is read
        Set<BleBeacon> seen = new HashSet<>();
        BleBeacon again = BleBeacon.fromScanData(record, -80);
        seen.add(again);
        // Reading the accuracy after insertion must not change the hash, or contains would miss
        // the beacon.
        again.getAccuracy();
        assertTrue(seen.contains(again));
        // Equal despite the different RSSI, so the set still holds one beacon.
        seen.add(beacon);
        assertEquals(1, seen.size());
    }

    @Test
    public void eddystoneFramesAreParsed() {
        // UID body: tx power -20, a 10-byte namespace and a 6-byte instance, both read back as
        // lowercase hex.
        BleBeacon uid = BleBeacon.fromScanData(eddystone(0x00, concat(bytes(-20), range(0xa0, 10), range(0x01, 6))), -70);
        assertEquals(BleBeaconType.EDDYSTONE_UID, uid.getType());
        assertEquals(-20, uid.getTxPower());
        assertEquals("a0a1a2a3a4a5a6a7a8a9", uid.getNamespace());
        assertEquals("010203040506", uid.getInstance());

        // URL body: tx power -18, a 0x00 byte, the text, then a trailing expansion code; only the
        // text part is checked.
        BleBeacon url = BleBeacon.fromScanData(eddystone(0x10, concat(bytes(-18, 0x00), "example".getBytes(), bytes(0x07))), -70);
        assertEquals(BleBeaconType.EDDYSTONE_URL, url.getType());
        assertEquals(-18, url.getTxPower());
        assertTrue(url.getUrl().contains("example"));
        // an expansion code inside the URL is expanded as the last one is, not kept as a control character
        String inside = BleBeacon.fromScanData(eddystone(0x10, concat(bytes(-18, 0x00), "ex".getBytes(), bytes(0x07), "ample".getBytes(), bytes(0x07))), -70).getUrl();
        assertEquals(-1, inside.indexOf(0x07));
        assertTrue(inside.contains("ample"));

        // The TLM body is three bytes; only the frame type is checked.
        BleBeacon tlm = BleBeacon.fromScanData(eddystone(0x20, bytes(0x00, 0x0b, 0xb8)), -70);
        assertEquals(BleBeaconType.EDDYSTONE_TLM, tlm.getType());

        // EID body: tx power -25 and 8 id bytes.
        BleBeacon eid = BleBeacon.fromScanData(eddystone(0x30, concat(bytes(-25), range(0x40, 8))), -70);
        assertEquals(BleBeaconType.EDDYSTONE_EID, eid.getType());
        assertEquals(-25, eid.getTxPower());

        // Frame type 0x40 matches none of the four handled types, so no beacon is returned.
        assertNull(BleBeacon.fromScanData(eddystone(0x40, range(0, 4)), -70));
    }

    @Test
    public void eddystoneServiceDataRightAfterTheFlagsIsParsed() {
        // Flags, then the service data element without a service UUID list.
        byte[] record = concat(bytes(0x02, 0x01, 0x06, 0x00, 0x15, 0x16, 0xaa, 0xfe, 0x00, -21), range(0xb0, 10), range(0x11, 6));

        // The 0x15 length byte covers the type, the two UUID bytes, frame type 0x00, tx power -21
        // and the 16 id bytes: 5 + 16 = 21.
        BleBeacon uid = BleBeacon.fromScanData(record, -60);

        assertEquals(BleBeaconType.EDDYSTONE_UID, uid.getType());
        assertEquals(-21, uid.getTxPower());
        assertEquals("b0b1b2b3b4b5b6b7b8b9", uid.getNamespace());
        assertEquals("111213141516", uid.getInstance());
    }

    @Test
    public void wiliotRecordsAreMarkedEncrypted() {
        // Only the type and the encrypted flag are checked; the 26 counting bytes after the header
        // are arbitrary.
        BleBeacon v1 = BleBeacon.fromScanData(concat(bytes(0x1e, 0xff, 0x00, 0x05), range(0x20, 26)), -50);
        assertEquals(BleBeaconType.WILIOT_V1, v1.getType());
        assertTrue(v1.isEncrypted());

        BleBeacon v2 = BleBeacon.fromScanData(concat(bytes(0x1e, 0x16, 0xaf, 0xfd), range(0x20, 26)), -50);
        assertEquals(BleBeaconType.WILIOT_V2, v2.getType());
        assertTrue(v2.isEncrypted());
        assertEquals(-50, v2.getRssi());
    }

    @Test
    public void unknownShortAndIgnoredRecordsGiveNoBeacon() {
        assertNull(BleBeacon.fromScanData(null, -50));
        // Flags followed by a length byte with nothing after it are too short to parse.
        assertNull(BleBeacon.fromScanData(bytes(0x02, 0x01, 0x06, 0x03), -50));
        // Records whose leading bytes match none of the known layouts give null rather than a
        // generic beacon.
        assertNull(BleBeacon.fromScanData(concat(bytes(0x02, 0x01, 0x06, 0x1a, 0xff, 0x2d, 0x24, 0xbf, 0x16), range(0, 10)), -50));
        assertNull(BleBeacon.fromScanData(concat(bytes(0x02, 0x01, 0x06, 0x1a, 0xff, 0x75, 0x00), range(0, 20)), -50));
        // A TLM frame is parsed but not marked encrypted, unlike the Wiliot records.
        assertFalse(BleBeacon.fromScanData(eddystone(0x20, bytes(0x00)), -50).isEncrypted());
    }
}
