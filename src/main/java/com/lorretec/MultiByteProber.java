package com.lorretec;

/**
 * Prober that feeds bytes through a coding state machine and counts
 * the multi-byte characters it recognises.
 */
public class MultiByteProber extends CharsetProber {
    public static final CodingScheme CODING_SCHEME = new Utf8Prober();

    public CodingStateMachine2 codingStateMachine;
    public int numValidChars = 0;
    public ProbingState state;

    public MultiByteProber() {
        // Construct state machine (based on selected coding scheme).
        codingStateMachine = new CodingStateMachine2(CODING_SCHEME);
        // Initialize internal state.
        reset();
    }

    /**
     * Returns the prober's name.
     */
    @Override
    public String getName() {
        return TableMode.MULTI_BYTE_CHARSET;
    }

    /**
     * Returns probing confidence.
     */
    @Override
    public float getConfidence() {
        if (numValidChars < 6) {
            float probabilitySum = 0.99f;
            for (int i = 0; i < numValidChars; ++i) {
                probabilitySum *= 0.5f;
            }
            return 1.0f - probabilitySum;
        } else {
            return 0.99f;
        }
    }

    /**
     * Returns the probing state.
     */
    @Override
    public ProbingState getState() {
        return state;
    }

    /**
     * Resets the prober.
     */
    @Override
    public void reset() {
        codingStateMachine.currentState = 0;
        numValidChars = 0;
        state = ProbingState.DETECTING;
    }

    /**
     * Handles the given data.
     */
    @Override
    public ProbingState handleData(byte[] buf, int offset, int length) {
        // Set up the parsing boundaries.
        final int max = offset + length;
        int i = offset;

        // Run the state machine and collect valid chars.
        for (; i < max; ++i) {
            // Next coding state for this byte.
            int characterClass = codingStateMachine.nextState(buf[i]);
            // error state
            if (characterClass == 1) {
                state = ProbingState.NOT_ME;
                break;
            }

            // definite match
            if (characterClass == 2) {
                state = ProbingState.FOUND_IT;
                break;
            }

            // Collect valid chars: back at the start state after a multi-byte char.
            if (characterClass == 0
                    && codingStateMachine.currentCharLen >= 2) {
                ++numValidChars;
            }
        }

        // Update probing state if it is changed.
        if (state == ProbingState.DETECTING && getConfidence() > 0.95f) {
            state = ProbingState.FOUND_IT;
        }

        return state;
    }

}
