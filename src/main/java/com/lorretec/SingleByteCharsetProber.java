/*
 * Scores how well a byte stream fits one single-byte charset model. handleData maps each byte to a
 * frequency order through the model and counts characters, frequent characters, and pairs of
 * consecutive frequent characters. It tallies each pair under a category taken from the precedence
 * matrix; reversed swaps the pair order in that lookup. getConfidence combines the share of
 * top-category pairs with the share of frequent characters. Once there are more than 1024 pairs,
 * handleData can settle the state early. reset clears all counters, and both constructors call it.
 */
package com.lorretec;

public class SingleByteCharsetProber extends CharsetProber {
    public static final int SAMPLE_SIZE = 64;
    public static final int SB_ENOUGH_REL_THRESHOLD = 1024;
    public static final float POSITIVE_SHORTCUT_THRESHOLD = 0.95f;
    public static final float NEGATIVE_SHORTCUT_THRESHOLD = 0.05f;
    /**
     * Orders at or above 250 are left out of totalCharCount.
     */
    public static final short SYMBOL_CAT_ORDER = 250;
    public static final short NUMBER_OF_SEQ_CAT = 4;
    /**
     * Category 3 is the highest of the four, and only its count raises confidence.
     */
    public static final short POSITIVE_CAT = NUMBER_OF_SEQ_CAT - 1;

    public boolean reversed;
    public ProbingState state;
    public SequenceModel model;

    public CharsetProber nameProber;

    public int[] sequenceCounters;
    public int sequenceCount;

    public short lastOrder;
    public int totalCharCount;
    public int freqCharCount;

    public SingleByteCharsetProber(SequenceModel model) {
        this.model = model;
        this.reversed = false;
        this.nameProber = null;
        sequenceCounters = new int[NUMBER_OF_SEQ_CAT];
        reset();
    }
    
    public SingleByteCharsetProber(final SequenceModel model,
            final boolean reversed, CharsetProber nameProber) {
        this.model = model;
        this.reversed = reversed;
        this.nameProber = nameProber;
        sequenceCounters = new int[NUMBER_OF_SEQ_CAT];
        reset();
    }

    /* Return the charset name */
    @Override
    public String getName() {
        // A name prober, when one is supplied, provides the name instead of the model.
        if (nameProber == null) {
            return model.charsetName;
        } else {
            return nameProber.getName();
        }
    }

    @Override
    public float getConfidence() {
        float r;

        if (sequenceCount > 0) {
            // Example: 900 of 1000 pairs in category 3, a typical ratio of 0.9, and 800 frequent
            // characters out of 1000 counted give 0.9 / 0.9 * 800 / 1000 = 0.8. Results of 1 or
            // more are capped at 0.99.
            r = ((float) 1.0 * sequenceCounters[POSITIVE_CAT])
                    / (float) sequenceCount / model.typicalPositiveRatio * freqCharCount
                    / totalCharCount;
            if (r >= (float) 1.0) {
                r = (float) 0.99;
            }
            return r;
        }
        // Until a pair has been seen, confidence is a fixed 0.01, which also avoids dividing by
        // zero.
        return (float) 0.01;
    }

    @Override
    public ProbingState getState() {
        return state;
    }

    @Override
    public ProbingState handleData(byte[] buf, int offset, int length) {
        int e = offset + length;
        short order;

        for (int i = offset; i < e; i++) {
            // & 0xFF turns the signed byte into an index from 0 to 255.
            order = model.charToOrderMap[buf[i] & 0xFF];
            if (order < SYMBOL_CAT_ORDER) {
                totalCharCount++;
            }
            if (order < SAMPLE_SIZE) {
                freqCharCount++;
                // A pair counts only when both this byte and the previous one have orders below
                // 64. Because lastOrder starts at 0xFF, the first byte after reset never forms a
                // pair.
                if (lastOrder < SAMPLE_SIZE) {
                    sequenceCount++;
                    if (!reversed) {
                        sequenceCounters[model.precedenceMatrix[lastOrder
                                * SAMPLE_SIZE + order]]++;
                    } else {
                        sequenceCounters[model.precedenceMatrix[order
                                * SAMPLE_SIZE + lastOrder]]++;
                    }
                }
            }
            lastOrder = order;
        }

        // FOUND_IT or NOT_ME stays set until reset; a confidence between 0.05 and 0.95 keeps
        // detection going.
        if (state == ProbingState.DETECTING) {
            if (sequenceCount > SB_ENOUGH_REL_THRESHOLD) {
                float confidence = getConfidence();
                if (confidence > POSITIVE_SHORTCUT_THRESHOLD) {
                    state = ProbingState.FOUND_IT;
                } else if (confidence < NEGATIVE_SHORTCUT_THRESHOLD) {
                    state = ProbingState.NOT_ME;
                }
            }
        }

        return state;
    }

    @Override
    public void reset() {
        state = ProbingState.DETECTING;
        lastOrder = (short) 0xFF;

        for (int i = 0; i < NUMBER_OF_SEQ_CAT; i++) {
            sequenceCounters[i] = 0;
        }

        sequenceCount = 0;
        totalCharCount = 0;
        freqCharCount = 0;
    }


}
