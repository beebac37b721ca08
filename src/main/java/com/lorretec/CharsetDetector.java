/*
 * Guesses the character encoding of a byte stream that arrives in chunks. handleData first looks
 * for a byte order mark in the first chunk. It then scans each chunk to move inputState from
 * PURE_ASCII to ESC_ASCII or HIGHBYTE, and passes the chunk to the escape prober or to the three
 * high-byte probers until one reports FOUND_IT. dataEnd, called after the last chunk, falls back
 * to the most confident high-byte prober. Both methods share done and detectedCharset, and once
 * done is set further chunks are ignored.
 */
package com.lorretec;

public class CharsetDetector {
    public boolean start;
    /**
     * Slots 0, 1 and 2 hold the multi-byte, single-byte and Latin-1 probers, which are all created
     * together on the first high byte.
     */
    public CharsetProber[] probers = new CharsetProber[3];
    /**
     * Created on the first chunk processed in ESC_ASCII and set to null again when a high byte
     * appears.
     */
    public CharsetProber escCharsetProber = null;
    public boolean done = false;
    public String detectedCharset = null;
    public boolean gotData = false;
    /**
     * Only moves forward: PURE_ASCII may become ESC_ASCII, and either may become HIGHBYTE, which
     * is never left.
     */
    public ProbeState inputState = ProbeState.PURE_ASCII;
    /**
     * Holds the last byte that was not a high byte, so a '~' at the end of one chunk still pairs
     * with a '{' at the start of the next.
     */
    public byte lastChar = 0;

    public enum ProbeState {
        PURE_ASCII,
        ESC_ASCII,
        HIGHBYTE
    }

    /**
     * Puts all state at its start: no probers yet, start set so the first chunk gets the byte
     * order mark check, and input assumed to be pure ASCII.
     */
    public CharsetDetector(DetectorListener listener) {
        for (int i = 0; i < this.probers.length; i++) {
            this.probers[i] = null;
        }
        this.done = false;
        this.start = true;
        this.detectedCharset = null;
        this.gotData = false;
        this.inputState = ProbeState.PURE_ASCII;
        this.lastChar = (byte) 0;
        CharsetProber charsetProber = this.escCharsetProber;
        if (charsetProber != null) {
            charsetProber.reset();
        }
        int index = 0;
        while (true) {
            CharsetProber[] charsetProbers = this.probers;
            if (index >= charsetProbers.length) {
                break;
            }
            if (charsetProbers[index] != null) {
                charsetProbers[index].reset();
            }
            index++;
        }
    }

    // Called once input has ended: picks the most confident high-byte prober.
    public void dataEnd() {
        // If no non-empty chunk has arrived there is nothing to judge.
        if (!this.gotData) {
            return;
        }
        // A byte order mark or a prober hit has already decided the result.
        if (this.detectedCharset != null) {
            this.done = true;
            return;
        }
        // The probers exist only in HIGHBYTE; in the other states detectedCharset stays null.
        if (this.inputState == ProbeState.HIGHBYTE) {
            float maxConfidence = 0.0f;
            int maxIndex = 0;
            for (int i = 0; i < this.probers.length; i++) {
                float confidence = this.probers[i].getConfidence();
                // The strict comparison keeps the lower index on a tie, so confidences 0.1, 0.35
                // and 0.35 pick slot 1.
                if (confidence > maxConfidence) {
                    maxIndex = i;
                    maxConfidence = confidence;
                }
            }
            // The best confidence must pass 0.2; a best of 0.15 leaves detectedCharset null.
            if (maxConfidence > 0.2f) {
                this.detectedCharset = this.probers[maxIndex].getName();
            }
        }
    }

    public void handleData(byte[] buf, int offset, int length) {
        int index = 0;
        if (this.done) {
            return;
        }
        // A zero-length chunk does not count as data for dataEnd.
        if (length > 0) {
            this.gotData = true;
        }
        // Only the first call is checked, so a first chunk of three bytes or fewer skips the byte
        // order mark test for good.
        if (this.start) {
            this.start = false;
            if (length > 3) {
                // Byte order mark check on the first four bytes
                int b0 = buf[offset] & 255;
                int b1 = buf[offset + 1] & 255;
                int b2 = buf[offset + 2] & 255;
                int b3 = buf[offset + 3] & 255;
                if (b0 == 0) {
                    if (b1 == 0 && b2 == 254 && b3 == 255) {
                        this.detectedCharset = TableMode.CHARSET_UTF_32BE;
                    } else if (b1 == 0 && b2 == 255 && b3 == 254) {
                        this.detectedCharset = TableMode.CHARSET_UCS4_2143;
                    }
                } else if (b0 != 239) {
                    // FE FF 00 00 is tested before a bare FE FF, and FF FE 00 00 before a bare FF
                    // FE, so the four-byte marks are not read as UTF-16.
                    if (b0 != 254) {
                        if (b0 == 255) {
                            if (b1 == 254 && b2 == 0 && b3 == 0) {
                                this.detectedCharset = TableMode.CHARSET_UTF_32LE;
                            } else if (b1 == 254) {
                                this.detectedCharset = TableMode.CHARSET_UTF_16LE;
                            }
                        }
                    } else if (b1 == 255 && b2 == 0 && b3 == 0) {
                        this.detectedCharset = TableMode.CHARSET_UCS4_3412;
                    } else if (b1 == 255) {
                        this.detectedCharset = TableMode.CHARSET_UTF_16BE;
                    }
                } else if (b1 == 187 && b2 == 191) {
                    this.detectedCharset = TableMode.CHARSET_UTF_8;
                }
                // A byte order mark ends detection at once, without running any prober.
                if (this.detectedCharset != null) {
                    this.done = true;
                    return;
                }
            }
        }
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            int c = buf[i] & 255;
            // The byte 160 has its top bit set but is handled like ASCII.
            if ((128 & c) != 0 && c != 160) {
                // On the first high byte the escape prober is dropped, and any missing probers are
                // created.
                if (this.inputState != ProbeState.HIGHBYTE) {
                    this.inputState = ProbeState.HIGHBYTE;
                    if (this.escCharsetProber != null) {
                        this.escCharsetProber = null;
                    }
                    CharsetProber[] charsetProbers = this.probers;
                    if (charsetProbers[0] == null) {
                        charsetProbers[0] = new MultiByteProber();
                    }
                    CharsetProber[] charsetProbers2 = this.probers;
                    if (charsetProbers2[1] == null) {
                        charsetProbers2[1] = new SingleByteProber();
                    }
                    CharsetProber[] charsetProbers3 = this.probers;
                    if (charsetProbers3[2] == null) {
                        charsetProbers3[2] = new Latin1CharsetProber();
                    }
                }
            } else {
                // ESC (27), or '~' followed by '{', marks escaped text, but only while the input
                // is still pure ASCII.
                if (this.inputState == ProbeState.PURE_ASCII && (c == 27 || (c == 123 && this.lastChar == 126))) {
                    this.inputState = ProbeState.ESC_ASCII;
                }
                this.lastChar = buf[i];
            }
        }
        // The state after the scan picks the probers, and they get the whole chunk, including
        // bytes seen before the switch.
        ProbeState probeState = this.inputState;
        if (probeState != ProbeState.ESC_ASCII) {
            if (probeState == ProbeState.HIGHBYTE) {
                while (true) {
                    CharsetProber[] charsetProbers4 = this.probers;
                    if (index >= charsetProbers4.length) {
                        return;
                    }
                    // Probers run in slot order and the first FOUND_IT wins, so later probers
                    // never see this chunk.
                    if (charsetProbers4[index].handleData(buf, offset, length) == CharsetProber.ProbingState.FOUND_IT) {
                        this.done = true;
                        this.detectedCharset = this.probers[index].getName();
                        return;
                    }
                    index++;
                }
            }
        } else {
            if (this.escCharsetProber == null) {
                this.escCharsetProber = new EncodingDetector();
            }
            if (this.escCharsetProber.handleData(buf, offset, length) == CharsetProber.ProbingState.FOUND_IT) {
                this.done = true;
                this.detectedCharset = this.escCharsetProber.getName();
            }
        }
    }
}
