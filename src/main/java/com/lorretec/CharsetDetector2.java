package com.lorretec;

import java.util.Arrays;

public class CharsetDetector2 extends CharsetProber {
    public static final CodingScheme SHARED_PROBER = new ProberCodingScheme();

    public CodingStateMachine2 stateMachine;

    public CharDistributionAnalysis charDistribution = new CharDistributionAnalysis();
    public Gb2312Decoder secondCharDistribution = new Gb2312Decoder();
    public byte[] lastBytes = new byte[2];
    public ProbingState m_state;

    public CharsetDetector2() {
        stateMachine = new CodingStateMachine2(SHARED_PROBER);
        reset();
    }

    @Override
    public String getName() {
        return TableMode.CHARSET_NAME;
    }

    @Override
    public float getConfidence() {
        float distribCf = charDistribution.getConfidence();
        float sdistribCf = secondCharDistribution.getConfidence();

        return Math.max(distribCf, sdistribCf);
    }

    @Override
    public ProbingState getState() {
        return m_state;
    }

    @Override
    public ProbingState handleData(byte[] buf, int offset, int len) {
        int max = offset + len;

        for (int i = offset; i < max; i++) {
            // 1: input rejected, 2: charset recognised, 0: a new character starts
            int codingState = stateMachine.nextState(buf[i]);
            if (codingState == 1) {
                m_state = ProbingState.NOT_ME;
                break;
            } else if (codingState == 2) {
                m_state = ProbingState.FOUND_IT;
                break;
            } else if (codingState == 0) {
                int charLen = stateMachine.currentCharLen;
                if (i == offset) {
                    lastBytes[1] = buf[offset];
                    charDistribution.handleOneChar(lastBytes, 0, charLen);
                    secondCharDistribution.handleOneChar(lastBytes, 0, charLen);
                } else {
                    charDistribution.handleOneChar(buf, i - 1, charLen);
                    secondCharDistribution.handleOneChar(buf, i - 1, charLen);
                }
            }
        }
        lastBytes[0] = buf[max - 1];
        if (m_state == ProbingState.DETECTING) {
            if (charDistribution.totalCount > 100 && getConfidence() > 0.95f) {
                m_state = ProbingState.FOUND_IT;
            }
        }
        return m_state;
    }

    @Override
    public void reset() {
        stateMachine.currentState = 0;
        m_state = ProbingState.DETECTING;
        charDistribution.reset();
        secondCharDistribution.reset();
        Arrays.fill(lastBytes, (byte) 0);
    }
}
