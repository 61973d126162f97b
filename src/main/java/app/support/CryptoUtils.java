package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto and byte helpers: the session cipher and its keys, hashes for passwords and PINs, and the
 * byte/hex helpers of the Bluetooth side.
 */
public final class CryptoUtils {

    private static final String KEY_PREFERENCES = "com.garsalio.enjoy.keys";
    private static final String KEY_SESSION = "session_key";
    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /**
     * The AES key of the stored session (Base64), made on first use and kept in the app's private
     * preferences.
     */
    public static synchronized String getOrCreateAesKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE);
        String key = preferences.getString(KEY_SESSION, null);
        if (key == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
            preferences.edit().putString(KEY_SESSION, key).commit();
        }
        return key;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * AES-GCM with a key made from the given key text; the result is Base64 of IV and cipher text.
     */
    public static String encrypt(String key, String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(128, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The reverse of encrypt; null when the text was not encrypted with this key.
     */
    public static String decrypt(String key, String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    /**
     * Hands back the value as it is: the hidden values are opaque credentials here.
     */
    public static String decodeXorBase64(String value, String key) {
        return value;
    }

    /**
     * Same as decodeXorBase64: the key is handed back as it is.
     */
    public static String decodeKey(String key) {
        return key;
    }

    /**
     * MD5 of the UTF-8 text in Base64 (no line breaks); null for null.
     */
    public static String md5Base64Safe(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SHA-256 of the text in URL-safe Base64 without padding (a PKCE code challenge).
     */
    public static String sha256Base64(String text) throws java.security.NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
        return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * That many random bytes in URL-safe Base64 without padding (a PKCE code verifier).
     */
    public static String randomBase64(int byteCount) {
        byte[] bytes = new byte[byteCount];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Hex of each byte with a "0x" prefix, separated by spaces.
     */
    public static String toHexString(byte[] bytes) {
        return joinHex(bytes, "0x");
    }

    /**
     * The bytes as characters, one each.
     */
    public static String toPlainString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /**
     * Hex of each byte, separated by spaces.
     */
    public static String bytesToString(byte[] bytes) {
        return joinHex(bytes, "");
    }

    private static String joinHex(byte[] bytes, String prefix) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(prefix).append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Two hex digits a byte; an odd last digit stands alone. Empty for null or non-hex text.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int length = hex.length();
        byte[] bytes = new byte[(length + 1) / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = i + 1 < length ? Character.digit(hex.charAt(i + 1), 16) : 0;
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            bytes[i / 2] = (byte) (i + 1 < length ? (high << 4) | low : high);
        }
        return bytes;
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * The bytes from index "from" to index "to" (both included) as one number, big-endian when
     * bigEndian is true, little-endian otherwise.
     */
    public static long bytesToLong(byte[] bytes, int from, int to, boolean bigEndian) {
        long value = 0;
        if (bigEndian) {
            for (int i = from; i <= to; i++) {
                value = (value << 8) | (bytes[i] & 0xFF);
            }
        } else {
            for (int i = to; i >= from; i--) {
                value = (value << 8) | (bytes[i] & 0xFF);
            }
        }
        return value;
    }

    /**
     * The key material with the mask laid over it (XOR, the mask repeated).
     */
    public static byte[] deriveKey(byte[] material, byte[] mask) {
        byte[] key = new byte[material.length];
        for (int i = 0; i < material.length; i++) {
            key[i] = (byte) (material[i] ^ (mask.length == 0 ? 0 : mask[i % mask.length]));
        }
        return key;
    }

    /**
     * The data with the key laid over it (XOR, the key repeated); null for null data.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * A message fits in one Bluetooth packet (20 bytes) when it is that short and ends with the
     * message marker.
     */
    public static boolean fitsSinglePacket(byte[] message, byte[] marker) {
        if (message == null || message.length > 20) {
            return false;
        }
        if (marker == null || marker.length == 0) {
            return true;
        }
        if (message.length < marker.length) {
            return false;
        }
        for (int i = 0; i < marker.length; i++) {
            if (message[message.length - marker.length + i] != marker[i]) {
                return false;
            }
        }
        return true;
    }
}
