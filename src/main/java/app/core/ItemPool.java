/*
 * Pool contract: acquire hands out a PoolItem for a context and three paddings; release takes one
 * back.
 */
package app.core;

public interface ItemPool {

    void release(PoolItem pool);

    PoolItem acquire(
            Object transitionContext,
            int paddingLeft,
            int paddingTop,
            int paddingRight
    );
}
