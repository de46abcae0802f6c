/*
 * Parses one BLE advertisement payload into a beacon record and derives a distance estimate and a
 * proximity bucket from its signal strength. fromScanData tests fixed byte signatures in order. It
 * checks the IBEACON layout at bytes 5–8, then one excluded signature, then two EDDYSTONE_*
 * layouts with service data at byte 8 or byte 5, then two encrypted types at bytes 0–3. For the
 * matching format it fills only the fields that format carries, and it returns null for anything
 * else. getAccuracy and getProximity compute on first use and cache their results. equals and
 * hashCode use identity fields only, so repeated sightings of one beacon with different RSSI
 * compare equal.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.helpers.LogCat;

public class BleBeacon {

    public static final int PROXIMITY_UNKNOWN = 0;
    public static final int PROXIMITY_IMMEDIATE = 1;
    public static final int PROXIMITY_NEAR = 2;
    public static final int PROXIMITY_FAR = 3;
    /**
     * Lowercase digit table, so every hex id produced by bytesToHex is lowercase.
     */
    private static final char[] hexArray = "0123456789abcdef".toCharArray();
    private static final String TAG = "";
    /**
     * Scheme prefixes indexed by the byte that follows txPower in a URL frame. A scheme byte of 4
     * or more is past this table, so the URL branch skips decoding.
     */
    private static String[] eddystonUrlSchemes = new String[]{
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble("")
    };
    /**
     * Expansion strings for URL byte codes 0–13. urlExtension passes any larger code through as a
     * plain character.
     */
    private static String[] eddystoneUrlExtensions = new String[]{
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble(""),
            AltazoTypeToken.unscramble("")
    };
    /**
     * Null until the first getAccuracy call, then cached. The copy constructor carries the cached
     * value over.
     */
    protected Double accuracy;
    protected int major;
    protected int minor;
    /**
     * Null until the first getProximity call, then cached like accuracy.
     */
    protected Integer proximity;
    protected String proximityUuid;
    /**
     * When non-null, getAccuracy uses this in place of the raw rssi.
     */
    protected Double runningAverageRssi = null;
    protected int rssi;
    protected int txPower;
    protected BleBeaconType type;
    protected String url; //eddystone-URL
    protected String instance; //eddystone-UID
    protected String namespace; //eddystone-UID
    /**
     * Set true only for the two types matched at bytes 0–3, and exposed through isEncrypted.
     */
    protected boolean requiresDecryption;

    /**
     * Copies field by field, including the cached accuracy and proximity, so the copy never
     * recomputes them. String fields are shared references, which is harmless because String is
     * immutable.
     */
    public BleBeacon(BleBeacon beacon) {
        this.accuracy = beacon.accuracy;
        this.major = beacon.major;
        this.minor = beacon.minor;
        this.proximity = beacon.proximity;
        this.proximityUuid = beacon.proximityUuid;
        this.rssi = beacon.rssi;
        this.runningAverageRssi = beacon.runningAverageRssi;
        this.txPower = beacon.txPower;
        this.type = beacon.type;
        this.url = beacon.url;
        this.namespace = beacon.namespace;
        this.instance = beacon.instance;
        this.requiresDecryption = beacon.requiresDecryption;
    }

    /**
     * Every field not set here starts at the Java default (0 or null) until fromScanData fills it.
     */
    protected BleBeacon(BleBeaconType type, int rssi) {
        this.type = type;
        this.rssi = rssi;
        requiresDecryption = false;
    }

    /**
     * Example: bytes 0x0A, 0xFF give "0aff". The mask turns byte -1 into 255, giving 'f','f'.
     * Without the mask, v >>> 4 of a negative int would index far past the 16-entry table.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Example: code 0x61 becomes 97, which is past the 14 table entries, so it returns "a". Codes
     * 0–13 return table strings.
     */
    private static String urlExtension(byte code) {
        int index = code & 0xff;
        if (index < eddystoneUrlExtensions.length) {
            return eddystoneUrlExtensions[index];
        }
        return String.valueOf((char) index);
    }

    /**
     * Estimates distance from the ratio of received to calibrated power. Example: txPower -59 and
     * rssi -59 give ratio 1.0, so 0.89976 * 1 + 0.111 = 1.01076. With rssi -30 the ratio is about
     * 0.508, and 0.508^10 is about 0.00115.
     */
    protected static double calculateAccuracy(int txPower, double rssi) {
        // A zero on either side means no reading. The -1 result maps to PROXIMITY_UNKNOWN in
        // calculateProximity.
        if (rssi == 0 || txPower == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }


        // Both values are normally negative dBm, so the ratio is positive. A signal weaker than
        // txPower gives a ratio above 1 and takes the power-curve branch.
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }

    /**
     * Examples: -1 gives UNKNOWN, 0.3 gives IMMEDIATE, exactly 4.0 still gives NEAR, and 4.01
     * gives FAR.
     */
    protected static int calculateProximity(double accuracy) {
        if (accuracy < 0) {
            return PROXIMITY_UNKNOWN;
        }
        if (accuracy < 0.5) {
            return PROXIMITY_IMMEDIATE;
        }
        if (accuracy <= 4.0) {
            return PROXIMITY_NEAR;
        }
        // if it is > 4.0, call it far
        return PROXIMITY_FAR;

    }

    public static BleBeacon fromScanData (byte[] scanData, int rssi) {
        // The signature checks below read indexes 5–8 unconditionally, so payloads shorter than 9
        // bytes are rejected before any access.
        if (scanData == null || scanData.length < 9) {
            return null;
        }

        // Check for iBeacon signature
        if ((scanData[5] & 0xff) == 0x4c &&
                (scanData[6] & 0xff) == 0x00 &&
                (scanData[7] & 0xff) == 0x02 &&
                (scanData[8] & 0xff) == 0x15 ) {
            // The type is decided by the four signature bytes alone. Each field is then filled
            // only if the payload reaches it, so a short packet comes back with zero major, minor
            // and txPower and a null UUID.
            BleBeacon iBeacon = new BleBeacon(BleBeaconType.IBEACON, rssi);

            // We have an iBeacon
            if (scanData.length > 28) {
                // Big-endian 16-bit values. Example: bytes 0x01, 0x02 give 1 * 256 + 2 = 258.
                iBeacon.major = (scanData[25] & 0xff) * 0x100 + (scanData[26] & 0xff);
                iBeacon.minor = (scanData[27] & 0xff) * 0x100 + (scanData[28] & 0xff);
            }
            if (scanData.length > 29) {
                // The signed cast keeps the calibrated power negative. Example: byte 0xC5 gives
                // -59.
                iBeacon.txPower = (int) scanData[29];
            }

            // The copy spans indexes 9–24, so at least 25 bytes are needed, and this check
            // guarantees 26 or more.
            if (scanData.length > 25) {
                byte[] proximityUuidBytes = new byte[16];
                System.arraycopy(scanData, 9, proximityUuidBytes, 0, 16);
                String hexString = bytesToHex(proximityUuidBytes);
                StringBuilder sb = new StringBuilder();
                // The 32 hex digits are split into groups of 8, 4, 4, 4 and 12, joined by a
                // separator token.
                sb.append(hexString.substring(0,8));
                sb.append(AltazoTypeToken.unscramble(""));
                sb.append(hexString.substring(8,12));
                sb.append(AltazoTypeToken.unscramble(""));
                sb.append(hexString.substring(12,16));
                sb.append(AltazoTypeToken.unscramble(""));
                sb.append(hexString.substring(16,20));
                sb.append(AltazoTypeToken.unscramble(""));
                sb.append(hexString.substring(20,32));
                iBeacon.proximityUuid = sb.toString();
            }
            return iBeacon;
        }

        // Tested before the Eddystone checks because byte 8 here is also 0x16, which would satisfy
        // the next check. Packets with this signature are therefore dropped, not parsed.
        if ((scanData[5] & 0xff) == 0x2D &&
                (scanData[6] & 0xff) == 0x24 &&
                (scanData[7] & 0xff) == 0xbf &&
                (scanData[8] & 0xff) == 0x16) {
            // Known non-beacon packet, ignored
            return null;
        }

        // Check for eddystone beacon types
        if (scanData.length > 11 &&
                (scanData[8] & 0xff) == 0x16 &&
                (scanData[9] & 0xff) == 0xaa &&
                (scanData[10] & 0xff) == 0xfe) {

            // This is eddystone
            BleBeacon parser;
            // The frame type is at byte 11 and txPower at byte 12. The length check above
            // guarantees byte 11 exists.
            if ((scanData[11] & 0xff) == 0x00) {
                // This is eddystone-UID frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_UID, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 12;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];
                }

                // Retrieve namespace id
                if (scanData.length >= 23) {
                    // The namespace is bytes 13–22, which needs length 23. The instance is bytes
                    // 23–28, which needs length 29.
                    byte[] serviceUuidBytes = new byte[10];
                    System.arraycopy(scanData, 13, serviceUuidBytes, 0, 10);
                    parser.namespace = bytesToHex(serviceUuidBytes);
                }

                if (scanData.length >= 29) {
                    //calc instance
                    byte[] serviceUuidBytes = new byte[6];
                    System.arraycopy(scanData, 23, serviceUuidBytes, 0, 6);
                    parser.instance = bytesToHex(serviceUuidBytes);
                    // Early return for a complete UID frame. Shorter UID frames still reach the
                    // return at the end of the block, with namespace or instance left null.
                    return parser;
                }

            } else if ((scanData[11] & 0xff) == 0x10) {
                // This is eddystone-URL frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_URL, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 12;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];
                }


                // Needs a scheme index inside the table and at least one URL byte at index 14.
                if (scanData.length > 14 && (scanData[13] & 0xff) < eddystonUrlSchemes.length) {
                    // scheme prefix, then the URL bytes, each a character or an expansion code
                    StringBuilder sb = new StringBuilder();
                    sb.append(eddystonUrlSchemes[scanData[13] & 0xff]);
                    // In this layout every byte, the last included, goes through urlExtension, so
                    // expansion codes are honoured at any position.
                    for (int i = 14; i < scanData.length-1; i++) {
                        sb.append(urlExtension(scanData[i]));
                    }
                    sb.append(urlExtension(scanData[scanData.length - 1]));

                    parser.url = sb.toString();
                    return parser;
                }
            } else if ((scanData[11] & 0xff) == 0x20) {
                // This is eddystone-TLM frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_TLM, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 12;
                // For TLM only txPower is read, and the telemetry bytes after it are left
                // unparsed.
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];
                    return parser;
                }

            } else if ((scanData[11] & 0xff) == 0x30) {
                // This is eddystone-EID frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_EID, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 12;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];

                    return parser;
                }

            } else {
                // This is a different eddystone frame type we don't decode
                return null;
            }
            // Reached when a frame's length checks fail. The parser is returned with whatever was
            // set. Example: a 12-byte UID payload yields txPower 0 and null namespace and
            // instance.
            return parser;

        }

        // The same frames, but three bytes earlier: frame type at 8, txPower at 9, namespace at
        // 10–19, instance at 20–25, URL scheme at 10.
        if ((scanData[5] & 0xff) == 0x16 &&
                (scanData[6] & 0xff) == 0xaa &&
                (scanData[7] & 0xff) == 0xfe) {

            // This is eddystone
            BleBeacon parser;
            if ((scanData[8] & 0xff) == 0x00) {
                // This is eddystone-UID frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_UID, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 9;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];
                }

                // Retrieve namespace id
                if (scanData.length >= 20) {
                    byte[] serviceUuidBytes = new byte[10];
                    System.arraycopy(scanData, 10, serviceUuidBytes, 0, 10);
                    parser.namespace = bytesToHex(serviceUuidBytes);
                }

                if (scanData.length >= 26) {
                    //calc instance
                    byte[] serviceUuidBytes = new byte[6];
                    System.arraycopy(scanData, 20, serviceUuidBytes, 0, 6);
                    parser.instance = bytesToHex(serviceUuidBytes);
                    return parser;
                }

            } else if ((scanData[8] & 0xff) == 0x10) {
                // This is eddystone-URL frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_URL, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 9;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];
                }


                if (scanData.length > 11 && (scanData[10] & 0xff) < eddystonUrlSchemes.length) {
                    // scheme prefix, URL characters, then the last byte as extension code
                    StringBuilder sb = new StringBuilder();
                    sb.append(eddystonUrlSchemes[scanData[10] & 0xff]);
                    for (int i = 11; i < scanData.length-1; i++) {
                        // Middle bytes are appended as raw characters, and only the final byte is
                        // looked up through urlExtension.
                        sb.append((char)(scanData[i] & 0xff));
                    }
                    sb.append(urlExtension(scanData[scanData.length - 1]));

                    parser.url = sb.toString();
                    return parser;
                }
            } else if ((scanData[8] & 0xff) == 0x20) {
                // This is eddystone-TLM frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_TLM, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 9;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];
                    return parser;
                }

            } else if ((scanData[8] & 0xff) == 0x30) {
                // This is eddystone-EID frame type
                parser = new BleBeacon(BleBeaconType.EDDYSTONE_EID, rssi);

                //2-byte Ble service ID and one byte frame type
                int startByte = 9;
                if (scanData.length > startByte) {
                    parser.txPower = (int)scanData[startByte];

                    return parser;
                }

            } else {
                // This is a different eddystone frame type we don't decode
                return null;
            }
            // Same fall-through as the first layout: a frame too short for its early return is
            // still returned with only the fields set so far.
            return parser;

        }

        // Matched on bytes 0–3 only after both Eddystone layouts have failed. No fields are read,
        // and isEncrypted reports true.
        if ((scanData[0] & 0xff) == 0x1e &&
                (scanData[1] & 0xff) == 0xff &&
                (scanData[2] & 0xff) == 0x00 &&
                (scanData[3] & 0xff) == 0x05) {
            // We have a Wiliot v1 Sensor
            BleBeacon parser = new BleBeacon(BleBeaconType.WILIOT_V1, rssi);
            parser.requiresDecryption = true;
            return parser;
        }

        if ((scanData[0] & 0xff) == 0x1e &&
                (scanData[1] & 0xff) == 0x16 &&
                (scanData[2] & 0xff) == 0xaf &&
                (scanData[3] & 0xff) == 0xfd) {
            // We have a Wiliot v2 Sensor
            BleBeacon parser = new BleBeacon(BleBeaconType.WILIOT_V2, rssi);
            parser.requiresDecryption = true;
            return parser;
        }
        // Before returning null, logs the whole unrecognised payload as hex.
        LogCat.d(TAG, new StringBuilder().append(AltazoTypeToken.unscramble("")).append(bytesToHex(scanData)).toString());

        return null;
    }

    public BleBeaconType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getInstance() {
        return instance;
    }

    /**
     * Computed once and then cached, so later reads return the same value. The average RSSI is
     * preferred over the last raw rssi when present.
     */
    public double getAccuracy() {
        if (accuracy == null) {
            accuracy = calculateAccuracy(txPower, (runningAverageRssi != null) ? runningAverageRssi : rssi);
        }

        return accuracy;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /**
     * Built on getAccuracy, triggering its computation first if needed, and then cached the same
     * way.
     */
    public int getProximity() {
        if (proximity == null) {
            proximity = calculateProximity(getAccuracy());
        }
        return proximity;
    }

    public String getProximityUuid() {
        return proximityUuid;
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    public boolean isEncrypted() {
        return requiresDecryption;
    }

    /**
     * Leaves out rssi, txPower, accuracy, proximity and runningAverageRssi, so signal-strength
     * changes don't break equality. Strings are compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BleBeacon that = (BleBeacon) o;

        if (type != that.type) return false;
        if (major != that.major) return false;
        if (minor != that.minor) return false;
        if (requiresDecryption != that.requiresDecryption) return false;
        if (proximityUuid != null ? !proximityUuid.equals(that.proximityUuid) : that.proximityUuid != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (namespace != null ? !namespace.equals(that.namespace) : that.namespace != null) return false;
        return instance != null ? instance.equals(that.instance) : that.instance == null;

    }

    /**
     * Mixes the same fields equals compares, with the standard 31 multiplier, so equal beacons
     * always hash equally.
     */
    @Override
    public int hashCode() {
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + (proximityUuid != null ? proximityUuid.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (namespace != null ? namespace.hashCode() : 0);
        result = 31 * result + (instance != null ? instance.hashCode() : 0);
        result = 31 * result + (requiresDecryption ? 1 : 0);
        return result;
    }

}
