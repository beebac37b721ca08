package com.lorretec;

import java.math.BigInteger;

/**
 * Loading this class runs the static block once.
 */
public final class MathConstants {
  public static final int ZERO = 0;

  static {
    // Results are computed but not kept
    new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    Math.log(10.0);
    Math.log(2.0);
  }
}
