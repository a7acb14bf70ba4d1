/*
 * Writes values into a growing byte buffer, or reads them from a given array while advancing a
 * read position; which one depends on the constructor used. Each read takes a flag that chooses
 * between an exception and a quiet default when the data runs out.
 */
package org.telegram.tgnet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Little-endian int32s; a bool is an int32 (1 or 0); a string is its UTF-8 length as int32, then
 * the bytes.
 */
public class SerializedData {

    private ByteArrayOutputStream out;
    private byte[] in;
    private int pos;

    public SerializedData() {
        out = new ByteArrayOutputStream();
    }

    public SerializedData(byte[] data) {
        in = data;
    }

    public void writeInt32(int x) {
        for (int i = 0; i < 32; i += 8) {
            // write keeps only the low 8 bits, so 0x01020304 goes out as 04 03 02 01.
            out.write(x >> i);
        }
    }

    public void writeString(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt32(b.length);
        out.write(b, 0, b.length);
    }

    public void writeBool(boolean value) {
        writeInt32(value ? 1 : 0);
    }

    // False when fewer than n bytes are left; throws instead when exception is set.
    private boolean has(int n, boolean exception) {
        if (n >= 0 && in != null && in.length - pos >= n) {
            return true;
        }
        if (exception) {
            throw new RuntimeException("read past end of data");
        }
        return false;
    }

    public int readInt32(boolean exception) {
        if (!has(4, exception)) {
            return 0;
        }
        int x = 0;
        for (int i = 0; i < 32; i += 8) {
            // Masking with 0xff stops sign extension of bytes above 0x7f.
            x |= (in[pos++] & 0xff) << i;
        }
        return x;
    }

    public String readString(boolean exception) {
        int start = pos;
        int len = readInt32(exception);
        // An unchanged position means the length could not be read. A negative or too-large length
        // also fails, and both cases rewind to where the call started.
        if (pos == start || !has(len, exception)) {
            pos = start;
            return null;
        }
        String s = new String(in, pos, len, StandardCharsets.UTF_8);
        pos += len;
        return s;
    }

    public boolean readBool(boolean exception) {
        return readInt32(exception) != 0;
    }

    public byte[] toByteArray() {
        // A reader returns its input array itself.
        return out != null ? out.toByteArray() : in;
    }

    public void cleanup() {
        out = null;
        in = null;
        pos = 0;
    }
}
