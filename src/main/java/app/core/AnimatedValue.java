package app.core;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that observers follow: each is given the current value when it starts observing, and
 * every new value after that. postValue hands the value over on the main thread.
 */
public final class AnimatedValue<T> implements ObservableValue<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public volatile T value;
    private final List<Function1> observers = new CopyOnWriteArrayList<>();
    // Each observer with the owner that added it
    private final List<Object[]> owned = new CopyOnWriteArrayList<>();

    public AnimatedValue(T initial) {
        this.value = initial;
    }

    /** Adds observer for as long as owner keeps it. */
    @Override
    public void observe(Object owner, Function1 observer) {
        observers.add(observer);
        owned.add(new Object[] {owner, observer});
        T current = value;
        if (current != null) {
            observer.invoke(current);
        }
    }

    public void removeObserver(Function1 observer) {
        observers.remove(observer);
    }

    @Override
    public void removeObserver(Object owner) {
        for (Object[] entry : owned) {
            if (entry[0] == owner) {
                owned.remove(entry);
                observers.remove(entry[1]);
            }
        }
    }

    public void setValue(T newValue) {
        value = newValue;
        for (Function1 observer : observers) {
            observer.invoke(newValue);
        }
    }

    public void postValue(T newValue) {
        MAIN.post(() -> setValue(newValue));
    }

    /** Moves a Float value to target over 250 ms on the main thread, as a volume fade. */
    public void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(value != null ? (Float) value : target, target);
        animator.setDuration(250L);
        animator.addUpdateListener(update -> setValue((T) update.getAnimatedValue()));
        MAIN.post(animator::start);
    }
}
