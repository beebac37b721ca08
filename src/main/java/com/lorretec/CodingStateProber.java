/*
 * Detects a multi-byte charset by passing each input byte through a coding state machine. Each
 * completed character is handed to a distribution analyzer. State code 1 rejects the charset at
 * once and 2 accepts it. Otherwise, after the chunk, enough analyzed data with confidence above
 * 0.95 also accepts. The last byte of each chunk is kept so a character split across two
 * handleData calls can still be analyzed.
 */
package com.lorretec;

import java.util.Arrays;

public class CodingStateProber extends CharsetProber
{
    public static final CodingScheme CODING_SCHEME = new ProberCodingScheme();
    public ProbingState state;
    public CodingStateMachine2 codingStateMachine = new CodingStateMachine2(CODING_SCHEME);
    public CharDistributionAnalyzer distributionAnalyzer = new CharDistributionAnalyzer();
    /**
     * Index 0 keeps the previous chunk's final byte and index 1 receives the current chunk's first
     * byte, forming a two-byte character that spans calls.
     */
    public byte[] lastBytes = new byte[2];

    public CodingStateProber()
    {
        super();
        reset();
    }

    @Override
    public String getName()
    {
        return DefaultValues.CHARSET_NAME;
    }

    @Override
    public float getConfidence()
    {
        return distributionAnalyzer.getConfidence();
    }

    @Override
    public ProbingState getState()
    {
        return state;
    }

    @Override
    public ProbingState handleData(byte[] buf, int offset, int length)
    {
        for (int i = offset, end = offset + length; i < end; i++)
        {
            // Code 0 means a character has just been completed, and currentCharLen then gives its
            // length.
            int codingState = codingStateMachine.nextState(buf[i]);

            if (codingState == 1)
            {
                state = ProbingState.NOT_ME;
                break;
            }
            else if (codingState == 2)
            {
                state = ProbingState.FOUND_IT;
                break;
            }
            else if (codingState == 0)
            {
                int charLen = codingStateMachine.currentCharLen;

                // A character completed on the chunk's first byte began in the previous call, so
                // it is read from lastBytes. Otherwise it starts one byte back; for example,
                // completion at offset+3 is analyzed from offset+2.
                if (i == offset)
                {
                    lastBytes[1] = buf[offset];
                    distributionAnalyzer.handleOneChar(lastBytes, 0, charLen);
                }
                else
                {
                    distributionAnalyzer.handleOneChar(buf, i - 1, charLen);
                }
            }
        }

        // Assumes length is at least 1, since it reads the chunk's final byte.
        lastBytes[0] = buf[offset + length - 1];

        if (state == ProbingState.DETECTING)
        {
            // Confidence promotes the state only while still detecting, so an earlier NOT_ME or
            // FOUND_IT from this chunk is kept.
            if (distributionAnalyzer.gotEnoughData() && getConfidence() > 0.95f)
            {
                state = ProbingState.FOUND_IT;
            }
        }

        return state;
    }

    @Override
    public void reset()
    {
        // Zeroing lastBytes stops a stale byte from the previous input being joined to the first
        // character of the next.
        codingStateMachine.currentState = 0;
        state = ProbingState.DETECTING;
        distributionAnalyzer.reset();
        Arrays.fill(lastBytes, (byte) 0);
    }
}
