/*
 * Manages one Bluetooth LE GATT connection to a device and reports its events to an
 * IDriverCallback. connect opens the link, onConnectionStateChange starts service discovery, and
 * onServicesDiscovered turns on notifications for the notify characteristic. Each successful
 * descriptor write then reports the device as connected. Outgoing bytes go through sendMessage to
 * the write characteristic, and incoming notifications are either passed on directly or fetched in
 * full with a characteristic read. Connection flags live in the BluecarManager singleton, and
 * disconnect and closeGattServer hold this object's lock while they use the gatt field.
 */
package com.telnono.bluecarenjoy2.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.support.Logger2;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.telnono.bluecarenjoy2.driver.IDriverCallback;
import com.telnono.bluecarenjoy2.enums.BtActivityStatus;

import java.lang.reflect.Method;
import java.util.Iterator;

import yb.GattUuids;

import app.support.CryptoUtils;

public final class GattConnection {

    private static final String logTag = "s";
    Context context;
    IDriverCallback driverCallback;
    /**
     * Passed to CryptoUtils.fitsSinglePacket to decide whether a notification is delivered as is
     * or read again.
     */
    byte[] messageMarker;
    /**
     * Current connection handle. connect replaces it, and clearGatt or the delayed close in
     * closeGattServer clears it.
     */
    BluetoothGatt gatt;
    private Handler handler = new Handler(Looper.getMainLooper());

    GattConnection(IDriverCallback driverCallback, byte[] messageMarker) {
        this.context = context;
        this.driverCallback = driverCallback;
        this.messageMarker = messageMarker;
    }

    /**
     * Does nothing for a null device or while the activity status is STOPPED. The outcome of the
     * connection arrives later in gattCallback.onConnectionStateChange.
     */
    public void connect(BluetoothDevice bluetoothDevice, boolean autoConnect) {
        if (bluetoothDevice != null && BluecarManager.getInstance().getBtActivityStatus() != BtActivityStatus.STOPPED) {
            BluecarManager.getInstance().setConnecting(true);
            Logger2.log(logTag, "gatt_connectGatt.....");
            // The autoConnect argument is not used; a direct connection (false) is always
            // requested, over LE, and on API 26+ on the LE 1M PHY.
            if (this.gatt != null) {
                // Closes the previous handle before the field is overwritten, so its client
                // registration is released instead of lost.
                this.gatt.close();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.gatt = bluetoothDevice.connectGatt(this.context, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
            } else {
                this.gatt = bluetoothDevice.connectGatt(this.context, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE);
            }
        }
    }

    /**
     * Notifies the driver and clears the connecting flag first, then only asks for a disconnect.
     * The handle is closed, if at all, later through onConnectionStateChange and closeGattServer.
     */
    public void disconnect() {
        synchronized (this) {
            this.driverCallback.onDisconnectGattServer();
            BluecarManager.getInstance().setConnecting(false);
            if (this.gatt != null) {
                this.gatt.disconnect();
            } else {
                Logger2.log(logTag, "disconnect: gatt null");
            }
        }
    }

    /**
     * Never forces the known-device list to be cleared, so clearing depends only on the context
     * flag.
     */
    void disconnectGatt(boolean notifyConnection) {
        this.closeGattServer(notifyConnection, false);
    }

    /**
     * There are three outcomes. With a handle and status STARTED or a stop in progress, the stop
     * flag is reset and refresh, close and cleanup run 600 ms later. With a handle in any other
     * state, the connection is only marked down and the handle stays assigned. With no handle, the
     * flags are reset at once. forceClear matters only in the first case, and the middle case
     * never clears known devices.
     */
    void closeGattServer(final boolean notifyConnection, final boolean forceClear) {
        synchronized (this) {
            if (this.gatt != null) {
                if (BluecarManager.getInstance().getBtActivityStatus() == BtActivityStatus.STARTED || BluecarManager.getInstance().stopping) {
                    BluecarManager.getInstance().setStopping(false);
                    Logger2.log(logTag, "disconnectGattServer...Closing and destroying BluetoothGatt object");
                    // Deferred by 600 ms. The body runs after this lock is released and works on
                    // the gatt captured here.
                    final BluetoothGatt closingGatt = this.gatt;
                    this.handler.postDelayed(() -> {
                        Logger2.log(logTag, "Refreshing device cache...");
                        Logger2.log(logTag, "gatt.refresh() (hidden)");
                        // Reflection BluetoothGatt#refresh() method
                        try {
                            Method refresh = closingGatt.getClass().getMethod("refresh", new Class[0]);
                            refresh.invoke(closingGatt);
                        } catch (Exception ignored) {
                            Logger2.logError(logTag, "An exception occurred while refreshing device" + Log.getStackTraceString(ignored));
                            Logger2.logError(logTag, "gatt.refresh() method not found");
                        }
                        try {
                            closingGatt.close();
                        } catch (Exception ignored) {
                            Logger2.logError(logTag, "An exception occurred with gatt close" + Log.getStackTraceString(ignored));
                        }
                        // Clears the field only if it still holds the handle closed here, because
                        // a connect during the 600 ms delay assigns a new handle that must stay.
                        synchronized (GattConnection.this) {
                            if (GattConnection.this.gatt == closingGatt) {
                                GattConnection.this.gatt = null;
                            }
                        }
                        if (notifyConnection) {
                            GattConnection.this.driverCallback.onDeviceDisconnected();
                        }
                        BluecarManager.getInstance().setConnected(false);
                        // Example: with a context acquired and forceClear false, the known devices
                        // are kept; with forceClear true, they are cleared either way.
                        if (!BluecarManager.getInstance().getContextAcquired() || forceClear) {
                            BluecarManager.getInstance().clearKnownDevices(true);
                        }
                    }, 600);
                } else {
                    Logger2.log(logTag, "else disconnectGattServer...Closing and destroying BluetoothGatt object");
                    BluecarManager.getInstance().setConnected(false);

                    if (notifyConnection) {
                        this.driverCallback.onDeviceDisconnected();
                    }
                }
            } else {
                Logger2.log(logTag, "disconnectGattServer gatt null");
                if (notifyConnection) {
                    this.driverCallback.onDeviceDisconnected();
                }
                BluecarManager.getInstance().setStopping(false);
                BluecarManager.getInstance().setConnected(false);
                if (!BluecarManager.getInstance().getContextAcquired()) {
                    BluecarManager.getInstance().clearKnownDevices(true);
                }
            }
        }
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * The value arrives asynchronously in onReadRemoteRssi.
     */
    public void readRssi() {
        if (this.gatt != null)
            this.gatt.readRemoteRssi();
    }

    /**
     * Drops the reference without closing or disconnecting the handle.
     */
    public void clearGatt() {
        gatt = null;
    }

    /**
     * Any exception, such as a null handle or a missing service or characteristic, is caught and
     * logged, so the caller gets no error. A true return from the write only means the request was
     * started; its result comes in onCharacteristicWrite.
     */
    public void sendMessage(byte[] message) {
        Logger2.log("TAG_SEND_MESSAGE_gatt", CryptoUtils.bytesToString(message));
        try {
            final BluetoothGattCharacteristic characteristic = this.gatt.getService(GattUuids.SERVICE).getCharacteristic(GattUuids.WRITE_CHARACTERISTIC);
            characteristic.setValue(message);
            // Example: a 21-byte message switches the characteristic to the default, acknowledged
            // write type, while a message of 20 bytes or fewer keeps whatever write type the
            // characteristic already has.
            if (message.length > 20) {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
            boolean writeReturned = this.gatt.writeCharacteristic(characteristic);
            Logger2.log("TAG_SEND_MESSAGE_gatt", "writeCharacteristic : " + writeReturned);
        } catch (Exception e) {
            Logger2.logException(logTag, "", e);
        }
    }

    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            synchronized (this) {
                super.onConnectionStateChange(gatt, status, newState);
                Logger2.log("BLUECAR_STATUS", "Status changed: " + status + " newState: " + newState);
                // Service discovery starts only when not STOPPED.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    BluecarManager.getInstance().setConnected(true);
                    if (gatt != null && BluecarManager.getInstance().getBtActivityStatus() != BtActivityStatus.STOPPED) {
                        gatt.discoverServices();
                    }
                } else if (status == 133) {
                    Logger2.log(GattConnection.logTag, "onConnectionStateChange..133");
                    GattConnection.this.driverCallback.onDeviceFailure((byte) 49);
                } else if (status == BluetoothGatt.GATT_FAILURE || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    GattConnection.this.disconnectGatt(true);
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    BluetoothGattCharacteristic characteristic = gatt.getService(GattUuids.SERVICE).getCharacteristic(GattUuids.NOTIFY_CHARACTERISTIC);
                    // Enables delivery locally, then writes ENABLE_NOTIFICATION_VALUE to every
                    // descriptor of the notify characteristic so the device starts sending. Each
                    // write's result arrives in onDescriptorWrite.
                    gatt.setCharacteristicNotification(characteristic, true);
                    Iterator characteristicDescriptors = characteristic.getDescriptors().iterator();
                    while (characteristicDescriptors.hasNext()) {
                        final BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) characteristicDescriptors.next();
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                    }
                } catch (Exception e) {
                    Logger2.logError(GattConnection.logTag, "GATT ONSERVICES DISCOVERED " + Log.getStackTraceString(e));
                }
            } else {
                Logger2.logError(GattConnection.logTag, "GATT ONSERVICES DISCOVERED STATUS " + status);
            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                GattConnection.this.driverCallback.onDeviceConnected();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Logger2.log(GattConnection.logTag, "onCharacteristicWrite...");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                GattConnection.this.driverCallback.onCharacteristicWrite();
                Logger2.log("BLUECAR_SCANNER", "onCharacteristicWrite success: " + (status == BluetoothGatt.GATT_SUCCESS));
            } else {
                Logger2.log("BLUECAR_SCANNER", "onCharacteristicWrite failure: " + status);
                Logger2.log("BLUECAR_SCANNER", "gattInfo: " + GsonInstrumentation.toJson(new Gson(), gatt));
                GattConnection.this.driverCallback.onDeviceFailure((byte) 50);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (characteristic != null) {
                byte[] buffer = characteristic.getValue();
                int bytesRead = buffer.length;
                byte[] inputBuffer = new byte[bytesRead];
                System.arraycopy(buffer, 0, inputBuffer, 0, bytesRead);
                Logger2.log("onCharacteristicChanged", "check if pck <= 20 byte" + CryptoUtils.fitsSinglePacket(characteristic.getValue(), GattConnection.this.messageMarker));
                if (CryptoUtils.fitsSinglePacket(inputBuffer, GattConnection.this.messageMarker)) {
                    Logger2.log("onCharacteristicChanged", "MESSAGE 20 BYTE");
                    GattConnection.this.driverCallback.onDeviceMessage(inputBuffer);
                } else {
                    if (gatt != null) {
                        gatt.readCharacteristic(characteristic);
                    }
                }
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Logger2.log(GattConnection.logTag, "onCharacteristicRead...");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                GattConnection.this.driverCallback.onDeviceMessage(characteristic.getValue());
            } else {
                GattConnection.this.disconnect();
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            GattConnection.this.driverCallback.onDeviceRSSIUpdated(rssi);
        }
    };
}
