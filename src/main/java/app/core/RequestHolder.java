/*
 * Holds a request owner together with a list of animated-value consumers, which starts empty.
 */
package app.core;

import java.util.List;

public final class RequestHolder {
  public final RequestOwner producerContext;
  public final List<AnimatedValue<?>> consumers = CompatUtils.newArrayList();

  public RequestHolder(RequestOwner requestOwner) {
    this.producerContext = requestOwner;
  }
}
