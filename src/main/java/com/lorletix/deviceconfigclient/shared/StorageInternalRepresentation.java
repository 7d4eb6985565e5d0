/*
 * Serializable holder pairing a params-map version string with a list of StorageParam entries that
 * starts empty.
 */
package com.lorletix.deviceconfigclient.shared;

import app.core.CompatUtils;

import java.io.Serializable;
import java.util.List;

public class StorageInternalRepresentation implements Serializable {
  public static final long serialVersionUID = 1L;
  public String ParamsMapVersion;
  public final List<StorageParam> Params = CompatUtils.newArrayList();
}
