/*
 * Moves numbers between Buffer2 contents and digit bytes. Both writers emit a sign byte for
 * negatives, then walk a descending power table, emitting one digit per power once the first
 * nonzero digit is seen. Both parsers scan from getIndex, skip bytes up to 32 until a digit
 * appears, accept one sign byte before the first digit, and stop at the first byte that is
 * neither.
 */
package com.lorretec;

/**
 * Writes longs as decimal and ints as hexadecimal digits into buffers,
 * and parses decimal numbers from buffers.
 */
public class DigitCodec
{
  /**
   * Indexed by digit value 0 to 15; writeLong only ever uses the first ten entries, writeInt all
   * sixteen.
   */
  public static final byte[] DIGITS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
  
  /**
   * Sixteen to the powers 7 down to 0; eight entries are enough for any non-negative int.
   */
  public static final int[] POWERS_OF_16 = {268435456, 16777216, 1048576, 65536, 4096, 256, 16, 0x00000001};
  
  /**
   * Ten to the powers 18 down to 0; nineteen entries cover every non-negative long, since
   * Long.MAX_VALUE has nineteen digits.
   */
  public static final long[] POWERS_OF_TEN = {
      1000000000000000000L,
      100000000000000000L,
      10000000000000000L,
      1000000000000000L,
      100000000000000L,
      10000000000000L,
      1000000000000L,
      100000000000L,
      10000000000L,
      1000000000L,
      100000000L,
      10000000L,
      1000000L,
      100000L,
      10000L,
      1000L,
      100L, 
      10L, 1L };
  
  public static void writeLong(Buffer2 buffer, long l)
  {
    if (l < 0L)
    {
      buffer.putByte((byte)45);
      // Negating Long.MIN_VALUE overflows back to itself, so one fixed leading digit byte is
      // written and the remaining 18 digits, 223372036854775808, are written by the normal path.
      if (l == Long.MIN_VALUE)
      {
        buffer.putByte((byte)57);
        l = 223372036854775808L;
      }
      else
      {
        l = -l;
      }
    }
    // Single-digit values skip the loop.
    if (l < 10L)
    {
      buffer.putByte(DIGITS[((int)l)]);
      return;
    }
    boolean flag = false;
    for (int i = 0; i < POWERS_OF_TEN.length; i++) {
      // A power larger than the remainder writes a zero byte once a digit has been written, so for
      // 105 the powers 100, 10 and 1 write DIGITS[1], 48, DIGITS[5]; before the first digit
      // nothing is written, which suppresses leading zeros.
      if (l < POWERS_OF_TEN[i])
      {
        if (flag) {
          buffer.putByte((byte)48);
        }
      }
      else
      {
        flag = true;
        
        long factor = l / POWERS_OF_TEN[i];
        buffer.putByte(DIGITS[((int)factor)]);
        l -= factor * POWERS_OF_TEN[i];
      }
    }
  }
  
  public static void writeInt(Buffer2 buffer, int value)
  {
    if (value < 0)
    {
      buffer.putByte((byte)45);
      // Negating Integer.MIN_VALUE overflows back to itself, so its eight magnitude bytes are
      // written directly and the method returns.
      if (value == Integer.MIN_VALUE)
      {
        buffer.putByte((byte)56);
        buffer.putByte((byte)48);
        buffer.putByte((byte)48);
        buffer.putByte((byte)48);
        buffer.putByte((byte)48);
        buffer.putByte((byte)48);
        buffer.putByte((byte)48);
        buffer.putByte((byte)48);
        
        return;
      }
      value = -value;
    }
    if (value < 16)
    {
      buffer.putByte(DIGITS[value]);
      return;
    }
    boolean flag = false;
    for (int i = 0; i < POWERS_OF_16.length; i++) {
      // Same zero rule as writeLong in base 16: 496 writes DIGITS[1] at 256, DIGITS[15] at 16
      // (remainder 0), then 48 at 1.
      if (value < POWERS_OF_16[i])
      {
        if (flag) {
          buffer.putByte((byte)48);
        }
      }
      else
      {
        flag = true;
        int hexit = value / POWERS_OF_16[i];
        buffer.putByte(DIGITS[hexit]);
        value -= hexit * POWERS_OF_16[i];
      }
    }
  }
  
  public static String asString(Buffer2 buffer)
  {
    // CacheEntry buffers use their own toString; every other buffer is decoded with
    // StringUtil.CHARSET.
    if ((buffer instanceof HttpVersionFactory.CacheEntry)) {
      return buffer.toString();
    }
    return buffer.asStringWith(StringUtil.CHARSET);
  }
  
  /**
   * Example: bytes 32, 45, 52, 50 skip the space, set the minus flag, then accumulate 4 and 42,
   * returning -42. Values beyond int range wrap as Java int arithmetic does.
   */
  public static int parseInt(Buffer2 buffer)
  {
    int val = 0;
    boolean started = false;
    boolean minus = false;
    
    for (int i = buffer.getIndex(); i < buffer.remaining(); i++)
    {
      int b = buffer.byteAt(i);
      if (b <= 32)
      {
        if (started) {
          break;
        }
      }
      else if ((b >= 48) && (b <= 57))
      {
        val = val * 10 + (b - 48);
        started = true;
      }
      else
      {
        // A sign byte after the first digit, or any other byte, ends the number.
        if ((b == 45) && (!started))
        {
          minus = true;
        } else {
          break;
        }
      }
    }
    // No digit at all, including an empty range, throws NumberFormatException with the buffer
    // text.
    if (!started) {
      throw new NumberFormatException(buffer.toString());
    }
    return minus ? -val : val;
  }
  
  /**
   * Same scan as parseInt but accumulates in a long.
   */
  public static long parseLong(Buffer2 buffer)
  {
    long val = 0L;
    boolean started = false;
    boolean minus = false;
    
    for (int i = buffer.getIndex(); i < buffer.remaining(); i++)
    {
      int b = buffer.byteAt(i);
      if (b <= 32)
      {
        if (started) {
          break;
        }
      }
      else if ((b >= 48) && (b <= 57))
      {
        val = val * 10L + (b - 48);
        started = true;
      }
      else
      {
        if ((b == 45) && (!started))
        {
          minus = true;
        } else {
          break;
        }
      }
    }
    if (!started) {
      throw new NumberFormatException(buffer.toString());
    }
    return minus ? -val : val;
  }
}
