/*
 * Device stand-in (stubs/): the Bluecar box, the Bluetooth LE module of a shared car, on Robolectric's
 * Bluetooth shadows. Switched on, it advertises (a scan result on the default adapter's LE scanner), accepts
 * the GATT connection, and speaks the exchange of com.telnono.bluecarenjoy2.manager.BluecarDevice: it sends a
 * challenge once notifications are on, checks the answer against its circle key, then reports its rental
 * status, ends the rental or unlocks the engine with the PIN when asked, and sends its serial data framed
 * for apdu.FrameDecoder. Its keys are what the stand-in Bluecar backend hands out for a context.
 */
package com.garsalio.stubdevice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import yb.GattUuids;

public final class BluecarBox {
    /** The client characteristic configuration descriptor, through which notifications are switched on. */
    static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Message kinds and operations, as BluecarDevice numbers them. */
    private static final byte KIND_REQUEST = 1, KIND_ACK = 2, KIND_STATUS = 3, KIND_SERIAL = 4, KIND_COMMAND = 5;
    private static final byte OPERATION_PIN = 3, OPERATION_AUTHENTICATION = 4, OPERATION_END_RENTAL = 6;
    private static final int HEADER_LENGTH = 5;
    private static final byte[] MESSAGE_MARKER = {0x0D, 0x0A};
    /** Operative and engine status codes of VehicleSharingRentalStatus. */
    public static final int RUNNING = 1, PARKING = 2, WAIT_UNLOCK_ENGINE = 3, IDLE = 5;
    public static final int ENGINE_UNLOCKED = 0, ENGINE_LOCKED = 1;
    private static final int MANUFACTURER_ID = 48;
    private static final byte BOX_TYPE = 8;
    private static final int SERVICE_ID = 7;

    private static final SecureRandom random = new SecureRandom();

    public final String address;
    public final String imei;
    public final int bluecarId = 0x21;
    public final int deviceBluecarId = 0x42;
    public final String advertisementId;
    public final byte[] circleKey = new byte[8];
    public final String securityKey;
    public final String encryptionKey;
    public final String seed;
    private final String pin;

    private int operativeStatus = WAIT_UNLOCK_ENGINE;
    private int engineStatus = ENGINE_LOCKED;
    /** Latitude and longitude in millionths of a degree. */
    private int latitude = 45464200, longitude = 9190000;
    private int pinAttempts = 3;
    private byte sequence;
    private byte[] challenge;
    private boolean authenticated;

    private final Handler radio = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyCharacteristic;

    /** A box for the vehicle with this 15-digit IMEI, unlocked by this PIN. */
    public BluecarBox(String imei, String pin) {
        this.imei = imei;
        this.pin = pin;
        this.address = String.format("B0:CA:%s:%s:%s:%s", imei.substring(7, 9), imei.substring(9, 11),
                imei.substring(11, 13), imei.substring(13, 15));
        this.advertisementId = "BC" + imei.substring(9);
        random.nextBytes(circleKey);
        this.securityKey = randomKey();
        this.encryptionKey = randomKey();
        this.seed = randomKey();
    }

    /** Starts advertising and accepting connections. */
    public void switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, record, -60, SystemClock.elapsedRealtimeNanos()));
    }

    public int operativeStatus() {
        return operativeStatus;
    }

    public int engineStatus() {
        return engineStatus;
    }

    /** Switching the engine off parks the car; it may then be released. */
    public void setEngineRunning(boolean running) {
        engineStatus = running ? ENGINE_UNLOCKED : ENGINE_LOCKED;
        operativeStatus = running ? RUNNING : PARKING;
        if (authenticated) {
            notifyApp(KIND_STATUS, status());
        }
    }

    /**
     * Flags, the box type, the device type, then the IMEI as BCD (with an F filler), in a manufacturer
     * specific AD structure. BluecarManager reads it through its derived key, all zero bits: the bytes go
     * out as they are.
     */
    private byte[] advertisement() {
        byte[] data = new byte[15];
        data[0] = 1;
        data[2] = BOX_TYPE;
        data[3] = (byte) 0x10;
        byte[] bcd = hex(imei + "F");
        System.arraycopy(bcd, 0, data, 5, 8);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(3 + data.length);
        ad.write(0xFF);
        ad.write(MANUFACTURER_ID & 0xFF);
        ad.write(MANUFACTURER_ID >> 8);
        ad.write(data, 0, data.length);
        return ad.toByteArray();
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(GattUuids.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(GattUuids.WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(GattUuids.NOTIFY_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        this.gatt = gatt;
        this.app = shadow.getGattCallback();
        this.notifyCharacteristic = notify;
        this.authenticated = false;
        shadow.setGattCallback(new Link());
        // The link comes up a moment after the connection request, as over the air.
        radio.post(gatt::connect);
    }

    /** Passes the stack's callbacks on to the app, and lets the box hear what the app writes. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                authenticated = false;
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                challenge = new byte[4];
                random.nextBytes(challenge);
                notifyApp(KIND_REQUEST, ByteBuffer.allocate(7).put(OPERATION_AUTHENTICATION).put((byte) SERVICE_ID)
                        .put((byte) 0).put(challenge).array());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] message = characteristic.getValue().clone();
            app.onCharacteristicWrite(gatt, characteristic, status);
            radio.post(() -> receive(message));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    private void receive(byte[] message) {
        if (message.length < HEADER_LENGTH + 1 || message[0] != KIND_COMMAND || message[3] != (byte) bluecarId
                || message[4] != (byte) deviceBluecarId || message.length != HEADER_LENGTH + (message[2] & 0xFF) + MESSAGE_MARKER.length) {
            return;
        }
        ByteBuffer payload = ByteBuffer.wrap(message, HEADER_LENGTH + 1, (message[2] & 0xFF) - 1);
        byte operation = message[HEADER_LENGTH];
        if (operation == OPERATION_AUTHENTICATION) {
            authenticate(payload);
        } else if (!authenticated) {
            return;
        } else if (operation == OPERATION_END_RENTAL) {
            endRental();
        } else if (operation == OPERATION_PIN) {
            payload.getInt();
            byte[] given = new byte[payload.remaining()];
            payload.get(given);
            unlockEngine(new String(given, StandardCharsets.US_ASCII));
        }
    }

    private void authenticate(ByteBuffer payload) {
        byte serviceId = payload.get();
        payload.get();
        byte[] answer = new byte[payload.remaining()];
        payload.get(answer);
        byte[] expected = new byte[challenge == null ? 0 : challenge.length];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = (byte) (challenge[i] ^ circleKey[i % circleKey.length]);
        }
        authenticated = serviceId == SERVICE_ID && expected.length > 0 && Arrays.equals(answer, expected);
        ByteBuffer ack = ByteBuffer.allocate(7).put(OPERATION_AUTHENTICATION).put((byte) operativeStatus)
                .put((byte) (authenticated ? 0 : 1));
        notifyApp(KIND_ACK, authenticated ? ack.put(answer).array() : Arrays.copyOf(ack.array(), 3));
        if (authenticated) {
            notifyApp(KIND_STATUS, status());
        }
    }

    /** A parked car with the engine locked is released; its log of the release goes out as serial data. */
    private void endRental() {
        boolean released = operativeStatus == PARKING && engineStatus == ENGINE_LOCKED;
        notifyApp(KIND_ACK, new byte[]{OPERATION_END_RENTAL, (byte) (released ? 0 : 1)});
        if (released) {
            operativeStatus = IDLE;
            notifyApp(KIND_STATUS, status());
            notifyApp(KIND_SERIAL, serialFrame(ByteBuffer.allocate(9).put(OPERATION_END_RENTAL)
                    .putInt(latitude).putInt(longitude).array()));
        }
    }

    private void unlockEngine(String given) {
        boolean right = pinAttempts > 0 && pin.equals(given);
        if (pinAttempts > 0 && !right) {
            pinAttempts--;
        }
        if (right) {
            engineStatus = ENGINE_UNLOCKED;
            operativeStatus = RUNNING;
        }
        notifyApp(KIND_ACK, new byte[]{OPERATION_PIN, (byte) (right ? 0 : 1), (byte) pinAttempts});
        notifyApp(KIND_STATUS, status());
    }

    /** Operative, engine and end-rental status (release allowed only when parked), then the position. */
    private byte[] status() {
        boolean parked = operativeStatus == PARKING && engineStatus == ENGINE_LOCKED;
        return ByteBuffer.allocate(13).put((byte) operativeStatus).put((byte) engineStatus)
                .put((byte) (parked ? 1 : 0)).put((byte) 0).put((byte) 0).putInt(latitude).putInt(longitude).array();
    }

    /**
     * 0xFA opens the frame and 0xFB closes it; 0xFA, 0xFB and 0xFC inside are sent as 0xFC followed by 1, 2
     * and 0. A checksum byte (XOR of the data) follows.
     */
    static byte[] serialFrame(byte[] data) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0xFA);
        byte checksum = 0;
        for (byte b : data) {
            checksum ^= b;
            int unsigned = b & 0xFF;
            if (unsigned == 0xFA || unsigned == 0xFB || unsigned == 0xFC) {
                frame.write(0xFC);
                frame.write(unsigned == 0xFA ? 1 : unsigned == 0xFB ? 2 : 0);
            } else {
                frame.write(unsigned);
            }
        }
        frame.write(0xFB);
        frame.write(checksum);
        return frame.toByteArray();
    }

    private void notifyApp(byte kind, byte[] payload) {
        byte[] message = new byte[HEADER_LENGTH + payload.length + MESSAGE_MARKER.length];
        message[0] = kind;
        message[1] = sequence++;
        message[2] = (byte) payload.length;
        message[3] = (byte) bluecarId;
        message[4] = (byte) deviceBluecarId;
        System.arraycopy(payload, 0, message, HEADER_LENGTH, payload.length);
        System.arraycopy(MESSAGE_MARKER, 0, message, HEADER_LENGTH + payload.length, MESSAGE_MARKER.length);
        BluetoothGatt link = gatt;
        radio.post(() -> {
            if (link != null && shadowOf(link).isConnected()) {
                notifyCharacteristic.setValue(message);
                app.onCharacteristicChanged(link, notifyCharacteristic);
            }
        });
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String randomKey() {
        byte[] key = new byte[8];
        random.nextBytes(key);
        return java.util.Base64.getEncoder().encodeToString(key);
    }
}
