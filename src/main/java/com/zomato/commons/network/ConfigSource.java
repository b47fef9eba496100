/*
 * Supplies the settings the network layer is built from: NetworkConfig reads each getter here once
 * in its constructor, so values this source returns later do not reach a config that already
 * exists.
 */
package com.zomato.commons.network;

public interface ConfigSource {

  public boolean isLoggingEnabled();

  public int getBetaAppVersion();

  public String getSecondaryId();

  public boolean isAuthEnabled();

  public String getApiKey();

  public String getClientId();

  public String getUserAgent();

  public int getAppVersion();

  public int getLogLevel();

  public boolean isBetaEnabled();

  public String getBaseUrl();

  public String getDeviceId();

  public String getAuthToken();

  public String getAccessUuid();

  public void setAccessUuid(String _can_be_empty);

  public boolean isDebugMode();

  public String getCookieName();

  public String getCookieValue();

}
