package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.playfield.networkcore.support.DataReader;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Reassembly buffer of one BLE transmission: a start packet (id 0, not stored), data packets
 * 1..N and an end packet N+1. Every stored packet still begins with its 4-byte id.
 */
public class DataTransmission {
    private static final int ID_LENGTH = 4;

    final String mKey;
    final byte mType;
    int mTotalPackets;
    private final byte[][] mData;

    private DataTransmission(String key, byte type, int totalPackets) {
        mKey = key;
        mType = type;
        mTotalPackets = totalPackets;
        mData = new byte[Math.max(totalPackets - 1, 0)][];
    }

    public static DataTransmission newInstance(String key, byte type, int totalPackets) {
        return new DataTransmission(key, type, totalPackets);
    }

    /** The stored packets by id (slot id-1); a null entry is a packet still missing. */
    public byte[][] getData() {
        return mData;
    }

    public void addData(byte[][] packets) {
        for (byte[] packet : packets) {
            if (packet == null || packet.length < ID_LENGTH) {
                continue;
            }
            int id = DataReader.newInstance(packet).readInt();
            if (id >= 1 && id <= mData.length) {
                mData[id - 1] = packet;
            }
        }
    }

    /** The payload of the packets received so far, in id order, without their ids. */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] packet : mData) {
            if (packet != null) {
                out.write(packet, ID_LENGTH, packet.length - ID_LENGTH);
            }
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return "DataTransmission{type=" + mType + ", totalPackets=" + mTotalPackets
                + ", received=" + (mData.length - Arrays.asList(mData).stream().filter(p -> p == null).count()) + '}';
    }
}
