/*
 * Copies each value from a ConfigSource into public fields once, at construction; NetworkClient
 * reads these fields directly, and accessUuid alone is rewritten afterwards, through
 * NetworkClient.setAccessUuid.
 */
package com.zomato.commons.network;

public class NetworkConfig {

  /**
   * Public and non-final, so any holder of this instance can change what later requests send.
   */
  public String apiKey, clientId, userAgent, deviceId, cookieName, cookieValue,
    baseUrl, authToken, accessUuid;
  public int appVersion, betaAppVersion,logLevel;
  public boolean betaEnabled, authEnabled, cookieEnabled,loggingEnabled;

  public NetworkConfig(ConfigSource eventSource) {
    this.apiKey = eventSource.getApiKey();
    this.clientId = eventSource.getClientId();
    this.userAgent = eventSource.getUserAgent();
    this.appVersion = eventSource.getAppVersion();
    // Cookie support is driven by debug mode.
    this.betaAppVersion = eventSource.getBetaAppVersion();
    this.betaEnabled = eventSource.isBetaEnabled();
    this.authEnabled = eventSource.isAuthEnabled();
    this.cookieEnabled = eventSource.isDebugMode();
    this.cookieName = eventSource.getCookieName();
    this.cookieValue = eventSource.getCookieValue();
    this.loggingEnabled = eventSource.isLoggingEnabled();
    this.logLevel = eventSource.getLogLevel();
    this.baseUrl = eventSource.getBaseUrl();
    this.accessUuid = eventSource.getAccessUuid(); //may be empty
    this.deviceId = eventSource.getDeviceId();
    // Sent as is in the Authorization header whenever authEnabled is true.
    this.authToken = eventSource.getAuthToken();
  }
}
