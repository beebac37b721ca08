/*
 * Combines several Evaluator instances into one test on an HtmlDocument node. Or passes when any
 * held evaluator matches, and And passes only when every one does. Both loop only up to the cached
 * count, so whatever fills the shared list must call updateCount afterwards.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 选择器组合器的抽象实现
 *
 */
public abstract class CombiningEvaluator extends Evaluator {
    public final ArrayList<Evaluator> evaluators;
    /**
     * Number of evaluators the matches loops visit. It stays 0 until updateCount runs, so an
     * evaluator added without that call is never consulted.
     */
    public int count = 0;

    public CombiningEvaluator() {
        super();
        evaluators = new ArrayList<>();
    }

    public void updateCount() {
        count = this.evaluators.size();
    }

    /**
     * Or组合器，当有任何一个组合选择器匹配则通过
     *
     */
    public static final class Or extends CombiningEvaluator {
        /**
         * Create a new Or evaluator from the given evaluators.
         *
         * @param evaluators initial OR clauses
         */
        public Or(Evaluator... evaluators) {
            super();
            List<Evaluator> list = Arrays.asList(evaluators);
            if (count > 1) {
                this.evaluators.add(new And(list));
            } else { // 0 or 1
                this.evaluators.addAll(list);
            }
            updateCount();
        }

        public Or() {
            super();
        }

        @Override
        public boolean matches(HtmlDocument root, HtmlDocument element) {
            // Tried in list order, the first match returns true; an empty list skips the loop and
            // yields false.
            for (int i = 0; i < count; i++) {
                Evaluator s = evaluators.get(i);
                if (s.matches(root, element))
                    return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return StringUtil.join(evaluators, ", ");
        }

    }

    /**
     * And组合器，当有所有组合选择器匹配则通过
     *
     */
    public final static class And extends CombiningEvaluator {
        /**
         * Create a new And evaluator. The evaluators are added in the order provided.
         */
        public And(Collection<Evaluator> evaluators) {
            super();
            this.evaluators.addAll(evaluators);
            updateCount();
        }

        @Override
        public boolean matches(HtmlDocument root, HtmlDocument node) {
            // Checks run from the last evaluator back to the first and stop at the first failure;
            // an empty And matches every node.
            for (int i = count - 1; i >= 0; i--) {
                Evaluator s = evaluators.get(i);
                if (!s.matches(root, node))
                    return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // Parts are joined with no separator, unlike the comma list of Or, so the evaluators
            // print back to back.
            return StringUtil.join(evaluators, "");
        }

        public And(Evaluator... evaluators) {
            this(Arrays.asList(evaluators));
        }
    }
}
