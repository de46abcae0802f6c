/*
 * Splits outgoing payloads into numbered Bluetooth LE packets framed by a start packet and an end
 * packet, sends them one at a time from a background thread, and reassembles incoming packets into
 * a transmission that read() returns once every slot is filled. write() encrypts the payload when
 * the network is encrypted, packetizes it into a DataMessageContainer and appends it to
 * mMessageQueue. WriteThread moves one container at a time into mPacketQueue, writes its head
 * packet whenever the write-ready flag allows, and queues a heartbeat when idle longer than the
 * heartbeat frequency. On the receive side, postData passes each value to
 * handleReceivedCharacteristicData, which treats packet id 0 as a start and id mTotalPackets - 1
 * as the end. startup must run before writing or heartbeats, because those paths read mIDevice and
 * depend on the thread it creates.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.sdk.data.AltazoTypeToken;
import android.text.TextUtils;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PlayfieldCommon;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class PFBTLESocket extends PlayfieldCommon {
    /**
     * Flag values: True follows packet id 0 in notifyDataRead, and False is written to the
     * read-ready characteristic after each central-role write.
     */
    private static final byte[] mRead_Ready_True = {0x01};
    private static final byte[] mRead_Ready_False = {0x00};

    /**
     * Whole messages waiting to be sent, each a start, data and end packet set or a single
     * heartbeat; every access synchronizes on this list.
     */
    private final List<DataMessageContainer> mMessageQueue = new ArrayList<>();
    /**
     * Packets of the one container currently being sent; the write thread refills it only after it
     * is empty and removes from its head.
     */
    private final List<DataMessage> mPacketQueue = new ArrayList<>();
    private String mCharacteristic;
    /**
     * Incoming transmission being assembled; null when none is in progress, and reset to null by
     * read() once it is complete.
     */
    private DataTransmission mCurrentTransmission = null;
    private IPFBTLEDevice mIDevice = null;
    private int mInPacketGroupId;
    /**
     * Milliseconds of the last characteristic write; while it is 0, the heartbeat condition is met
     * as soon as a peer id is known.
     */
    private long mLastWrite = 0;
    private int mOutPacketGroupId;
    private WriteThread mWriteThread;

    public PFBTLESocket(String tag) {
        super(tag, PFBTLESocket.class);
    }

    public PFBTLESocket(String tag, String characteristic) {
        this(tag);
        mCharacteristic = characteristic;
    }

    /**
     * Returns null for null data and zero slices for an empty array, and sliceLength must be
     * positive. For example, 45 bytes with sliceLength 20 gives ceil(2.25) = 3 slices of 20, 20
     * and 5 bytes.
     */
    public static byte[][] slice(byte[] data, int sliceLength) {
        if (data == null) {
            return null;
        }
        int packetCount = (int) Math.ceil((float) data.length / sliceLength);
        byte[][] result = new byte[packetCount][];

        int length = sliceLength;
        for (int i = 0; i < result.length; i++) {
            int iSliceLength = i * sliceLength;
            // Only the final slice can overrun the data, so it is shortened to the bytes that
            // remain.
            if (iSliceLength + sliceLength > data.length) {
                length = data.length - iSliceLength;
            }
            result[i] = new byte[length];
            result[i] = Arrays.copyOfRange(data, iSliceLength, iSliceLength + length);
        }

        return result;
    }

    /**
     * The end packet carries only its packet id. With 3 data packets numbered 1 to 3, it gets id
     * 4. That equals the start packet's total of 5 minus 1, which is how the receiver detects the
     * end.
     */
    private DataMessage buildEndTransmissionDataMessage(String address,
                                                        String service,
                                                        String characteristic,
                                                        int expectedPackets) {
        logD_dev(AltazoTypeToken.unscramble(""));

        // Packet id of the end packet
        ArrayList<Byte> arr = new ArrayList<>();
        NetworkRoute.writeInt(expectedPackets + 1, arr); // data packets are numbered from 1, the end packet follows them
        byte[] data = NetworkRoute.unwrapBytes(arr);

        return new DataMessage(address, service, characteristic, data);
    }

    /**
     * A heartbeat has the same layout as a start packet but a total of 1, so the receiving side
     * treats it as a complete one-packet transmission and discards it.
     */
    private DataMessage buildHeartbeatDataMessage(String address,
                                                  String service,
                                                  String characteristic) {
        logD_dev(AltazoTypeToken.unscramble(""));

        // Packet id 0, type byte 4, and a total of one packet
        ArrayList<Byte> arr = new ArrayList<>();
        NetworkRoute.writeInt(0, arr);
        NetworkRoute.writeByte((byte) 0x04, arr);
        NetworkRoute.writeInt(1, arr);
        byte[] data = NetworkRoute.unwrapBytes(arr);

        return new DataMessage(address, service, characteristic, data);
    }

    /**
     * Returns null when the data is empty, the characteristic is empty or packetizing fails, and
     * enqueuePackets ignores null. Encryption happens before slicing, so every data packet carries
     * part of the ciphertext.
     */
    private DataMessageContainer buildMessageSummary(String address, String service, String characteristic, byte[] data) {
        logI_dev(AltazoTypeToken.unscramble(""));
        if (data == null || data.length == 0) {
            logE_dev(AltazoTypeToken.unscramble(""));
            return null;
        }

        byte[] encryptedData;
        if (getNetwork().isEncrypted()) {
            encryptedData = getNetwork().encryptData(getNetwork().getPlayfieldEncryptionSettings(), data, true);
        } else {
            encryptedData = data;
        }

        logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), encryptedData.length));
        getBluetoothLERoute().showByteValues(encryptedData);

        if (TextUtils.isEmpty(characteristic)) {
            logE_dev(MessageFormat.format(AltazoTypeToken.unscramble(""),
                    address, service, characteristic));
            return null;
        }
        logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), characteristic));

        // If the service is null, we'll give it our default service
        if (TextUtils.isEmpty(service)) {
            logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), getSettings().getPlayfieldServiceUUID()));
            service = getSettings().getPlayfieldServiceUUID();
        }

        // The order matters: the start packet, then data packets 1 to n, then the end packet,
        // which is the order the write thread sends them.
        List<DataMessage> messages = new ArrayList<>();

        byte[][] packets = packetizeMessage(encryptedData);
        if (packets != null) {
            messages.add(buildStartTransmissionDataMessage(address,
                    service,
                    characteristic,
                    packets.length));
        } else {
            return null;
        }

        for (byte[] list : packets) {
            messages.add(new DataMessage(address, service, characteristic, list));
        }

        messages.add(buildEndTransmissionDataMessage(address, service, characteristic, packets.length));

        DataMessage[] an = NetworkRoute.unwrapList(messages, DataMessage.class);
        // Passing false marks this as a real message, so it removes any heartbeats waiting at the
        // tail of the queue when it is enqueued.
        return new DataMessageContainer(an, false);
    }

    /**
     * The total counts every packet. For 3 data packets it is 3 + 2 = 5, and the receiver uses
     * this total to locate the end packet.
     */
    private DataMessage buildStartTransmissionDataMessage(String address,
                                                          String service,
                                                          String characteristic,
                                                          int numExpectedPackets) {
        logD_dev(AltazoTypeToken.unscramble(""));

        // Packet id 0, type byte 4, and the total number of packets in the transmission
        ArrayList<Byte> arr = new ArrayList<>();
        NetworkRoute.writeInt(0, arr);
        NetworkRoute.writeByte((byte) 0x04, arr);
        NetworkRoute.writeInt(numExpectedPackets + 2, arr); // the plus 2 is for the first and last packets
        byte[] data = NetworkRoute.unwrapBytes(arr);

        return new DataMessage(address, service, characteristic, data);
    }

    /**
     * Null containers are ignored. A non-heartbeat container first removes the run of heartbeats
     * at the tail of the queue: [A, hb, hb] plus B becomes [A, B], while [hb, A, hb] plus B
     * becomes [hb, A, B]. Heartbeats are appended without any pruning. The write thread is started
     * here if it exists but is not yet running, which covers startup with autoStart false.
     */
    private void enqueuePackets(DataMessageContainer container, boolean logDetails) {
        if (container == null) {
            return;
        }

        synchronized (mMessageQueue) {
            if (!container.isHeartbeat() && mMessageQueue.size() > 0) {
                // A non-heartbeat message makes the heartbeats at the end of the queue unnecessary, so drop them
                ListIterator iterator = mMessageQueue.listIterator(mMessageQueue.size());
                int clearedHeartbeats = 0;
                while (iterator.hasPrevious()) {
                    DataMessageContainer item = (DataMessageContainer) iterator.previous();
                    if (item.isHeartbeat()) {
                        clearedHeartbeats++;
                        mMessageQueue.remove(item);
                    } else {
                        // Stop at the first message that is not a heartbeat
                        break;
                    }
                }

                if (clearedHeartbeats > 0) {
                    logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), clearedHeartbeats));
                }
            }

            if (logDetails) {
                logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), container.count()));
            }
            mMessageQueue.add(container);
            if (logDetails) {
                logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), mMessageQueue.size()));
            }
        }

        if (mWriteThread != null) {
            if (!mWriteThread.isAlive()) {
                mWriteThread.start();
            }
        } else {
            logE_dev(AltazoTypeToken.unscramble(""));
        }
    }

    /**
     * Never returns null; an unset characteristic yields an empty string.
     */
    public String getCharacteristic() {
        if (!TextUtils.isEmpty(mCharacteristic)) {
            return mCharacteristic;
        }

        return "";
    }

    private BluetoothLESettings getSettings() {
        return getBluetoothLERoute().getSettings();
    }

    /**
     * Reads the leading packet id and returns the updated transmission, or null. A start packet
     * that arrives while another transmission is open returns null, dropping both. A start with
     * total 1, such as a heartbeat, also returns null. A nonzero id with no open transmission
     * returns null as well. With a total of 5, ids 1 to 3 are continuations and id 4 is the end.
     * Each raw value, id prefix included, is handed on.
     */
    public DataTransmission handleReceivedCharacteristicData(DataTransmission currentTransmission, byte[] value) {
        DataReader dataReader = DataReader.newInstance(value);
        int packetId = dataReader.readInt();
        logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), packetId));
        getBluetoothLERoute().showByteValues(value);

        if (packetId == 0) {
            if (currentTransmission != null) {
                logW_dev(AltazoTypeToken.unscramble(""));
                return null;
            } else {
                logD_dev(AltazoTypeToken.unscramble(""));
                currentTransmission = receiveStartTransmissionDataMessage(value);
                if (currentTransmission.mTotalPackets == 1) {
                    // If the first packet is also the end, we'll be done
                    return null;
                }
            }
        } else if (currentTransmission != null) {
            if (packetId == currentTransmission.mTotalPackets - 1) { // 1 less for the first packet
                currentTransmission = receiveEndTransmissionDataMessage(currentTransmission, value);
            } else {
                currentTransmission = receiveContinuingDataMessage(currentTransmission, value);
            }
        }

        return currentTransmission;
    }

    /**
     * True when no transmission is open, which is why read() checks for null separately. Otherwise
     * it is true only when no slot of the transmission's data is still null.
     */
    private boolean isMessageComplete() {
        if (mCurrentTransmission == null) {
            return true;
        }

        byte[][] tTpacket = mCurrentTransmission.getData();
        for (byte[] entry : tTpacket) {
            if (entry == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Acts only when this socket's characteristic, upper-cased, equals the write-data
     * characteristic id. It then queues packet id 0 followed by the 0x01 flag to the read-ready
     * characteristic. The container is not marked as a heartbeat, so it also prunes trailing
     * heartbeats.
     */
    public void notifyDataRead() {
        if (!getCharacteristic().toUpperCase().equals(getSettings().getWriteDataCharacteristicId())) {
            return;
        }

        logD_dev(AltazoTypeToken.unscramble(""));

        // Packet id 0 followed by the read-ready flag
        ArrayList<Byte> arr = new ArrayList<>();
        NetworkRoute.writeInt(0, arr);
        NetworkRoute.write(mRead_Ready_True, arr);
        byte[] data = NetworkRoute.unwrapBytes(arr);

        DataMessage messages = new DataMessage(mIDevice.getAddress(),
                getSettings().getPlayfieldServiceUUID(),
                getSettings().getReadReadyCharacteristicId(),
                data);
        enqueuePackets(new DataMessageContainer(new DataMessage[]{messages}, false), false);
    }

    /**
     * The MTU minus 4 leaves room for the id prefix on each packet. For example, an MTU of 23
     * gives 19 payload bytes, so 45 bytes become 3 packets with ids 1, 2 and 3. Any exception is
     * logged and null is returned.
     */
    private byte[][] packetizeMessage(byte[] bytes) {
        byte[][] writeBuffersArr = null;

        try {
            // We need to make a bit of room for the packet id
            int packetLength = mIDevice.getMTU() - 4;
            byte[][] slices = slice(bytes, packetLength);
            if (slices != null) {
                int packetCount = slices.length;
                logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""),
                        slices.length, packetLength));

                ArrayList<Byte> arr = new ArrayList<>();
                for (int i = 0; i < packetCount; i++) {
                    byte[] bytesPacket = slices[i];
                    // The same list is reused for each packet, so it is cleared first to keep
                    // bytes from the previous packet out.
                    arr.clear();
                    NetworkRoute.writeInt(i + 1, arr);
                    NetworkRoute.write(bytesPacket, arr);
                    byte[] values = NetworkRoute.unwrapBytes(arr);
                    slices[i] = values;
                }
                writeBuffersArr = slices;
            } else {
                logE_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), packetLength));
            }
        } catch (Exception e) {
            logE_dev(AltazoTypeToken.unscramble(""), e);
        }

        return writeBuffersArr;
    }

    /**
     * For each received value, it queues a read-ready notice (if this is the write-data socket),
     * advances the reassembly state and refreshes the device timestamp. It returns true in every
     * case.
     */
    public boolean postData(byte[] util) {
        notifyDataRead();

        mCurrentTransmission = handleReceivedCharacteristicData(mCurrentTransmission, util);
        if (mIDevice != null) {
            mIDevice.updateTimestamp();
        }
        return true;
    }

    /**
     * The write thread calls this only while holding the packet-queue lock and after seeing the
     * queue empty. A non-empty queue leaves the call as a no-op. If the copied count does not
     * match, the queue is cleared so a partial set is never sent.
     */
    private void queuePacketSet(DataMessage[] messages) {
        synchronized (mPacketQueue) {
            if (mPacketQueue.size() != 0) {
                logW_dev(AltazoTypeToken.unscramble(""));
                return;
            }

            if (messages != null) {
                int messagesSize = messages.length;
                logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), mPacketQueue.size()));
                logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), messagesSize));
                for (DataMessage message : messages) {
                    mPacketQueue.add(message);
                }
                if (mPacketQueue.size() != messagesSize) {
                    mPacketQueue.clear();
                    logE_dev(AltazoTypeToken.unscramble(""));
                }
            }
        }
    }

    /**
     * Returns the assembled bytes and resets the state only when an open transmission is complete.
     * Otherwise it returns null and leaves any partial transmission in place for later packets.
     */
    public byte[] read() {
        logV_dev(AltazoTypeToken.unscramble(""));

        byte[] result = null;
        if (isMessageComplete() && mCurrentTransmission != null) {
            result = mCurrentTransmission.toBytes();
            mCurrentTransmission = null;
        }

        return result;
    }

    /**
     * A null transmission is logged and returned as null, so a continuation with no preceding
     * start is dropped.
     */
    public DataTransmission receiveContinuingDataMessage(DataTransmission currentData, byte[] bytes) {
        logV_dev(AltazoTypeToken.unscramble(""));
        if (currentData == null) {
            logE_dev(AltazoTypeToken.unscramble(""));
            return null;
        }
        getBluetoothLERoute().showByteValues(bytes);

        currentData.addData(new byte[][]{bytes});

        return currentData;
    }

    /**
     * The end packet is appended to the transmission exactly like a data packet.
     */
    public DataTransmission receiveEndTransmissionDataMessage(DataTransmission currentData, byte[] value) {
        logV_dev(AltazoTypeToken.unscramble(""));
        getBluetoothLERoute().showByteValues(value);

        currentData.addData(new byte[][]{value});

        return currentData;
    }

    /**
     * Reads the id, the type byte and the total count in that order. A heartbeat value of 0, 4, 1
     * therefore yields a transmission of total 1, keyed by this instance's key.
     */
    public DataTransmission receiveStartTransmissionDataMessage(byte[] value) {
        logV_dev(AltazoTypeToken.unscramble(""));
        getBluetoothLERoute().showByteValues(value);

        // The start packet holds the packet id, a type byte and the total packet count
        DataReader dataReader = new DataReader(value);
        int packetId = dataReader.readInt();
        logV_dev(AltazoTypeToken.unscramble("") + packetId);
        return DataTransmission.newInstance(getInstanceKey(), dataReader.readByte(), dataReader.readInt());
    }

    /**
     * Addressed to this socket's own characteristic and flagged as a heartbeat, so the next real
     * message can remove it if it is still queued.
     */
    private void sendHeartbeat() {
        logV_dev(AltazoTypeToken.unscramble(""));

        DataMessage messages = buildHeartbeatDataMessage(mIDevice.getAddress(),
                getSettings().getPlayfieldServiceUUID(),
                mCharacteristic);
        DataMessageContainer messageContainer = new DataMessageContainer(new DataMessage[]{messages}, true);
        enqueuePackets(messageContainer, false);
    }

    /**
     * The loop ends after its current iteration and sleep. The device and any partial incoming
     * transmission are dropped.
     */
    public void shutdown() {
        logD_dev(AltazoTypeToken.unscramble(""));

        mWriteThread.setRunning(false);
        mIDevice = null;
        mCurrentTransmission = null;
    }

    /**
     * The write thread is only created when a playfield is available. With autoStart false, it
     * starts on the first enqueuePackets call.
     */
    public void startup(IPFBTLEDevice device, boolean autoStart) {
        logD_dev(AltazoTypeToken.unscramble(""));
        mIDevice = device;

        if (getPlayfield() != null) {
            mWriteThread = new WriteThread();
            if (autoStart) {
                mWriteThread.start();
            }
        }
    }

    /**
     * Called after every characteristic write, so each packet sent postpones the next heartbeat by
     * the full heartbeat frequency.
     */
    public void updateWrite() {
        mLastWrite = System.currentTimeMillis();
    }

    /**
     * An empty characteristic or null data is ignored. The service is always the default playfield
     * service UUID, so the empty-service fallback in buildMessageSummary is not reached from here.
     */
    public void write(String characteristic, byte[] data) {
        if (!TextUtils.isEmpty(characteristic) && data != null) {
            // Build the send packet
            DataMessageContainer messageSummary = buildMessageSummary(mIDevice.getAddress(),
                    getSettings().getPlayfieldServiceUUID(),
                    characteristic,
                    data);
            enqueuePackets(messageSummary, true);

            logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), data.length));
        }
    }

    /**
     * The packet id is read only for logging, and the logged length minus 4 is the payload without
     * that id. The two role checks are independent. As a peripheral, it writes to the remote
     * address. As a central, it updates the local characteristic value and then resets read-ready
     * to 0x00. Either way, the write time is stamped.
     */
    private void writeCharacteristic(DataMessage data) {
        BluetoothLeRoute bluetoothLeRoute = getBluetoothLERoute();
        bluetoothLeRoute.showByteValues(data.mData);
        DataReader reader = new DataReader(data.mData);
        int packetId = reader.readInt();
        logD_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), packetId));
        BluetoothLeService service = bluetoothLeRoute.getService();
        boolean isPeripheral = mIDevice.isPeripheral();
        if (isPeripheral) {
            logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), data.mData.length - 4));
            if (service != null) {
                service.writeCharacteristic(data.mAddress, data.mService, data.mCharacteristic, data.mData, data.mData.length, true);
            } else {
                logE(AltazoTypeToken.unscramble(""));
            }
        }
        if (mIDevice.isCentral()) {
            logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), data.mData.length - 4));
            if (service != null) {
                service.updateCharacteristicValue(data.mCharacteristic, data.mData, data.mData.length);
                // Clear the read ready param
                service.updateCharacteristicValue(getSettings().getReadReadyCharacteristicId(),
                        mRead_Ready_False,
                        mRead_Ready_False.length);
            } else {
                logE(AltazoTypeToken.unscramble(""));
            }
        }
        updateWrite();
    }

    /**
     * The empty check returns early so an empty queue costs no write. The head packet is removed
     * before writing, so a packet whose write throws is logged and not retried.
     */
    private void writeNextPacket() {
        // Get the top item on the list and write it out
        synchronized (mPacketQueue) {
            if (mPacketQueue.size() == 0) {
                logV_dev(AltazoTypeToken.unscramble(""));
                return;
            }
        }

        try {
            synchronized (mPacketQueue) {
                DataMessage currentPacket = mPacketQueue.remove(0);
                writeCharacteristic(currentPacket);
                // Clearing write-ready after each packet pauses the loop until writeReady(true) is
                // called again.
                writeReady(false);
            }
        } catch (Exception e) {
            logE_dev(AltazoTypeToken.unscramble(""), e);
        }
    }

    /**
     * The flag changes on the main handler, so it takes effect asynchronously and may land after
     * the next loop iteration. mWriteThread must already exist when the posted task runs.
     */
    public void writeReady(final boolean isWriteReady) {
        Playfield.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                mWriteThread.setWriteReady(isWriteReady);
            }
        });
    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") +
                mMessageQueue +
                AltazoTypeToken.unscramble("") +
                mPacketQueue +
                AltazoTypeToken.unscramble("") +
                mCharacteristic + '\'' +
                AltazoTypeToken.unscramble("") +
                mCurrentTransmission +
                AltazoTypeToken.unscramble("") +
                mIDevice.toString() +
                AltazoTypeToken.unscramble("") +
                mInPacketGroupId +
                AltazoTypeToken.unscramble("") +
                mLastWrite +
                AltazoTypeToken.unscramble("") +
                mOutPacketGroupId +
                AltazoTypeToken.unscramble("") +
                mWriteThread +
                AltazoTypeToken.unscramble("") +
                super.toString();
    }

    /**
     * Each iteration takes the packet-queue lock and then the message-queue lock, so any code that
     * holds both must take them in that order. At most one packet is written per iteration,
     * followed by a sleep of the write delay. With a 20 ms delay, a 5-packet message needs about 6
     * iterations (at least 120 ms): one to move the container and five to write it.
     */
    private class WriteThread extends Thread {
        /**
         * mRunning ends the loop once it is false. mWriteOk gates writes and is set through
         * writeReady on the main handler.
         */
        private boolean mRunning = true;
        private boolean mWriteOk = true;

        @Override
        public void run() {
            super.run();

            logI_dev(AltazoTypeToken.unscramble(""));
            while (mRunning) {
                synchronized (mPacketQueue) {
                    // The size is taken before any refill, so a container moved in this iteration
                    // is first written on the next one.
                    int packetQueueSize = mPacketQueue.size();
                    if (packetQueueSize == 0) {
                        // See if we have anything in the message queue
                        synchronized (mMessageQueue) {
                            // Let's see if there's something now
                            if (mMessageQueue.size() != 0) {
                                // We now have something to be queued up to write
                                logV_dev(AltazoTypeToken.unscramble(""));
                                DataMessageContainer packetSet = mMessageQueue.remove(0);
                                if (packetSet != null) {
                                    queuePacketSet(packetSet.getMessages());
                                } else {
                                    logV_dev(AltazoTypeToken.unscramble(""));
                                }
                            } else if (mIDevice.getPeerID() != null &&
                                    mLastWrite + getSettings().getHeartbeatFrequencyMillis() < System.currentTimeMillis()) {
                                logV_dev(AltazoTypeToken.unscramble(""));
                                sendHeartbeat();
                            }
                        }
                    }

                    // While writes are blocked, queued packets stay in place and the loop keeps
                    // polling at the write delay.
                    if (mWriteOk) {
                        if (packetQueueSize > 0) {
                            writeNextPacket();
                        }
                    } else {
                        logV_dev(AltazoTypeToken.unscramble(""));
                    }
                }

                try {
                    Thread.sleep(getSettings().getWriteDelayMillis());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            logI_dev(AltazoTypeToken.unscramble(""));
        }

        public void setRunning(boolean value) {
            logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), value));
            mRunning = value;
        }

        public void setWriteReady(boolean value) {
            logV_dev(MessageFormat.format(AltazoTypeToken.unscramble(""), value));
            mWriteOk = value;
        }
    }

    /**
     * Groups the packets of one logical message so they are moved into the packet queue together.
     * Equality and hash use the array contents and the heartbeat flag. getStartMessage and
     * getEndMessage assume at least one message.
     */
    public class DataMessageContainer {
        private DataMessage[] mMessages;
        private boolean mIsHeartbeat;

        public DataMessageContainer(DataMessage[] documents, boolean isHeartbeat) {
            mMessages = documents;
            mIsHeartbeat = isHeartbeat;
        }

        public int count() {
            return mMessages.length;
        }

        @Override
        public String toString() {
            return AltazoTypeToken.unscramble("") + Arrays.toString(mMessages) +
                    AltazoTypeToken.unscramble("") + mIsHeartbeat +
                    '}';
        }

        public DataMessage getEndMessage() {
            return mMessages[count() - 1];
        }

        public DataMessage[] getMessages() {
            return mMessages;
        }

        public DataMessage getStartMessage() {
            return mMessages[0];
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataMessageContainer container = (DataMessageContainer) o;

            return mIsHeartbeat == container.mIsHeartbeat && Arrays.equals(mMessages, container.mMessages);

        }

        public boolean isHeartbeat() {
            return mIsHeartbeat;
        }

        public void setHeartbeat(boolean heartbeat) {
            mIsHeartbeat = heartbeat;
        }

        @Override
        public int hashCode() {
            int result = Arrays.hashCode(mMessages);
            result = 31 * result + (mIsHeartbeat ? 1 : 0);
            return result;
        }
    }

    /**
     * One packet's destination (address, service, characteristic) and its raw bytes, id prefix
     * included. Equality compares all five fields, arrays by content, and hashCode combines the
     * same fields so the two stay consistent.
     */
    public class DataMessage {
        public String mAddress;
        public String mService;
        public byte[] mData;
        public String mCharacteristic;
        public Object mCallback;

        public DataMessage(String address, String service, String characteristic, byte[] data) {
            mAddress = address;
            mService = service;
            mCharacteristic = characteristic;
            mData = data;
        }

        public boolean hasCallback() {
            return mCallback != null;
        }

        @Override
        public int hashCode() {
            int result = mAddress != null ? mAddress.hashCode() : 0;
            result = 31 * result + (mService != null ? mService.hashCode() : 0);
            result = 31 * result + (mCharacteristic != null ? mCharacteristic.hashCode() : 0);
            result = 31 * result + (mData != null ? Arrays.hashCode(mData) : 0);
            result = 31 * result + (mCallback != null ? mCallback.hashCode() : 0);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataMessage message = (DataMessage) o;

            if (mAddress != null ? !mAddress.equals(message.mAddress) : message.mAddress != null)
                return false;
            if (mService != null ? !mService.equals(message.mService) : message.mService != null)
                return false;
            if (mCharacteristic != null ? !mCharacteristic.equals(message.mCharacteristic) : message.mCharacteristic != null)
                return false;
            if (!Arrays.equals(mData, message.mData)) return false;
            return !(mCallback != null ? !mCallback.equals(message.mCallback) : message.mCallback != null);

        }

        @Override
        public String toString() {
            return AltazoTypeToken.unscramble("") + mAddress + '\'' +
                    AltazoTypeToken.unscramble("") + mService + '\'' +
                    AltazoTypeToken.unscramble("") + mCharacteristic + '\'' +
                    AltazoTypeToken.unscramble("") + Arrays.toString(mData) +
                    AltazoTypeToken.unscramble("") + mCallback +
                    '}';
        }
    }
}
