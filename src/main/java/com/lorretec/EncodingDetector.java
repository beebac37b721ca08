/*
 * Detects a multi-byte text encoding by feeding each byte to four coding state machines side by
 * side, one per shared model. A machine that reports 1 is dropped from the active range, and the
 * first that reports 2 names the charset. Detection ends with NOT_ME once every machine has been
 * dropped. reset, which the constructor also runs, returns each machine to state 0 before a new
 * stream.
 */
package com.lorretec;

public class EncodingDetector extends CharsetProber {
    public static final CipherTables utf8Prober = new CipherTables();
    public static final GB18030Model gb18030Prober = new GB18030Model();
    public static final Big5Model big5Prober = new Big5Model();
    public static final SjisModel sjisProber = new SjisModel();

    /**
     * Probers at indices below this count are still live; dropped ones are swapped to the end of
     * the array.
     */
    public int activeProbers;
    public CodingStateMachine2[] probers;
    public ProbingState state;
    public String charsetName;

    public EncodingDetector() {
        this.probers = new CodingStateMachine2[]{
                new CodingStateMachine2(utf8Prober),
                new CodingStateMachine2(gb18030Prober),
                new CodingStateMachine2(big5Prober),
                new CodingStateMachine2(sjisProber)
        };
        reset();
    }

    @Override
    public String getName() {
        return charsetName;
    }

    @Override
    public ProbingState getState() {
        return state;
    }

    @Override
    public float getConfidence() {
        return 0.99f;
    }

    @Override
    public ProbingState handleData(byte[] buffer, int offset, int length) {
        int end = length + offset;
        int i = offset;
        while (i < end && state == ProbingState.DETECTING) {
            for (int j = activeProbers - 1; j >= 0; j--) {
                switch (probers[j].nextState(buffer[i])) {
                    case 1:
                        // Drop the failed machine by swapping it past the active range
                        activeProbers--;
                        if (activeProbers <= 0) {
                            state = ProbingState.NOT_ME;
                            return state;
                        } else if (j != activeProbers) {
                            CodingStateMachine2 tmpProber = probers[activeProbers];
                            probers[activeProbers] = probers[j];
                            probers[j] = tmpProber;
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        state = ProbingState.FOUND_IT;
                        charsetName = probers[j].model.name;
                        return state;
                }
            }
            i++;
        }
        return state;
    }

    @Override
    public void reset() {
        state = ProbingState.DETECTING;
        for (int i = 0; i < probers.length; i++) {
            probers[i].currentState = 0;
        }
        activeProbers = probers.length;
        charsetName = null;
    }
}
