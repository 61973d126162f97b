/*
 * Holds a tag byte with either an int value or a byte array, depending on the constructor; the
 * other stays 0 or null.
 */
package apdu;

public final class TaggedData {

    private byte tag;

    private int value;

    private byte[] data;

    public TaggedData(byte tag, int value) {
        this.tag = tag;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public byte[] getData() {
        return data;
    }

    public byte getTag() {
        return tag;
    }

    public TaggedData(byte tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }
}
