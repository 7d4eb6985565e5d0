package app.core;

import com.google.common.base.Predicate;

/**
 * A predicate over any object.
 */
public interface ObjectFilter extends Predicate<Object> {
}
