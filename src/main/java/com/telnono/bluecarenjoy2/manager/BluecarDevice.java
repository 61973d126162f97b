/*
 * Drives one session with a Bluecar box. connect opens a GattConnection and starts a 15-second
 * timer, onDeviceMessage checks and routes each incoming frame, and the send methods build the
 * outgoing frames. The box acknowledging the challenge answer with the same bytes stops the timer,
 * and so do onDeviceDisconnected and onDisconnectGattServer. If the timer fires first, the device
 * disconnects. Acknowledgements of end-rental and PIN operations cancel the manager's retry task,
 * zero its retxCount and pass the result to the manager's delegate.
 */
package com.telnono.bluecarenjoy2.manager;

import apdu.ApduRequest;
import apdu.TaggedData;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import app.support.CryptoUtils;
import app.support.Logger2;

import com.telnono.bluecarenjoy2.driver.IDriverCallback;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.BtActivityStatus;
import com.telnono.bluecarenjoy2.enums.RentalCommandType;
import com.telnono.bluecarenjoy2.enums.SecureOperationType;
import com.telnono.bluecarenjoy2.model.SecuredOperationAckResponse;
import com.telnono.bluecarenjoy2.model.SecuredOperationResponse;
import com.telnono.bluecarenjoy2.model.VehicleSharingRentalStatus;
import com.telnono.bluecarenjoy2.response.model.ACS;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The Bluecar box found by the scan, and the messages exchanged with it over its GattConnection.
 * <p>
 * Every message, both ways, is: the kind, a sequence number, the payload length, the box's bluecarId
 * and its device's bluecarId (from the ACS), the payload, then the message marker. The box asks first: a
 * challenge, which is answered with the challenge signed by the circle key; the link is reported
 * CONNECTED once the box acknowledges that answer. Then the box sends its rental status and serial
 * data (tunnelled to the backend), and acknowledges the secured operations sent to it.
 */
final class BluecarDevice implements IDriverCallback {

    private static final String TAG = "BluecarDevice";

    /** Box to app: a challenge (read as a SecuredOperationResponse). */
    static final byte KIND_REQUEST = 1;
    /** Box to app: the outcome of an operation (read as a SecuredOperationAckResponse). */
    static final byte KIND_ACK = 2;
    /** Box to app: the rental status (read as a VehicleSharingRentalStatus). */
    static final byte KIND_STATUS = 3;
    /** Box to app: serial data, framed for the FrameDecoder. */
    static final byte KIND_SERIAL = 4;
    /** App to box: an operation (an ApduRequest). */
    static final byte KIND_COMMAND = 5;
    /**
     * Five header bytes: kind, sequence, payload length and the two box id bytes, so the payload
     * starts at index 5.
     */
    static final int HEADER_LENGTH = 5;
    /** Ends every message; a message that ends with it within one packet came whole. */
    static final byte[] MESSAGE_MARKER = {0x0D, 0x0A};

    /** Operations, as SecuredOperationAckResponse numbers them. */
    static final byte OPERATION_PIN = 3;
    static final byte OPERATION_AUTHENTICATION = 4;
    static final byte OPERATION_END_RENTAL = 6;

    /**
     * Milliseconds from connect until the box must have acknowledged the challenge answer.
     */
    private static final long CONNECTION_TIMEOUT = 15000;

    private final String address;
    private final byte[] imei;
    private final byte deviceType;
    private final byte[] circleKey;
    /**
     * Keeps only the first byte of each ACS id. Incoming frames with other bytes at indexes 3 and
     * 4 are dropped.
     */
    private final byte[] boxIds;
    /**
     * Wraps from 127 to -128. resetBluecarDevice does not clear it, so only a new BluecarDevice
     * restarts it.
     */
    private byte sequence;
    /**
     * The bytes last sent in answer to a challenge. While it is null, any authentication ack
     * closes the link.
     */
    private byte[] authenticationAnswer;

    GattConnection gattConnection;

    /**
     * Holds the connection timeout; cleared by BluecarManager when it forgets the device.
     */
    Handler timeout = new Handler(Looper.getMainLooper());

    /**
     * Posted on the main looper. It only asks the GATT link to close.
     */
    private final Runnable connectionTimeoutTask = () -> {
        Logger2.error(TAG, "no answer from the box");
        disconnect();
    };

    BluecarDevice(String address, byte[] imei, byte deviceType, byte[] circleKey, ACS acs) {
        this.address = address;
        this.imei = imei;
        this.deviceType = deviceType;
        this.circleKey = circleKey;
        this.boxIds = new byte[]{acs.getKey_bluecarId()[0], acs.getKey_device_bluecarId()[0]};
    }

    String getAddress() {
        return address;
    }

    void connect(boolean autoConnect) {
        Logger2.debug(TAG, "connect " + address + " IMEI " + CryptoUtils.toHex(imei) + " type " + deviceType);
        // The connection is created once and reused by later calls. Each call restarts the timer
        // before connecting.
        if (gattConnection == null) {
            gattConnection = new GattConnection(this, MESSAGE_MARKER);
        }
        timeout.removeCallbacks(connectionTimeoutTask);
        timeout.postDelayed(connectionTimeoutTask, CONNECTION_TIMEOUT);
        gattConnection.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), autoConnect);
    }

    void disconnect() {
        if (gattConnection != null) {
            gattConnection.disconnect();
        }
    }

    /**
     * Forgets the exchange with the box, before connecting again.
     */
    void resetBluecarDevice() {
        // Removes every task posted on this handler, not only the connection timer.
        timeout.removeCallbacksAndMessages(null);
        authenticationAnswer = null;
    }

    void sendSecureOperationRental(long rentalSequence) {
        ApduRequest request = new ApduRequest.Builder()
                .setMode(OPERATION_END_RENTAL)
                .setUserId(rentalSequence)
                .build();
        // The payload is 5 bytes: the operation byte, then the rental sequence as a big-endian
        // int. A sequence beyond the int range loses its high bits.
        send(ByteBuffer.allocate(5).put(OPERATION_END_RENTAL).putInt(request.getUserId().intValue()).array());
    }

    void sendSecureOperationPin(String pin, long rentalSequence) {
        ApduRequest request = new ApduRequest.Builder()
                .setMode(OPERATION_PIN)
                .setPin(pin)
                .setUserId(rentalSequence)
                .build();
        // The payload is the operation byte, the 4-byte sequence, then the PIN as ASCII. For
        // example, PIN "1234" gives 9 bytes.
        byte[] pinBytes = request.getPin().getBytes(StandardCharsets.US_ASCII);
        send(ByteBuffer.allocate(5 + pinBytes.length).put(OPERATION_PIN).putInt(request.getUserId().intValue()).put(pinBytes).array());
    }

    private void answerChallenge(SecuredOperationResponse challenge) {
        byte[] answer = sign(challenge.getChallenge());
        ApduRequest request = new ApduRequest.Builder()
                .setMode(OPERATION_AUTHENTICATION)
                .setServiceId(String.valueOf(challenge.getServiceId()))
                .setPayload(new TaggedData(OPERATION_AUTHENTICATION, answer))
                .build();
        // Stored before sending so that the ack can be compared with exactly these bytes.
        authenticationAnswer = answer;
        TaggedData payload = request.getPayload();
        // The payload is the operation byte, one service-id byte, the tag and the signed bytes,
        // which makes 3 plus the answer length.
        send(ByteBuffer.allocate(3 + payload.getData().length).put(OPERATION_AUTHENTICATION)
                .put(request.getServiceIdByte()).put(payload.getTag()).put(payload.getData()).array());
    }

    /**
     * The challenge XOR the circle key.
     */
    private byte[] sign(byte[] challenge) {
        byte[] signed = new byte[challenge.length];
        for (int i = 0; i < challenge.length; i++) {
            // The key repeats when the challenge is longer than it. For example, a 16-byte
            // challenge with a 4-byte key uses key byte i % 4. An empty key throws
            // ArithmeticException.
            signed[i] = (byte) (challenge[i] ^ circleKey[i % circleKey.length]);
        }
        return signed;
    }

    private void send(byte[] payload) {
        byte[] message = new byte[HEADER_LENGTH + payload.length + MESSAGE_MARKER.length];
        message[0] = KIND_COMMAND;
        message[1] = sequence++;
        // One length byte, which the receiver reads unsigned, so a payload fits up to 255 bytes.
        message[2] = (byte) payload.length;
        message[3] = boxIds[0];
        message[4] = boxIds[1];
        System.arraycopy(payload, 0, message, HEADER_LENGTH, payload.length);
        System.arraycopy(MESSAGE_MARKER, 0, message, HEADER_LENGTH + payload.length, MESSAGE_MARKER.length);
        gattConnection.sendMessage(message);
    }

    @Override
    public void onDeviceConnected() {
        Logger2.debug(TAG, "notifications on, waiting for the box's challenge");
    }

    @Override
    public void onDeviceDisconnected() {
        timeout.removeCallbacks(connectionTimeoutTask);
        // Clearing the pending answer keeps a late ack from an earlier link from marking a new
        // link connected.
        authenticationAnswer = null;
        BluecarManager.getInstance().setBtActivityStatus(BtActivityStatus.STOPPED);
        BluecarManager.getInstance().getDelegate().onLink(BluetoothLinkStatus.DISCONNECTED);
    }

    @Override
    public void onDeviceMessage(byte[] message) {
        Logger2.debug(TAG, "message " + CryptoUtils.toHex(message));
        // Drops a frame that is shorter than the header, whose size disagrees with header plus
        // length byte plus marker, or that carries another box's ids. For example, length byte 4
        // needs an 11-byte frame.
        if (message.length < HEADER_LENGTH || message.length != HEADER_LENGTH + (message[2] & 0xFF) + MESSAGE_MARKER.length
                || message[3] != boxIds[0] || message[4] != boxIds[1]) {
            Logger2.error(TAG, "not a message of this box");
            return;
        }
        BluecarManager manager = BluecarManager.getInstance();
        // Only the status and serial branches use this copy. The challenge and ack parsers get the
        // whole frame.
        byte[] payload = Arrays.copyOfRange(message, HEADER_LENGTH, HEADER_LENGTH + (message[2] & 0xFF));
        switch (message[0]) {
            case KIND_REQUEST:
                answerChallenge(new SecuredOperationResponse(message));
                break;
            case KIND_ACK:
                onAck(manager, new SecuredOperationAckResponse(message));
                break;
            case KIND_STATUS:
                VehicleSharingRentalStatus status = new VehicleSharingRentalStatus(payload);
                manager.getDelegate().onRentalStatus(status.getOperativeStatus(), status.getEngineStatus(), status.getEndRentalStatus());
                break;
            case KIND_SERIAL:
                manager.serialDataTunnelling.feed(payload);
                break;
            default:
                Logger2.error(TAG, "unknown message kind " + message[0]);
                break;
        }
    }

    private void onAck(BluecarManager manager, SecuredOperationAckResponse ack) {
        Logger2.debug(TAG, "ack " + ack);
        switch (ack.getOperationCommand()) {
            case OPERATION_AUTHENTICATION:
                // The box must echo exactly the answer that was sent, and only then does the link
                // count as connected. A mismatch, or an ack with no answer pending, closes the
                // link instead.
                if (authenticationAnswer != null && Arrays.equals(authenticationAnswer, ack.getResponseChallenge())) {
                    timeout.removeCallbacks(connectionTimeoutTask);
                    manager.getDelegate().onLink(BluetoothLinkStatus.CONNECTED);
                } else {
                    Logger2.error(TAG, "the box refused the answer to its challenge");
                    disconnect();
                }
                break;
            case OPERATION_END_RENTAL:
                // Cancels the manager's pending end-rental retry and zeroes retxCount before
                // reporting the result.
                manager.uiHandler.removeCallbacks(manager.rentalRetryTask);
                manager.retxCount = 0;
                manager.getDelegate().onRentalCommandResult(RentalCommandType.END_RENTAL, ack.getResultEndRental());
                break;
            case OPERATION_PIN:
                manager.uiHandler.removeCallbacks(manager.pinRetryTask);
                manager.retxCount = 0;
                Logger2.debug(TAG, ack.getRemainingAttempts());
                manager.getDelegate().onSecuredOperationResult(SecureOperationType.UNLOCK_ENGINE, ack.getResultPinCode());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceFailure(byte errorCode) {
        Logger2.error(TAG, "device failure " + (char) errorCode);
        gattConnection.disconnectGatt(true);
    }

    @Override
    public void onDeviceRSSIUpdated(int rssi) {
        Logger2.debug(TAG, "rssi " + rssi);
    }

    @Override
    public void onDisconnectGattServer() {
        // Clears the same state as onDeviceDisconnected, but tells neither the manager nor its
        // delegate.
        timeout.removeCallbacks(connectionTimeoutTask);
        authenticationAnswer = null;
    }

    @Override
    public void onCharacteristicWrite() {
        Logger2.debug(TAG, "message written");
    }
}
