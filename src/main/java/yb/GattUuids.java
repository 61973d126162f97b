package yb;

import java.util.UUID;

/**
 * The Bluecar box's GATT service: the app writes to WRITE_CHARACTERISTIC and the box notifies on
 * NOTIFY_CHARACTERISTIC.
 */
public final class GattUuids {

    public static final UUID SERVICE = UUID.fromString("0000bc00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHARACTERISTIC = UUID.fromString("0000bc01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString("0000bc02-0000-1000-8000-00805f9b34fb");

    private GattUuids() {
    }
}
