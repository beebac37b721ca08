/*
 * A continuation base that holds its coroutine context and lazily caches the continuation its
 * context's dispatcher produces. intercepted asks the dispatcher once, stores the result and falls
 * back to itself. releaseIntercepted passes a cached continuation that differs from this to the
 * dispatcher's dispatch, then replaces the cache with a released sentinel.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendContinuation extends ContinuationBase {
   private transient CoroutineContinuation<Object> intercepted;
   private final KeyedHolder _context;

   public SuspendContinuation(CoroutineContinuation<Object> completion, KeyedHolder context) {
      super(completion);
      this._context = context;
   }

   public SuspendContinuation(CoroutineContinuation<Object> completion) {
      // The one-argument form takes the context from the completion, or null when there is none,
      // in which case getContext later fails its null check.
      this(completion, completion != null ? completion.getContext() : null);
   }

   @Override
   public KeyedHolder getContext() {
      KeyedHolder context = this._context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   public final CoroutineContinuation<Object> intercepted() {
      CoroutineContinuation intercepted = this.intercepted;
      if (intercepted == null) {
         KeyedHolder context = this.getContext();
         int state = Dispatcher.INITIAL_STATE;
         Dispatcher dispatcher = context.get(Dispatcher.InstanceHolder.INSTANCE);
         // With no dispatcher in the context, or one that returns null, this continuation stands
         // as its own intercepted form.
         if (dispatcher == null || (intercepted = dispatcher.interceptContinuation(this)) == null) {
            intercepted = this;
         }
         this.intercepted = intercepted;
      }
      return intercepted;
   }

   @Override
   public void releaseIntercepted() {
      CoroutineContinuation<Object> intercepted = this.intercepted;
      if (intercepted != null && intercepted != this) {
         KeyedHolder context = this.getContext();
         int state = Dispatcher.INITIAL_STATE;
         KeyedHolder.Element element = context.get(Dispatcher.InstanceHolder.INSTANCE);
         // A distinct cached continuation requires the dispatcher to still be in the context;
         // otherwise the null check throws.
         Intrinsics.checkNotNull(element);
         ((Dispatcher) element).dispatch(intercepted);
      }

      this.intercepted = Sentinels.RELEASED;
   }
}
