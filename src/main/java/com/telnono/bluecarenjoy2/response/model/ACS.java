/*
 * Holds one set of access data: a device identifier, two byte-array identifiers, and a type/key
 * string pair each for circle, security, encryption and seed. init fills every one of these fields
 * and sets a class-wide flag. clearACS nulls them and resets the flag. ACSDataRequired lets a
 * caller check, before use, that the five fields it tests are present. getTypeEncryption turns the
 * encryption type into a one-byte code. The flag is static, so its state is shared by every
 * instance instead of being tracked per object.
 */
package com.telnono.bluecarenjoy2.response.model;

/**
 * Holds the ACS keys and device identifiers
 */
public final class ACS {


    private static final String TAG = ACS.class.getSimpleName();
    private String imei;
    private byte[] key_bluecarId;
    private byte[] key_device_bluecarId;
    private String key_device_bluecarId_str;
    private String key_device_advertisementId;
    private String key_circle_type;
    private String key_circle_key;
    private String key_security_type;
    private String key_security_key;
    private String key_encryption_type;
    private String key_encryption_key;
    private String key_seed_type;
    private String key_seed_key;
    /**
     * Static, so init on any instance sets it to true, and clearACS on any instance sets it back
     * to false for all of them.
     */
    private static boolean isInizialized = false;
    private String key_bluecarId_str;

    /**
     * @return true if the acs data are loaded, false otherwise
     */
    public static boolean isIsInizialized() {
        // Reports only the class-wide flag; it does not tell whether a given instance holds
        // non-null values.
        return isInizialized;
    }

    /**
     * Throws a plain Exception with no message when imei, the circle key, the encryption key or
     * either byte-array identifier is null. The type fields and the security and seed keys are not
     * checked. For example, after only setKeysMock the three strings are set but both arrays are
     * still null, so this throws.
     */
    public void ACSDataRequired() throws Exception {

        if (imei == null
          || key_circle_key == null
          || key_encryption_key == null
          || key_bluecarId == null
          || key_device_bluecarId == null
          ) {
            throw new Exception();
        }

    }

    public void clearACS(){
        imei = null;
        key_bluecarId = null;
        key_device_bluecarId = null;
        key_device_advertisementId= null;
        key_circle_type= null;
        key_circle_key= null;
        key_security_type= null;
        key_security_key= null;
        key_encryption_type= null;
        key_encryption_key= null;
        key_seed_type= null;
        key_seed_key= null;
        isInizialized = false;
    }

    public String getImei() {
        return imei;
    }

    public byte[] getKey_bluecarId() {
        return key_bluecarId;
    }

    public String getKey_circle_key() {
        return key_circle_key;
    }

    public String getKey_circle_type() {
        return key_circle_type;
    }

    public String getKey_device_advertisementId() {
        return key_device_advertisementId;
    }

    public byte[] getKey_device_bluecarId() {
        return key_device_bluecarId;
    }

    public String getKey_encryption_key() {
        return key_encryption_key;
    }

    public String getKey_encryption_type() {
        return key_encryption_type;
    }

    public String getKey_security_key() {
        return key_security_key;
    }

    public String getKey_security_type() {
        return key_security_type;
    }

    public String getKey_seed_key() {
        return key_seed_key;
    }

    public String getKey_seed_type() {
        return key_seed_type;
    }

    public byte getTypeEncryption() {
        // Gives 0 when the encryption type is exactly "XOR" (the match is case-sensitive) and 1
        // for any other string. A null type throws NullPointerException because equals is called
        // on it.
        return (byte) ((key_encryption_type.equals("XOR")) ? 0 : 1);
    }

    /**
     * Initializes the ACS data
     */
    public void init(final String imei,
                     final byte[] key_bluecarId,
                     final byte[] key_device_bluecarId,
                     final String key_device_advertisementId,
                     final String key_circle_type,
                     final String key_circle_key,
                     final String key_security_type,
                     final String key_security_key,
                     final String key_encryption_type,
                     final String key_encryption_key,
                     final String key_seed_type,
                     final String key_seed_key) {

        // The arrays are stored by reference, with no copy, so later changes to the caller's
        // arrays show through the getters.
        this.imei = imei;
        this.key_bluecarId = key_bluecarId;
        this.key_device_bluecarId = key_device_bluecarId;
        this.key_device_advertisementId = key_device_advertisementId;
        this.key_circle_type = key_circle_type;
        this.key_circle_key = key_circle_key;
        this.key_security_type = key_security_type;
        this.key_security_key = key_security_key;
        this.key_encryption_type = key_encryption_type;
        this.key_encryption_key = key_encryption_key;
        this.key_seed_type = key_seed_type;
        this.key_seed_key = key_seed_key;
        isInizialized = true;
    }


    /**
     * Imposta alcuni valori che servono per la mock-simulation
     */
    public void setKeysMock() {

        // Sets only these three fields and leaves isInizialized alone, so isIsInizialized still
        // reports whatever init or clearACS last set.
        this.key_circle_key = "NTM4RDUzOEQ=";
        this.key_encryption_key = "NTM4RDUzOEQ=";
        this.imei = "350000000000000";
    }

    @Override
    public String toString() {
        // Leaves out the two byte-array identifiers and the two _str fields; a null field prints
        // as "null".
        return "ACS{" +
          "imei='" + imei + '\'' +
          ", key_device_advertisementId='" + key_device_advertisementId + '\'' +
          ", key_circle_type='" + key_circle_type + '\'' +
          ", key_circle_key='" + key_circle_key + '\'' +
          ", key_security_type='" + key_security_type + '\'' +
          ", key_security_key='" + key_security_key + '\'' +
          ", key_encryption_type='" + key_encryption_type + '\'' +
          ", key_encryption_key='" + key_encryption_key + '\'' +
          ", key_seed_type='" + key_seed_type + '\'' +
          ", key_seed_key='" + key_seed_key + '\'' +
          '}';
    }
}
