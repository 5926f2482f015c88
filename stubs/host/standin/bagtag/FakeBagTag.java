package standin.bagtag;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for an electronic bag tag, a Bluetooth LE device that is not here. On Robolectric's
 * Bluetooth shadows it advertises as a tag of the protocol the SDK has stored, takes a GATT
 * connection, keeps what is written to each of the protocol's characteristics (a value written in
 * one connection replaces the one it held), and when the "verify" command is written, notifies the
 * value it holds for the characteristic written last on the verify characteristic.
 */
public final class FakeBagTag {
    private final Map<String, ByteArrayOutputStream> held = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The label text the tag holds. */
    public String label() {
        return held("label");
    }

    /** The text the tag holds for a characteristic of the protocol, by its name. */
    public String held(String name) {
        return store(name).toString(StandardCharsets.UTF_8);
    }

    private ByteArrayOutputStream store(String name) {
        return held.computeIfAbsent(name, n -> new ByteArrayOutputStream());
    }

    public void advertise(Context context) {
        String stored = context.getSharedPreferences("bridavia_ebt_settings", Context.MODE_PRIVATE)
                .getString("key_preference_protocol", null);
        JsonObject device = JsonParser.parseString(stored).getAsJsonObject().getAsJsonArray("devices").get(0).getAsJsonObject();
        String name = device.get("name").getAsString();
        UUID service = UUID.fromString(device.get("serviceUuid").getAsString());
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice tag = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(tag).setName(name);
        shadowOf(tag).setGattConnectionInterceptor(gatt -> accept(gatt, service, device));
        ScanRecord record = ScanRecord.parseFromBytes(advertisement(name, service));
        ScanResult result = new ScanResult(tag, record, -40, SystemClock.elapsedRealtimeNanos());
        // Scans started later find it; the scans running now hear it at once.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private static byte[] advertisement(String name, UUID service) {
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer out = ByteBuffer.allocate(3 + 18 + 2 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(new byte[] {2, 0x01, 0x06});
        out.put((byte) 17).put((byte) 0x07).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        out.put((byte) (text.length + 1)).put((byte) 0x09).put(text);
        return out.array();
    }

    private void accept(BluetoothGatt gatt, UUID serviceUuid, JsonObject device) {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        Map<String, String> names = new HashMap<>();
        for (JsonElement element : device.getAsJsonArray("properties")) {
            JsonObject property = element.getAsJsonObject();
            String uuid = property.get("characteristicUuid").getAsString();
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(uuid),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            names.put(uuid, property.get("name").getAsString());
        }
        BluetoothGattCharacteristic verify = new BluetoothGattCharacteristic(
                UUID.fromString(device.get("verifyCharacteristicUuid").getAsString()),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(verify);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        BluetoothGattCallback app = shadow.getGattCallback();
        Set<String> written = new HashSet<>();
        String[] last = {null};
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt connection, int status, int newState) {
                app.onConnectionStateChange(connection, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt connection, int status) {
                app.onServicesDiscovered(connection, status);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicWrite(BluetoothGatt connection, BluetoothGattCharacteristic characteristic,
                    int status) {
                String name = names.get(characteristic.getUuid().toString());
                byte[] value = characteristic.getValue().clone();
                // A real tag answers on its own thread, after the write returns.
                main.post(() -> {
                    if (!"verify".equals(name)) {
                        if (written.add(name)) {
                            store(name).reset();
                        }
                        store(name).write(value, 0, value.length);
                        last[0] = name;
                    }
                    app.onCharacteristicWrite(connection, characteristic, status);
                    if ("verify".equals(name)) {
                        verify.setValue(last[0] == null ? new byte[0] : store(last[0]).toByteArray());
                        app.onCharacteristicChanged(connection, verify);
                    }
                });
            }
        });
        main.post(gatt::connect);
    }
}
