/*
 * Holds the app's shared OkHttp clients and builds the request headers the backend expects. init
 * must run first: it stores the NetworkConfig and Context in static fields that the other methods
 * read, builds a base client with timeouts and the logging, debug, cookie and performance
 * interceptors, and derives a full client from it that adds a pinned TLS 1.2 socket factory and a
 * disk cache. execute sends through the full client with a bounded retry on TLS handshake failure,
 * or through the base client when useFullClient is off. The header helpers fill a Request.Builder
 * or a Map from config, AppPreferences and device state read at call time.
 */
package com.zomato.commons.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.common.CommonsHost;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.CommonExtensionsKt;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.certificatePinning.PinnedTrustManager;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.commons.perftrack.PerformanceInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkClient {

  /**
   * A single shared instance, so the level last set in addLoggingInterceptor applies to every
   * client that carries it.
   */
  private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
  /**
   * Built from baseClient in init, so it has all of baseClient's interceptors plus the TLS 1.2
   * socket factory and response cache; null until init runs.
   */
  private static OkHttpClient fullClient;
  private static OkHttpClient baseClient;
  /**
   * Set by init; the header helpers and getters dereference it without a null check, so they need
   * init to have run.
   */
  private static NetworkConfig config;
  /**
   * Several helpers cast this to CommonsHost without checking, so the context given to init has to
   * implement it or those calls throw ClassCastException.
   */
  private static Context appContext;
  /**
   * Volatile so a map swapped in by setExtraHeaders is seen by threads that build headers
   * afterwards.
   */
  private static volatile Map<String, String> extraHeaders;
  /**
   * Loaded once in init; while still empty, or 0 for the version code, the ensure helpers reload
   * them before each header use.
   */
  private static String installerPackage;
  private static int appVersionCode;

  /**
   * Public and mutable; setUseFullClient forces it to false while ZLogger.enabled.
   */
  public static boolean useFullClient = true;
  /**
   * Only stored and returned here; init does not read it when building the clients.
   */
  private static boolean debugMode = false;

  /**
   * 10 * 1024 * 1024 = 10,485,760 bytes of disk for the full client's response cache.
   */
  private static long cacheSize = 10 * 1024 * 1024; //10mb

  private static int timeoutSeconds = 30;

  /**
   * Copied from timeoutSeconds at class load, 30 seconds each; changing timeoutSeconds later does
   * not change these.
   */
  private static int connectTimeout = timeoutSeconds;
  private static int readTimeout = timeoutSeconds;
  private static int writeTimeout = timeoutSeconds;

  public static void setDebugMode(boolean value) {
    debugMode = value;
  }

  public static boolean isDebugMode() {
    return debugMode;
  }

  protected static void init(NetworkConfig networkConfig, Context appCtx) {
    // Both must be stored before the builder steps below: addLoggingInterceptor and addCookieJar
    // read config, and addCache reads appContext.
    config = networkConfig;
    appContext = appCtx;
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
    builder.readTimeout(readTimeout, TimeUnit.SECONDS);
    builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
    builder = addLoggingInterceptor(builder);
    builder = addDebugInterceptor(builder);
    // Without this, OkHttp's default jar stays in place and no cookies are stored or sent by the
    // jar.
    if (config.cookieEnabled) {
      builder = addCookieJar(builder);
    }
    // Added as a network interceptor, so it sees each real network exchange, redirects included,
    // unlike the application interceptors added above.
    builder.addNetworkInterceptor(new PerformanceInterceptor());
    baseClient = builder.build();
    // newBuilder carries over the base client's settings and interceptors, so the full client
    // differs only by the TLS setup and cache added next; the base client has neither.
    builder = baseClient.newBuilder();
    builder = applyTls12(builder);
    addCache(builder);
    fullClient = builder.build();
    // A failure in either load only leaves the value empty; the ensure helpers try again when
    // headers are built.
    loadInstallerPackageName();
    loadVersionCode();
  }

  /**
   * Any failure is logged and leaves installerPackage unchanged, null on the first attempt, so the
   * installer header is skipped.
   */
  private static void loadInstallerPackageName() {
    try {
      installerPackage = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
    } catch (Exception e) {
      ZCrashLogger.logException(e);
    }
  }

  /**
   * On NameNotFoundException appVersionCode stays 0, which addAppVersionCodeHeader treats as
   * unknown and skips; other exceptions propagate to the caller.
   */
  private static void loadVersionCode() {
    try {
      appVersionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Any failure while building the context is logged and the builder is returned unchanged, so the
   * full client then keeps OkHttp's default TLS setup without the pinned trust manager.
   */
  private static OkHttpClient.Builder applyTls12(OkHttpClient.Builder builder) {
    try {
      SSLContext sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName());
      // Null key managers and random source make SSLContext use its defaults; trust checks come
      // from the single PinnedTrustManager.
      sslContext.init(null, new TrustManager[]{ new PinnedTrustManager() }, null);
      builder.sslSocketFactory(sslContext.getSocketFactory());
    } catch (Throwable throwable) {
      ZCrashLogger.logException(throwable);
    }
    return builder;
  }

  private static Response executeWithRetry(Request request, int maxTries) throws IOException {
    if (config.authEnabled) {
      if (request.url().toString().contains("zdev")) {
        request.newBuilder().addHeader("Authorization", getAuthorization());
      }
    }
    // maxTries counts the attempts left: execute starts at 3 and each handshake failure retries
    // with one fewer, 3 → 2 → 1 → 0, and 0 returns null, so at most three full-client attempts are
    // made.
    if (maxTries < 1) {
      return null;
    } else if (useFullClient) {
      try {
        return FirebasePerfOkHttpClient.execute(fullClient.newCall(request));
      } catch (SSLHandshakeException e) {
        // A handshake failure is answered by the retry's Response, or null when no retry is made.
        return retryIfOnline(NetworkUtils.refreshCustomClientFlag(), request, maxTries - 1);
      } catch (Exception e) {
        // Any other failure, IOException included, is logged and turned into a null Response
        // instead of being thrown.
        ZCrashLogger.logException(e);
      }
      return null;
    } else {
      // The base client path has no retry and its IOException reaches the caller.
      return FirebasePerfOkHttpClient.execute(baseClient.newCall(request));
    }
  }

  /**
   * isOnline false retries at once; isOnline true retries only when storeFbToken returns true, and
   * otherwise gives null. maxTries arrives already reduced by the caller.
   */
  private static Response retryIfOnline(boolean isOnline, Request request, int maxTries)
    throws IOException {
    if (isOnline) {
      if (NetworkUtils.storeFbToken()) {
        return executeWithRetry(request, maxTries);
      }
    } else {
      return executeWithRetry(request, maxTries);
    }
    return null;
  }

  /**
   * Callers must handle a null Response as well as IOException: null comes from used-up retries, a
   * declined retry, or a logged non-handshake failure on the full client.
   */
  public static Response execute(Request request) throws IOException {
    return executeWithRetry(request, 3);
  }

  /**
   * Ignores useFullClient and never retries; the request goes out without the pinned TLS setup or
   * the cache.
   */
  public static Response executeBase(Request request) throws IOException {
    return FirebasePerfOkHttpClient.execute(baseClient.newCall(request));
  }

  private static OkHttpClient.Builder addCookieJar(OkHttpClient.Builder builder) {
    // Cookie.Builder requires a name and value, so with cookies enabled the config must supply
    // both or building the clients in init throws.
    final Cookie cookie = new Cookie.Builder().domain("service.example").path("/").value(config.cookieValue).
      name(config.cookieName).build();

    builder.cookieJar(new CookieJar() {

      private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<HttpUrl, List<Cookie>>();

      // Drops the server's cookies and records only the fixed cookie for that URL, replacing any
      // earlier entry.
      @Override
      public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> cookiesToAdd = new ArrayList<>();
        cookiesToAdd.add(cookie);
        cookieStore.put(url, cookiesToAdd);
      }

      // Returns a fresh list holding the fixed cookie for any URL, so every request through this
      // jar carries it.
      @Override
      public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        cookies.add(cookie);
        return cookies;
      }
    });
    return builder;
  }

  public static OkHttpClient getClient() {
    return fullClient;
  }

  /**
   * While ZLogger.enabled the flag passed in is overridden to false, so execute then sends through
   * the base client.
   */
  public static void setUseFullClient(boolean flag) {
    if (ZLogger.enabled) {
      useFullClient = false;
    } else {
      useFullClient = flag;
    }
  }

  public static OkHttpClient getBaseClient() {
    return baseClient;
  }

  public static Request.Builder addCommonHeaders(Request.Builder builder) {
    int screenWidth = AppPreferences.getInt("screenWidth", 0);
    int screenHeight = AppPreferences.getInt("screenHeight", 0);
    float screenDensity = AppPreferences.getFloat("screenDensity", 0);

    // Width 0 means the screen size is not cached yet; the default display is read once and
    // stored, e.g. 1080×2340 at density 2.75 is sent as "1080", "2340" and "2.75". With no context
    // the headers carry "0", "0" and "0.0".
    if (screenWidth == 0 && appContext != null) {
      WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics metrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metrics);

      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
      screenDensity = metrics.density;

      AppPreferences.setInt("screenWidth", screenWidth);
      AppPreferences.setInt("screenHeight", screenHeight);
      AppPreferences.setFloat("screenDensity", screenDensity);
    }

    // header() replaces any value of that name already on the builder. A missing city id is sent
    // as "-1", and the user-defined coordinates come from an unchecked CommonsHost cast.
    builder.header("X-Zomato-API-Key", config.apiKey)
      .header("X-App-Language", NetworkUtils.buildLanguageParams())
      .header("X-Access-Token", AppPreferences.getString("access_token", ""))
      .header("X-Client-Id", config.clientId)
      .header("User-Agent", config.userAgent)
      .header("X-Zomato-UUID", AppPreferences.getString("app_id", ""))
      .header("X-Network-Type" ,appContext != null ? NetworkUtils.getNetworkType2(appContext) : "")
      .header("X-Device-Width", Integer.toString(screenWidth))
      .header("X-Device-Height", Integer.toString(screenHeight))
      .header("X-Device-Pixel-Ratio", Float.toString(screenDensity))
      .header("X-City-Id", AppPreferences.getInt("city_id", -1) + "")
      .header("X-O2-City-Id", AppPreferences.getInt("o2_city_id", -1) + "")
      .header("X-Jumbo-Session-Id", JumboTracker.getJumboDeviceId())
      .header("X-Accessibility-Voice-Over-Enabled", CommonExtensionsKt.isScreenReaderOn(appContext)?"1":"0")
      .header("X-Accessibility-Dynamic-Text-Scale-Factor", String.valueOf(CommonExtensionsKt.getDynamicFontScale(appContext)))
      .header("X-DV-Token", AppPreferences.getString("dv_token", ""))
      .header("X-User-Defined-Lat", ((CommonsHost) appContext).getUserLatitude()+"")
      .header("X-User-Defined-Long", ((CommonsHost) appContext).getUserLongitude()+"");

    addAppVersionHeaders(builder);
    addRiderHeader(builder);
    // Sent only when the preference exists and is non-empty; addHeader appends, so a builder that
    // already had this header ends up with two values.
    if (AppPreferences.contains("city_details_is_metric")) {
      String isMetric = AppPreferences.getString("city_details_is_metric", "");
      if (!TextUtils.isEmpty(isMetric)) {
        builder.addHeader("X-Zomato-Is-Metric", isMetric);
      }
    }

    // Read from config on each call, so setAccessUuid takes effect on the next request built; a
    // null or empty UUID leaves the header out.
    if (!TextUtils.isEmpty(config.accessUuid)) {
      builder.header("X-Access-UUID", config.accessUuid);
    }

    // addHeader appends, so a builder that already carries Authorization gets a second value
    // rather than a replacement.
    if (config.authEnabled) {
      builder.addHeader("Authorization", getAuthorization());
    }

    builder.header("Accept", "image/webp");
    builder.header("X-Android-Id", getAndroidId());
    // Extra headers come after the standard ones and replace any of the same name, skipping null
    // values; the cookie, installer, version-code, location, Appsflyer and VPN headers set
    // afterwards in turn override extra headers with the same name.
    if(extraHeaders != null && !extraHeaders.isEmpty()) {
      for(String key : extraHeaders.keySet()) {
        String value = extraHeaders.get(key);
        if(value != null) {
          builder.header(key,value);
        }
      }
    }

    // Sends the configured cookie as a plain header named after the cookie, besides the Cookie
    // header the jar adds.
    if (config.cookieEnabled) {
      builder.header(config.cookieName, config.cookieValue);
    }
    addInstallerHeader(builder);
    addAppVersionCodeHeader(builder);
    addLocationHeaders(builder);
    addAppsflyerHeader(builder);
    addVpnHeader(builder);
    return builder;
  }

  private static void addRiderHeader(Request.Builder builder) {
    String riderInstalledVersion = NetworkUtils.getDriverAppVersion(appContext);

    // Left out when NetworkUtils returns null for the version.
    if (riderInstalledVersion != null) builder.header("X-RIDER-INSTALLED", riderInstalledVersion);
  }

  /**
   * The app version is always sent; the beta version only when betaEnabled.
   */
  private static void addAppVersionHeaders(Request.Builder builder) {
    builder.header("X-Zomato-App-Version", Integer.toString(config.appVersion));
    if (config.betaEnabled) {
      builder.header("X-Zomato-Beta-App-Version", Integer.toString(config.betaAppVersion));
    }
  }

  /**
   * Same rule as addAppVersionHeaders, applied to the map built by getHeaderMap.
   */
  private static void putAppVersionHeaders(Map<String, String> headers){
    headers.put("X-Zomato-App-Version", Integer.toString(config.appVersion));
    if (config.betaEnabled) {
      headers.put("X-Zomato-Beta-App-Version", Integer.toString(config.betaAppVersion));
    }
  }

  static void addLocationHeaders(Request.Builder builder) {
    // Coordinates are read from CommonsHost at call time and sent as Java's double text, e.g.
    // 12.97 becomes "12.97".
    builder.header("X-Present-Lat", "" + getPresentLat());
    builder.header("X-Present-Long", "" + getPresentLong());
  }

  private static void addAppsflyerHeader(Request.Builder builder) {
    String uid = ((CommonsHost) appContext).getDeviceId2();
    // Skipped when the host returns null from getDeviceId2.
    if (uid != null) {
      builder.header("X-Appsflyer-UID", uid);
    }
  }

  private static void addVpnHeader(Request.Builder builder) {
    builder.header("X-VPN-Active", (isVpnActive() ? "1" : "0"));
  }

  private static boolean isVpnActive() {
    ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service is reported as no VPN rather than an error.
    if (connectivityManager == null) {
      return false;
    }
    boolean isActive = false;
    // From API 23 only the active network is checked; no active network or no capabilities counts
    // as no VPN.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      isActive = (caps != null) && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    } else {
      // Before API 23 networks are checked in order: the first one with null capabilities ends the
      // check with false, the first with a VPN transport ends it with true, and an empty list
      // gives false.
      Network[] allNetworks = connectivityManager.getAllNetworks();
      for (Network network : allNetworks) {
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
        if (caps == null) {
          return false;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
          isActive = true;
          break;
        }
      }
    }
    return isActive;
  }

  private static double getPresentLong() {
    return ((CommonsHost) appContext).getLongitude2();
  }

  private static double getPresentLat() {
    return ((CommonsHost) appContext).getLatitude2();
  }

  static void addAppVersionCodeHeader(Request.Builder builder) {
    ensureVersionCode();
    // A version code of 0 means loading failed, so the header is omitted rather than sent as "0".
    if (appVersionCode > 0) {
      builder.header("X-Zomato-App-Version-Code", String.valueOf(appVersionCode));
    }
  }

  /**
   * Reloads lazily so a load that failed during init can succeed on a later request.
   */
  private static void ensureVersionCode() {
    if (appVersionCode == 0) {
      loadVersionCode();
    }
  }

  static void addInstallerHeader(Request.Builder builder) {
    ensureInstallerPackage();
    // A null or empty installer name leaves the header out.
    if (!TextUtils.isEmpty(installerPackage)) {
      builder.header("X-Installer-Package-Name", installerPackage);
    }
  }

  private static void ensureInstallerPackage() {
    if (TextUtils.isEmpty(installerPackage)) {
      loadInstallerPackageName();
    }
  }

  public static Map<String, String> getHeaderMap() {
    // Any exception while collecting values, such as a null context or one that is not a
    // CommonsHost, makes the whole method return null, so callers must handle null.
    try {
      int screenWidth = AppPreferences.getInt("screenWidth", 0);
      int screenHeight = AppPreferences.getInt("screenHeight", 0);
      float screenDensity = AppPreferences.getFloat("screenDensity", 0);

      if (screenWidth == 0 && appContext != null) {
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;

        AppPreferences.setInt("screenWidth", screenWidth);
        AppPreferences.setInt("screenHeight", screenHeight);
        AppPreferences.setFloat("screenDensity", screenDensity);
      }

      Map<String, String> headers = new HashMap<>();
      headers.put("X-Zomato-API-Key", config.apiKey);
      headers.put("X-App-Language", NetworkUtils.buildLanguageParams());
      headers.put("X-Access-Token", AppPreferences.getString("access_token", ""));
      headers.put("X-Client-Id", config.clientId);
      // User-Agent here comes from NetworkUtils.buildDeviceParams, not config.userAgent as in the
      // Request.Builder helpers.
      headers.put("User-Agent", NetworkUtils.buildDeviceParams());
      headers.put("X-Zomato-UUID", AppPreferences.getString("app_id", ""));
      headers.put("X-Network-Type", NetworkUtils.getNetworkType2(appContext));
      headers.put("X-Device-Width", Integer.toString(screenWidth));
      headers.put("X-Device-Height", Integer.toString(screenHeight));
      headers.put("X-Device-Pixel-Ratio", Float.toString(screenDensity));
      headers.put("X-City-Id", AppPreferences.getInt("city_id", -1) + "");
      headers.put("X-Jumbo-Session-Id", JumboTracker.getJumboDeviceId());
      putAppVersionHeaders(headers);
      headers.put("X-Accessibility-Voice-Over-Enabled", CommonExtensionsKt.isScreenReaderOn(appContext)?"1":"0");
      headers.put("X-Accessibility-Dynamic-Text-Scale-Factor", String.valueOf(CommonExtensionsKt.getDynamicFontScale(appContext)));
      headers.put("X-User-Defined-Lat", ((CommonsHost) appContext).getUserLatitude()+"");
      headers.put("X-User-Defined-Long", ((CommonsHost) appContext).getUserLongitude()+"");

      if (AppPreferences.contains("city_details_is_metric")) {
        String isMetric = AppPreferences.getString("city_details_is_metric", "");
        if (!TextUtils.isEmpty(isMetric)) {
          headers.put("X-Zomato-Is-Metric", isMetric);
        }
      }

      // With auth on only Authorization is added; Accept-Encoding gzip is put in only when auth is
      // off.
      if (config.authEnabled) {
        headers.put("Authorization", getAuthorization());
      } else {
        headers.put("Accept-Encoding", "gzip");
      }

      headers.put("Accept", "image/webp");
      // add app version code
      ensureVersionCode();
      if (appVersionCode > 0) {
        headers.put("X-Zomato-App-Version-Code", String.valueOf(appVersionCode));
      }
      headers.put("X-Android-Id", getAndroidId());
      // add installer app's package name
      ensureInstallerPackage();
      if (!TextUtils.isEmpty(installerPackage)) {
        headers.put("X-Installer-Package-Name", installerPackage);
      }
      // adding location headers
      headers.put("X-Present-Lat", "" + getPresentLat());
      headers.put("X-Present-Long", "" + getPresentLong());

      if(extraHeaders != null && !extraHeaders.isEmpty()) {
        // putAll lets extra headers overwrite any entry above and copies null values too, unlike
        // addCommonHeaders which skips them; only the cookie entry below can override them.
        headers.putAll(extraHeaders);
      }

      if (config.cookieEnabled) {
        headers.put(config.cookieName, config.cookieValue);
      }

      return headers;
    } catch (Exception e) {
      return null;
    }
  }

  public static void setExtraHeaders(Map<String, String> headerMap){
    // Keeps the caller's map itself, so later changes to it show up in headers built afterwards.
    extraHeaders = headerMap;
  }

  /**
   * A smaller set than addCommonHeaders: identity, language, versions, optional Authorization,
   * installer and location, without device, network, accessibility or extra headers.
   */
  public static Request.Builder addBasicHeaders(Request.Builder builder) {
    builder.header("X-Zomato-API-Key", config.apiKey)
      .header("X-Access-Token", AppPreferences.getString("access_token", ""))
      .header("X-App-Language", NetworkUtils.buildLanguageParams())
      .header("X-Client-Id", config.clientId)
      .header("User-Agent", config.userAgent)
      .header("X-Zomato-UUID", AppPreferences.getString("app_id", ""));

    addAppVersionHeaders(builder);
    if (config.authEnabled) {
      builder.addHeader("Authorization", getAuthorization());
    }

    addAppVersionCodeHeader(builder);
    addInstallerHeader(builder);
    addLocationHeaders(builder);
    return builder;
  }

  public static OkHttpClient.Builder addLoggingInterceptor(OkHttpClient.Builder builder) {
    // logLevel 0 to 3 maps to NONE, BASIC, HEADERS and BODY; any other value leaves the shared
    // interceptor's current level, NONE by OkHttp's default, and still adds it.
    if (config.loggingEnabled) {
      switch (config.logLevel) {
        case 0:
          loggingInterceptor
            .setLevel(HttpLoggingInterceptor.Level.NONE);
          break;
        case 1:
          loggingInterceptor
            .setLevel(HttpLoggingInterceptor.Level.BASIC);
          break;
        case 2:
          loggingInterceptor
            .setLevel(HttpLoggingInterceptor.Level.HEADERS);
          break;
        case 3:
          loggingInterceptor
            .setLevel(HttpLoggingInterceptor.Level.BODY);
          break;
        default:
          break;
      }
      builder.addInterceptor(loggingInterceptor);
    }
    return builder;
  }

  private static OkHttpClient.Builder addDebugInterceptor(OkHttpClient.Builder builder) {
    // ZLogger.enabled is read only when a client is built; turning it on later does not add the
    // interceptor to existing clients.
    if (ZLogger.enabled) {
      builder.addInterceptor(ResponseInterceptor.INSTANCE);
    }
    return builder;
  }

  public static String getBaseUrl() {
    return config.baseUrl;
  }

  public static boolean isAuthEnabled() {
    return config.authEnabled;
  }

  public static String getClientId() {
    return config.clientId;
  }

  public static int getAppVersion() {
    return config.appVersion;
  }

  public static String getDeviceId() {
    return config.deviceId;
  }

  public static String getAccessUuid() {
    return config.accessUuid;
  }

  public static void setAccessUuid(String uuid) {
    // Changes the shared config, so the next header build sends the new X-Access-UUID; an empty
    // value drops that header.
    config.accessUuid = uuid;
  }

  public static boolean isCookieEnabled() {
    return config.cookieEnabled;
  }

  public static void syncCookies() {
    if (isCookieEnabled()) {
      // Copies the configured cookie into the WebView cookie store so web pages send the same
      // cookie as the OkHttp clients.
      CookieManager.getInstance().setCookie("https://www.service.example/", config.cookieName + "=" + config.cookieValue);
    }
  }

  private static void addCache(OkHttpClient.Builder okHttpClientBuilder) {
    // Only the full client gets a cache; a null cache directory leaves it uncached, and any error
    // is logged with the same result.
    try {
      File cacheDir = appContext.getCacheDir();
      if (cacheDir != null) {
        File file = new File(cacheDir, "ConsumerHttpResponseCache");
        okHttpClientBuilder.cache(new Cache(file, cacheSize));
      }
    } catch (Exception e) {
      ZCrashLogger.logException(e);
    }
  }

  private static String getAuthorization() {
    return config.authToken;
  }

  public static String getAndroidId() {
    // Returns "" before init; otherwise whatever Settings.Secure reports, which may be null.
    if (appContext == null) {
      return "";
    }
    return Settings.Secure.getString(
      appContext.getContentResolver(),
      Settings.Secure.ANDROID_ID
    );
  }

  public static void reportAuthFailure() {
    // Any failure, including a context that is not a CommonsHost, is printed and swallowed.
    try {
      ((CommonsHost) appContext).logScreen("API_Authentication_failed");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static String getCookieName() {
    return config.cookieName;
  }

  public static String getCookieValue() {
    return config.cookieValue;
  }
}
