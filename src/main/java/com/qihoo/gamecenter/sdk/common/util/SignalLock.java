package com.qihoo.gamecenter.sdk.common.util;

/**
 * A one-shot signal: after lock(), await() blocks until release(). Once released, lock() arms
 * nothing and await() returns at once, so a release that comes before lock() is not lost.
 */
public class SignalLock {
    private boolean locked;
    private boolean released;

    public synchronized boolean isReleased() {
        return released;
    }

    public synchronized void lock() {
        // Once release() has run, lock() arms nothing, so await() never blocks again.
        if (!released) {
            locked = true;
        }
    }

    /**
     * Returns on release, or at once when the waiting thread is interrupted.
     */
    public synchronized void await() {
        try {
            while (locked) {
                wait();
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller, since await() returns without
            // rethrowing.
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void release() {
        released = true;
        locked = false;
        notifyAll();
    }
}
