package com.lorletix.deviceconfigclient;

import app.core.ServerPolicy;

public class MDCGetPolicy {
  public ServerPolicy mMode;
  public Integer mTimeoutInMs;

  public MDCGetPolicy(ServerPolicy mode, Integer timeoutInMs) {
    this.mMode = mode;
    this.mTimeoutInMs = timeoutInMs;
  }

  /** Constructs a policy with only mode and no timeout. */
  public static MDCGetPolicy withNoTimeout(ServerPolicy mode) {
    return new MDCGetPolicy(mode, null);
  }

  /** Constructs a policy with mode and a timeout in ms. */
  public static MDCGetPolicy withTimeout(ServerPolicy mode, Integer timeoutInMs) {
    return new MDCGetPolicy(mode, timeoutInMs);
  }

  public ServerPolicy getMode() {
    return mMode;
  }

  /** The timeout in milliseconds, or null if there is none. */
  public Integer getTimeoutInMs() {
    return mTimeoutInMs;
  }
}
