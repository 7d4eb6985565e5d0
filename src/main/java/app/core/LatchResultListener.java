/*
 * Bridge from asynchronous callbacks to a waiting thread. Each terminal callback stores its
 * outcome in a shared ValueHolder and counts the latch down. After the wait, the caller reads the
 * result or error holder. Cancellation releases the latch with both holders left unset.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class LatchResultListener implements ResultConsumer {

  public final ValueHolder errorHolder;
  public final CountDownLatch latch;
  public final ValueHolder resultHolder;

  public LatchResultListener(ValueHolder result, ValueHolder error, CountDownLatch latch) {
    this.resultHolder = result;
    this.latch = latch;
    this.errorHolder = error;
  }

  @Override
  public final void onCancellation() {
    latch.countDown();
  }

  @Override
  public final void onFailure(ProducerResult failure) {
    try {
      errorHolder.value = failure.getThrowable();
    } finally {
      latch.countDown();
    }
  }

  @Override
  public final void onNewResult(ProducerResult result) {
    // When isSuccess is false the call returns without counting down, so only a successful result
    // releases the waiter.
    if (!result.isSuccess()) return;
    try {
      resultHolder.value = result.getResult();
    } finally {
      latch.countDown();
    }
  }

  @Override
  public final void onProgressUpdate(ProducerResult progress) {}
}
