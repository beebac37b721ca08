/*
 * Probes a byte stream for one charset: each byte drives a coding state machine, completed
 * characters feed a distribution analyzer, and handleData reports NOT_ME, FOUND_IT or DETECTING.
 * Calls can split the stream anywhere because the last byte of each buffer is kept for the next
 * call; reset clears all state before a new stream.
 */
package com.lorretec;

import java.util.Arrays;

public class Utf8Prober2 extends CharsetProber {
    public static final CodingScheme ESCAPE_CONFIG = new Utf8CodingScheme();

    public ProbingState detectionState;
    public CodingStateMachine2 codingStateMachine;
    /** 字符分布*/
    public CharDistributionAnalyzer characterDistribution;
    /**
     * Two-byte window: slot 0 holds the last byte of the previous buffer, slot 1 the first byte of
     * the current one.
     */
    public byte[] lastBytes;

    public Utf8Prober2() {
        codingStateMachine = new CodingStateMachine2(ESCAPE_CONFIG);
        characterDistribution = new CharDistributionAnalyzer();
        lastBytes = new byte[2];

        reset();
    }

    @Override
    public String getName() {
        return DefaultValues.CHARSET_NAME;
    }

    @Override
    public float getConfidence() {
        return characterDistribution.getConfidence();
    }

    @Override
    public ProbingState getState() {
        return detectionState;
    }

    @Override
    public ProbingState handleData(byte[] buf, int offset, int length) {

        int maxPos = offset + length;
        for (int i = offset; i < maxPos; i++) {
            int codingState = codingStateMachine.nextState(buf[i]);

            // 1: error state
            if (codingState == 1) {
                detectionState = ProbingState.NOT_ME;
                break ;
            }

            // 2: charset identified
            else if (codingState == 2) {
                detectionState = ProbingState.FOUND_IT;
                break;
            }

            // 0: start of a new character
            else if (codingState == 0) {

                int charLength = codingStateMachine.currentCharLength;

                // The analyzer reads from the byte before i; at the buffer's start that byte is in
                // the previous buffer, so the window in lastBytes is used instead.
                if (i == offset) {
                    lastBytes[1] = buf[offset];
                    characterDistribution.handleOneChar(lastBytes, 0, charLength);
                } else {
                    characterDistribution.handleOneChar(buf, i - 1, charLength);
                }
            }
        }

        // Saved so a character spanning two handleData calls can still be paired with its
        // preceding byte.
        lastBytes[0] = buf[maxPos - 1];

        if (detectionState == ProbingState.DETECTING) {
            // Without an error or decisive state, the analyzer alone can settle the result once it
            // has enough data and confidence above 0.95.
            if (characterDistribution.hasEnoughData() && (getConfidence() > 0.95f) ) {
                detectionState = ProbingState.FOUND_IT;
            }
        }

        return detectionState;
    }

    @Override
    public void reset() {
        // The machine is rewound to state 0 and the window zeroed so no byte of an earlier stream
        // leaks into the next.
        codingStateMachine.currentState = 0;
        detectionState = ProbingState.DETECTING;
        characterDistribution.reset();
        Arrays.fill(lastBytes, (byte) 0);
    }
}
