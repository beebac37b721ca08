/*
 * Backs a read/write byte buffer with a plain array and moves data between it and other buffers,
 * arrays and streams, using the read and write positions from AbstractBuffer. Equality and hashing
 * walk the readable bytes backwards from the write position to the read position. The
 * case-insensitive paths fold ASCII lowercase to uppercase. The hash is cached together with the
 * positions it was computed for, and setByteAt, peekBytes and compareRange zero it so that
 * hashCode recomputes it. CaseInsensitiveBuffer makes equals always take the case-folding path.
 */
package com.lorretec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ByteArrayBuffer extends AbstractBuffer {
    /**
     * Read once from a system property, defaulting to 131072 bytes; writeTo splits larger writes
     * into chunks of this size, and a zero or negative value turns chunking off.
     */
    public static final int maxWriteSize = Integer.getInteger("org.eclipse.jetty.io.ByteArrayBuffer.MAX_WRITE", 131072);
    /**
     * Final reference to the backing storage; capacity2 reports its length, and asRawArray hands
     * out the same array, so callers can modify the contents in place.
     */
    public final byte[] array;

    public ByteArrayBuffer(int size) {
        // Starts with both positions at 0, so nothing is readable until bytes are put.
        this(new byte[size], 0, 0, 2);
        setPutIndex(0);
    }

    public ByteArrayBuffer(String str) {
        // Encodes the string through StringUtil, makes every byte readable, uses access 0 and
        // keeps the source string in cachedString.
        super(2, false);
        byte[] bytes = StringUtil.getBytes(str);
        this.array = bytes;
        setGetIndex(0);
        setPutIndex(bytes.length);
        this.access = 0;
        this.cachedString = str;
    }

    public ByteArrayBuffer(String str, String charsetName) throws UnsupportedEncodingException {
        // Same as the String constructor but encodes with the named charset; an unknown name
        // raises UnsupportedEncodingException.
        super(2, false);
        byte[] bytes = str.getBytes(charsetName);
        this.array = bytes;
        setGetIndex(0);
        setPutIndex(bytes.length);
        this.access = 0;
        this.cachedString = str;
    }

    public ByteArrayBuffer(byte[] bytes, int offset, int length, int access, boolean flag) {
        super(2, flag);
        this.array = bytes;
        // The write position becomes offset + length, so offset 4 and length 6 make bytes 4 to 9
        // readable; readPosition is then assigned directly, not through setGetIndex.
        setPutIndex(length + offset);
        this.readPosition = offset;
        this.hash = 0;
        this.access = access;
    }

    @Override
    public int capacity2() {
        return this.array.length;
    }

    @Override
    public int compareRange(int index, Buffer2 buffer) {
        // Copies the other buffer's bytes, starting at its getIndex, into this array at index and
        // clips the count to what fits: with capacity 10, index 8 and a 5-byte source, 2 bytes are
        // copied and 2 is returned. It uses arraycopy when the source exposes its array and copies
        // byte by byte otherwise.
        int copied = 0;
        this.hash = 0;
        int length = buffer.length();
        byte[] bytes = this.array;
        if (index + length > bytes.length) {
            length = bytes.length - index;
        }
        byte[] asRawArray = buffer.asRawArray();
        if (asRawArray != null) {
            System.arraycopy(asRawArray, buffer.getIndex(), this.array, index, length);
        } else {
            int sourceIndex = buffer.getIndex();
            while (copied < length) {
                this.array[index] = buffer.byteAt(sourceIndex);
                copied++;
                index++;
                sourceIndex++;
            }
        }
        return length;
    }

    @Override
    public byte get() {
        // Returns the byte at readPosition, then advances it; nothing checks against the write
        // position, so reading continues into bytes beyond the readable region until the array end
        // raises ArrayIndexOutOfBoundsException.
        byte[] bytes = this.array;
        int position = this.readPosition;
        this.readPosition = position + 1;
        return bytes[position];
    }

    @Override
    public byte byteAt(int index) {
        return this.array[index];
    }

    // Compares both buffers from the end, ignoring ASCII letter case.
    @Override
    public boolean equalsBuffer(Buffer2 buffer2) {
        if (buffer2 == this) {
            return true;
        }
        if (buffer2 == null || buffer2.length() != length()) {
            return false;
        }
        int ownHash = this.hash;
        // The cached hashes can only rule equality out, and only when both are non-zero and
        // differ.
        if (ownHash != 0 && (buffer2 instanceof AbstractBuffer)) {
            int otherHash = ((AbstractBuffer) buffer2).hash;
            if (otherHash != 0 && ownHash != otherHash) {
                return false;
            }
        }
        // Both sides are walked from the end; the other buffer's index starts at its remaining()
        // count.
        int start = this.readPosition;
        int otherIndex = buffer2.remaining();
        byte[] asRawArray = buffer2.asRawArray();
        if (asRawArray == null) {
            int index = this.writePosition;
            while (true) {
                int previous = index - 1;
                if (index <= start) {
                    return true;
                }
                int own = this.array[previous];
                int other = buffer2.byteAt(otherIndex - 1);
                if (own != other) {
                    // Only bytes 97 to 122 ('a' to 'z') are folded, by subtracting 32, so 'a' (97)
                    // matches 'A' (65), while every other byte must match exactly.
                    if (97 <= own && own <= 122) {
                        own = (byte) (own - 32);
                    }
                    if (97 <= other && other <= 122) {
                        other = (byte) (other - 32);
                    }
                    if (own != other) {
                        return false;
                    }
                }
                otherIndex--;
                index = previous;
            }
        } else {
            int index = this.writePosition;
            while (true) {
                int previous = index - 1;
                if (index <= start) {
                    return true;
                }
                int own = this.array[previous];
                int other = asRawArray[otherIndex - 1];
                if (own != other) {
                    if (97 <= own && own <= 122) {
                        own = (byte) (own - 32);
                    }
                    if (97 <= other && other <= 122) {
                        other = (byte) (other - 32);
                    }
                    if (own != other) {
                        return false;
                    }
                }
                otherIndex--;
                index = previous;
            }
        }
    }

    @Override
    public int getMarkIndex() {
        // Returns the free space after the write position, for example 60 for capacity 100 and
        // write position 40; readFromStream uses this as its cap.
        return this.array.length - this.writePosition;
    }

    // Case-insensitive hash, cached for the current read and write positions.
    @Override
    public int hashCode() {
        if (this.hash == 0 || this.hashReadPosition != this.readPosition || this.hashWritePosition != this.writePosition) {
            this.hash = 0;
            int start = this.readPosition;
            int index = this.writePosition;
            while (true) {
                int previous = index - 1;
                if (index <= start) {
                    break;
                }
                int value = this.array[previous];
                if (97 <= value && value <= 122) {
                    value = (byte) (value - 32);
                }
                this.hash = (this.hash * 31) + value;
                index = previous;
            }
            // A computed hash of 0 is stored as -1 so that 0 keeps meaning not computed; an empty
            // region adds nothing in the loop and therefore hashes to -1.
            if (this.hash == 0) {
                this.hash = -1;
            }
            // Records the positions this hash belongs to, so a later move of either one forces
            // recomputation.
            this.hashWritePosition = this.writePosition;
            this.hashReadPosition = this.readPosition;
        }
        return this.hash;
    }

    @Override
    public int peekBytes(int index, byte[] source, int offset, int length) {
        // Writes from source into this array at index, clipped to capacity like compareRange, and
        // returns the count written.
        this.hash = 0;
        byte[] bytes = this.array;
        int count = length;
        if (index + length > bytes.length) {
            count = bytes.length - index;
        }
        System.arraycopy(source, offset, bytes, index, count);
        return count;
    }

    @Override
    public int putRange(int index, byte[] target, int offset, int length) {
        // Reads from this array into target, clipped to capacity. It returns -1 when index sits
        // exactly at the end, where no bytes are available, or past it, where the negative count
        // is caught below.
        byte[] bytes = this.array;
        int count = length;
        if (index + length > bytes.length) {
            int available = bytes.length - index;
            if (available == 0) {
                return -1;
            }
            count = available;
        }
        if (count < 0) {
            return -1;
        }
        System.arraycopy(bytes, index, target, offset, count);
        return count;
    }

    @Override
    public void resetMark() {
        // Compacts the buffer by moving the bytes from the mark (or from readPosition when the
        // mark is negative) down to index 0, then shifting the mark and both positions by the same
        // amount. For example, with read 4, write 10 and no mark, 6 bytes move to 0 and the
        // positions become 0 and 6. Read-only buffers are refused because the move rewrites the
        // array.
        if (isReadOnly()) {
            throw new IllegalStateException("READONLY");
        }
        int markValue = this.mark;
        int shift = markValue;
        if (markValue < 0) {
            shift = this.readPosition;
        }
        if (shift > 0) {
            int remainingBytes = this.writePosition - shift;
            if (remainingBytes > 0) {
                byte[] bytes = this.array;
                System.arraycopy(bytes, shift, bytes, 0, remainingBytes);
            }
            int currentMark = this.mark;
            if (currentMark > 0) {
                this.mark = currentMark - shift;
            }
            setGetIndex(this.readPosition - shift);
            setPutIndex(this.writePosition - shift);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null && (obj instanceof Buffer2)) {
            // Case-insensitive buffers go through equalsBuffer, matching
            // CaseInsensitiveBuffer.equals so that both directions agree; all other buffers need
            // an exact byte match.
            if (obj instanceof Buffer2.Kind) {
                return equalsBuffer((Buffer2) obj);
            }
            Buffer2 buffer2 = (Buffer2) obj;
            if (buffer2.length() != length()) {
                return false;
            }
            int ownHash = this.hash;
            if (ownHash != 0 && (obj instanceof AbstractBuffer)) {
                int otherHash = ((AbstractBuffer) obj).hash;
                if (otherHash != 0 && ownHash != otherHash) {
                    return false;
                }
            }
            int start = this.readPosition;
            int otherIndex = buffer2.remaining();
            int index = this.writePosition;
            while (true) {
                int previous = index - 1;
                if (index <= start) {
                    return true;
                }
                if (this.array[previous] != buffer2.byteAt(otherIndex - 1)) {
                    return false;
                }
                otherIndex--;
                index = previous;
            }
        } else {
            return false;
        }
    }

    public ByteArrayBuffer(byte[] bytes, int offset, int length, int access) {
        super(2, false);
        this.array = bytes;
        setPutIndex(length + offset);
        this.readPosition = offset;
        this.hash = 0;
        this.access = access;
    }

    public ByteArrayBuffer(int size, int access, boolean flag) {
        super(2, flag);
        this.array = new byte[size];
        setPutIndex(0);
        this.readPosition = 0;
        this.hash = 0;
        this.access = access;
    }

    /**
     * Equality always ignores ASCII case; the inherited hashCode already folds case the same way,
     * so buffers equal here also hash alike.
     */
    public static class CaseInsensitiveBuffer extends ByteArrayBuffer implements Buffer2.Kind {
        public CaseInsensitiveBuffer(String str) {
           super(str);
        }
        
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Buffer2 && equalsBuffer((Buffer2)obj);
        }

        public CaseInsensitiveBuffer(byte[] bytes, int offset, int length, int access) {
            super(bytes, offset, length, access);
        }
    }

    /**
     * Throws any Throwable unchanged, checked or not. The unchecked cast to the inferred T lets
     * writeTo pass on an IOException it does not declare, and the RuntimeException return type
     * lets callers write throw rethrow(th) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Writes the readable bytes, in chunks of at most maxWriteSize when that limit is set.
    @Override
    public void writeTo(OutputStream outputStream) {
        try {
            int length = length();
            int limit = maxWriteSize;
            // With the default limit, 300000 readable bytes go out as 131072, 131072 and 37856.
            if (limit > 0 && length > limit) {
                int position = this.readPosition;
                int chunk = limit;
                while (length > 0) {
                    if (length <= chunk) {
                        chunk = length;
                    }
                    outputStream.write(this.array, position, chunk);
                    position += chunk;
                    length -= chunk;
                }
            } else {
                outputStream.write(this.array, this.readPosition, length);
            }
            if (!hasContent()) {
                clear();
                return;
            }
            return;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public byte[] asRawArray() {
        return this.array;
    }

    @Override
    public void setByteAt(int i, byte b) {
        this.hash = 0;
        this.array[i] = b;
    }

    @Override
    public int readFromStream(InputStream inputStream, int max) throws IOException {
        // A negative max, or one above the free space, is replaced by the free space: capacity
        // 100, write position 40 and max -1 give a limit of 60.
        int limit = (max < 0 || max > getMarkIndex()) ? getMarkIndex() : max;
        int total = 0;
        int toRead = limit;
        int position = this.writePosition;
        int read = 0;
        while (total < limit) {
            byte[] bytes = this.array;
            read = inputStream.read(bytes, position, toRead);
            if (read < 0) {
                break;
            }
            if (read > 0) {
                position += read;
                total += read;
                toRead -= read;
                setPutIndex(position);
            }
            // Stops after any read once available() reports nothing more, so the loop does not
            // wait for data that has not yet arrived.
            if (inputStream.available() <= 0) {
                break;
            }
        }
        // Returns -1 only when end of stream was hit before any byte was read; otherwise it
        // returns the count read, which may be 0.
        return (read >= 0 || total != 0) ? total : -1;
    }
}
