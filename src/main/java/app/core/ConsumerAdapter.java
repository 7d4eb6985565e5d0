/*
 * Routes each accepted object by kind: kind 0 appends it to an ImmutableList.Builder held as
 * target, while any other kind forwards it to a target Acceptor only when it is a
 * HeroExoPlayer2EventListener and drops everything else.
 */
package app.core;

import com.facebook.video.heroplayer.service.heroexoplayer2.HeroExoPlayer2EventListener;
import com.google.common.collect.ImmutableList;

public final class ConsumerAdapter implements Acceptor {

    public final int kind;
    public final Object target;

    public ConsumerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {
        if (this.kind != 0) {
            Acceptor acceptor = (Acceptor) this.target;
            if (o instanceof HeroExoPlayer2EventListener) {
                acceptor.accept(o);
                return;
            }
            return;
        }
        ImmutableList.Builder builder = (ImmutableList.Builder) this.target;
        Object element = o;
        builder.add(element);
    }
}
