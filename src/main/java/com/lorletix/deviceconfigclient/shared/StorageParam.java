package com.lorletix.deviceconfigclient.shared;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;

import java.io.Serializable;

/**
 * One config param as pushed by the config service and kept in storage; the value is its text
 * form.
 */
public class StorageParam implements Serializable {
  public static final long serialVersionUID = 1L;
  public String mName;
  public String mValue;
  public String mLoggingId;
  public long mServerEvalTimestamp;
  public boolean mIsSessionless;
  public MobileConfigValueSource mMobileConfigValueSource;
  public ValuePropagationMechanism mValuePropagationMechanism;

  public StorageParam(
      String name,
      String value,
      String loggingId,
      long serverEvalTimestamp,
      MobileConfigValueSource source,
      ValuePropagationMechanism mechanism) {
    this.mName = name;
    this.mValue = value;
    this.mLoggingId = loggingId;
    this.mServerEvalTimestamp = serverEvalTimestamp;
    this.mMobileConfigValueSource = source;
    this.mValuePropagationMechanism = mechanism;
  }
}
