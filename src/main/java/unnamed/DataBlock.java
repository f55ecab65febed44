/*
 * Holds one block of bytes with its mime type, label, list of parts and a start and end index. It
 * also carries mutable extras: a payload, a bit length and two optional integer overrides. The bit
 * length starts at eight bits per byte and can be reset later, and the two indices alone decide
 * validity.
 */
package unnamed;

import java.util.List;

public final class DataBlock {
    private Object payload;
    private Integer tagOverride;

    public String getLabel() {
        return this.label;
    }

    private final int endIndex;

    public int getStartIndex() {
        return this.startIndex;
    }

    private Integer sizeOverride;
    private final int startIndex;
    private final List parts;
    private int bitLength;
    private final String label;
    private final byte[] data;

    public String getMimeType() {
        return this.mimeType;
    }

    private final String mimeType;

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return this.payload;
    }

    public List getParts() {
        return this.parts;
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public void setSizeOverride(Integer sizeOverride) {
        this.sizeOverride = sizeOverride;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getBitLength() {
        return this.bitLength;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    /**
     * Valid only when both indices are non-negative, so a block built with the four-argument
     * constructor, which passes -1 for both, is never valid.
     */
    public boolean isValid() {
        return this.startIndex >= 0 && this.endIndex >= 0;
    }

    public void setTagOverride(Integer tagOverride) {
        this.tagOverride = tagOverride;
    }

    public DataBlock(byte[] bytes, String mimeType, List list, String label) {
        this(bytes, mimeType, list, label, -1, -1);
    }

    /**
     * Here endIndex comes before startIndex in the parameter list, and the byte array is kept by
     * reference, so later changes by the caller show through getData.
     */
    public DataBlock(byte[] bytes, String mimeType, List parts, String label, int endIndex, int startIndex) {
        this.data = bytes;
        // Bits are counted from the array length: 3 bytes give 24, and a null array gives 0.
        this.bitLength = bytes == null ? 0 : bytes.length * 8;
        this.mimeType = mimeType;
        this.parts = parts;
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
