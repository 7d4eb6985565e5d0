package com.facebook.react.panelapp;

import com.facebook.react.bridge.Promise;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Records how a module settled its promise; await() waits for one settled on another thread
final class RecordingPromise implements Promise {
    final CountDownLatch settled = new CountDownLatch(1);
    volatile Object value;
    volatile String code;
    volatile String message;

    @Override
    public void resolve(Object value) {
        this.value = value;
        settled.countDown();
    }

    @Override
    public void reject(String code, String message) {
        this.code = code;
        this.message = message;
        settled.countDown();
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, throwable.getMessage());
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message);
    }

    @Override
    public void reject(Throwable throwable) {
        reject("ERROR", throwable.getMessage());
    }

    // Calls method with a new promise and gives what it resolved; a rejection fails the test
    static Object call(java.util.function.Consumer<Promise> method) throws InterruptedException {
        RecordingPromise promise = new RecordingPromise();
        method.accept(promise);
        promise.await();
        if (promise.code != null) {
            throw new AssertionError(promise.code + ": " + promise.message);
        }
        return promise.value;
    }

    RecordingPromise await() throws InterruptedException {
        settled.await(10, TimeUnit.SECONDS);
        return this;
    }
}
