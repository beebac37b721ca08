/*
 * Base for lambda bodies that run as restricted coroutines and report a fixed parameter count
 * through getArity.
 */
package com.lorretec;

public abstract class KotlinLambda extends RestrictedCoroutine implements ArityFunction<Object> {
    private final int arity;

    public KotlinLambda(int i, CoroutineContinuation<Object> completion) {
        super(completion);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public String toString() {
        // Without a completion, rendering goes through LambdaRenderer; with one, the superclass
        // text is used.
        return getCompletion() == null ? LambdaRenderer.factory.renderLambdaToString(this) : super.toString();
    }

    /**
     * Builds the lambda with no completion.
     */
    public KotlinLambda(int i) {
        this(i, null);
    }
}
