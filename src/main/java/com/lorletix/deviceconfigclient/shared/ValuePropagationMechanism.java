/*
 * Maps integer propagation codes to enum constants and back. A static block fills a code-keyed map
 * once all constants exist, and fromInt looks codes up in that map, falling back to UNKNOWN.
 */
package com.lorletix.deviceconfigclient.shared;

import app.core.CompatUtils;
import app.core.StringUtils;

import java.util.Map;

public enum ValuePropagationMechanism {
  UNKNOWN(0, "UNKNOWN"),
  NONE(1, "NONE"),
  FETCH(2, "FETCH"),
  GET_DEVICE(3, "GET_DEVICE"),
  SERVICE_PUSH(4, "SERVICE_PUSH"),
  EMERGENCY_PUSH(5, "EMERGENCY_PUSH");
  public static final Map<Integer, ValuePropagationMechanism> sCodeToMechanism = CompatUtils.newHashMap();
  public final int mCode;
  public final String mName;
  
  private ValuePropagationMechanism(int code, String name) {
    this.mCode = code;
    this.mName = name;
  }
  
  /**
   * A null lookup result falls back to UNKNOWN, so callers never receive null from this method.
   */
  public static ValuePropagationMechanism fromInt(int code) {
    ValuePropagationMechanism valuePropagationMechanism = (ValuePropagationMechanism)StringUtils.getByIntKey(sCodeToMechanism, code);
    if (valuePropagationMechanism == null)
      valuePropagationMechanism = UNKNOWN; 
    return valuePropagationMechanism;
  }
  
  public int getCode() {
    return this.mCode;
  }
  
  public String getName() {
    return this.mName;
  }
  
  static {
    // Runs after every constant is constructed and keys each one by its code; the six codes here
    // are distinct, so no entry overwrites another.
    for (ValuePropagationMechanism valuePropagationMechanism : values())
      sCodeToMechanism.put(Integer.valueOf(valuePropagationMechanism.mCode), valuePropagationMechanism); 
  }
}
