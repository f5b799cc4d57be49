/*
 * Serves as the process-wide application object that other code reaches through the static
 * getInstance, holding shared state for sessions, local caches, HTTP clients and analytics.
 * onCreate sets the instance and the settings helper first, then reads manifest flags, binds a
 * background polling service and, when a usable session is cached, starts loading member
 * preferences. Connectors, Retrofit instances and caches are built lazily on first request and
 * kept in fields, and connectors are rebuilt when a different API version is asked for. Outgoing
 * clients pin TLS 1.2 on the default domain, add versioned or caller-supplied headers, and log
 * full bodies only in debuggable builds. Event tracking sends each event both to the analytics
 * connector and to a Google Analytics tracker.
 */
package com.t101.android3.recon;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.security.ProviderInstaller;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.ApiSessionCache;
import com.t101.android3.recon.connectors.AppSettingsCache;
import com.t101.android3.recon.connectors.ApplicationIdentifierCache;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.DeviceSettingsCache;
import com.t101.android3.recon.connectors.HttpConnector;
import com.t101.android3.recon.connectors.ImageUploadConnector;
import com.t101.android3.recon.connectors.LocalCacheConnector;
import com.t101.android3.recon.connectors.LoginViewCache;
import com.t101.android3.recon.connectors.MemberOptionsCache;
import com.t101.android3.recon.connectors.PrivacySettingsCache;
import com.t101.android3.recon.connectors.RegistrationCache;
import com.t101.android3.recon.connectors.RegistrationHttpConnector;
import com.t101.android3.recon.connectors.T101AnalyticsConnector;
import com.t101.android3.recon.connectors.T101PreferencesCache;
import com.t101.android3.recon.connectors.VerificationHttpConnector;
import com.t101.android3.recon.connectors.VerificationRequirementCache;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.enums.DeviceType;
import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.TLSSocketFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiApplicationIdentifier;
import com.t101.android3.recon.model.ApiDeviceToken;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.model.ApiPreferences;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiRegistration;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiVerificationRequirement;
import com.t101.android3.recon.model.DeviceSettings;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.repositories.services.IDeviceTokenService;
import com.t101.android3.recon.repositories.services.IPreferencesService;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.io.FileUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class T101Application extends MultiDexApplication  {

	/**
	 * Assigned at the start of onCreate, so every static helper that calls getInstance relies on
	 * onCreate having run first.
	 */
	private static T101Application instance;
    /**
     * Static so it survives across activities; set when the service binds and cleared when it
     * disconnects, and callers null-check it before use.
     */
    private static BackgroundService backgroundService;
	private boolean sentChanged;
	/**
	 * The three counters are overwritten together by setPollCounts and summed by
	 * getTotalPollCount.
	 */
	private int unreadConversationCount = 0;
    private int newVisitorCount = 0;
    private int friendRequestCount = 0;
    private boolean isUat = false;
    /**
     * Computed once per process by getScreenMetrics and never refreshed, so it keeps the values
     * from the first call even after the display changes.
     */
    private static String screenMetrics;
	private boolean inboxChanged;

	/**
	 * All cache fields below stay null until their getter first runs; the profile-scoped ones
	 * capture getProfileId() at that moment and keep that id afterwards.
	 */
	private LocalCacheProvider<ApiRegistration> registrationCache;
	private LocalCacheProvider<ApiSession> sessionCache;
	private LocalCacheProvider<ApiPrivacySettings> privacySettingsCache;
	private LocalCacheProvider<ApiApplicationIdentifier> applicationIdentifierCache;
	private LocalCacheProvider<ApiPreferences> preferencesCache;
	private LocalCacheProvider<ApiAppSettings> appSettingsCache;
	private LocalCacheProvider<DeviceSettings> deviceSettingsCache;


	/**
	 * One lazily created options cache per lookup type, handed out by getMemberOptionsCache.
	 */
	private LocalCacheConnector<KeyValuePair[]> roleOptionsCache;
	private LocalCacheConnector<KeyValuePair[]> heightOptionsCache;
	private LocalCacheConnector<KeyValuePair[]> bodyTypeOptionsCache;
	private LocalCacheConnector<KeyValuePair[]> bodyHairOptionsCache;
	private LocalCacheConnector<KeyValuePair[]> ethnicityOptionsCache;
	private LocalCacheConnector<KeyValuePair[]> safeSexOptionsCache;
	private LocalCacheConnector<KeyValuePair[]> hairOptionsCache;
	private LocalCacheProvider<LoginViewModel> loginViewCache;
	private LocalCacheProvider<ApiVerificationRequirement> verificationRequirementCache;

	/**
	 * Static because getDeviceType and isUnrestricted are static; read from manifest metadata and
	 * false until readManifestMetaData sets it.
	 */
	private static boolean unrestrictedApp;
	private boolean isTestEnvironment;

	private AnonymousHttpConnector anonymousConnector;
	private AuthorisedConnector authorisedConnector;
	private RegistrationHttpConnector registrationConnector;
	private VerificationHttpConnector verificationConnector;

	private T101AnalyticsConnector analyticsConnector;
	private IPreferencesService preferencesService;
	private ApiPreferences preferences;
	private SettingsHelper settingsHelper;
	private boolean inForeground;
	private IGeoLocation geoLocation;
	/**
	 * Holds exactly one id, read from manifest metadata; stays null if metadata is missing, and
	 * getEnabledFeatureIds then substitutes an empty array.
	 */
	private int[] enabledFeatureIds;
	private Tracker tracker;
	T101MainActivity mainActivity;
	private Picasso picasso;
	/**
	 * Kept so fetchPreferences can skip a second request while one is in flight and onTerminate
	 * can cancel it.
	 */
	private Subscription preferencesSubscription;
	private Subscription pendingSubscription;

	/**
	 * Connects the bound BackgroundService to this class: on connect the static field is set and
	 * polling restarted, and on disconnect polling is stopped and the field cleared.
	 */
	ServiceConnection backgroundServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder binder) {
			// Only the service's own LocalBinder type is accepted; any other binder is ignored and
			// backgroundService stays as it was.
			if (binder instanceof BackgroundService.LocalBinder) {
				backgroundService = ((BackgroundService.LocalBinder) binder).getService();
				backgroundService.restartPolling();
                DebugHelper.logInfoTagged("T101Application", "Service is connected & polling is started");
			}
		}
		@Override
		public void onServiceDisconnected(ComponentName componentName) {
            backgroundService.stopPolling();
            backgroundService = null;
            DebugHelper.logInfoTagged("T101Application", "Service is disconnected & polling is stopped");
        }
	};

	/**
	 * The cached connector is reused whenever its connector id equals versionCode; only a version
	 * change builds a new one, which then replaces the field for every later caller.
	 */
	private VerificationHttpConnector obtainVerificationConnector(int versionCode){
		if(verificationConnector == null || verificationConnector.getConnectorId() != versionCode){
			verificationConnector = new VerificationHttpConnector(versionCode);
		}
		return  verificationConnector;
	}

	/**
	 * Same reuse rule as the one-argument form: when a connector with this version already exists
	 * it is returned as is, and requestedProfileId is used only when a new connector is built.
	 */
	private VerificationHttpConnector obtainVerificationConnector(int versionCode, int requestedProfileId){
		if(verificationConnector == null || verificationConnector.getConnectorId() != versionCode){
			verificationConnector = new VerificationHttpConnector(versionCode, requestedProfileId);
		}
		return  verificationConnector;
	}

	/**
	 * A single field backs all versions, so asking for version 2 after version 1 discards the
	 * version 1 connector, and the next getApiRetrofit call builds version 1 again.
	 */
	private AuthorisedConnector obtainAuthorisedConnector(int versionCode){
		if(authorisedConnector == null || authorisedConnector.getConnectorId() != versionCode){
			authorisedConnector = new AuthorisedConnector(versionCode);
		}
		return  authorisedConnector;
	}

	/**
	 * requestedProfileId only affects a newly built connector; an existing connector with the same
	 * version is returned unchanged.
	 */
	private AuthorisedConnector obtainAuthorisedConnector(int versionCode, int requestedProfileId){
		if(authorisedConnector == null || authorisedConnector.getConnectorId() != versionCode){
			authorisedConnector = new AuthorisedConnector(versionCode, requestedProfileId);
		}
		return  authorisedConnector;
	}

	/**
	 * Passing a null KeyStore makes the factory use the platform's default trust store; the result
	 * pairs with the TLS 1.2 socket factory in the client builders.
	 */
	private X509TrustManager getDefaultTlSTrustManager() {
		try {

			final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);

			final TrustManager[] trustManagers = factory.getTrustManagers();
			// OkHttp's sslSocketFactory needs one X509TrustManager, so any other shape throws, and
			// that exception is not caught here.
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
			}
			return (X509TrustManager)trustManagers[0];

		} catch (NoSuchAlgorithmException | KeyStoreException e) {
			e.printStackTrace();
		}
		// Reached only when the algorithm or key store is unavailable, so callers can receive
		// null.
		return null;
	}

	private boolean isDebuggableBuild() {
		// Reads the debuggable bit set by the build, which decides between BODY and NONE logging
		// in both client builders.
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * Builds the client used by buildHttpClient: a 10 MiB disk cache, the caller's interceptors in
	 * array order, then a logging interceptor so it sees requests after they have been changed.
	 */
	private OkHttpClient.Builder buildHttpClientBuilder(Interceptor[] interceptors){
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(createHttpCache());
		for(int i = 0; i < interceptors.length; i++)
		{
			builder.addInterceptor(interceptors[i]);
		}

		final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(isDebuggableBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
		builder.addInterceptor(httpLoggingInterceptor);

		// Goes through getInstance rather than this; after onCreate both are the same object, and
		// settingsHelper must already exist.
		final T101Application application = T101Application.getInstance();
		final boolean isDefaultDomain = application.getSettingsHelper().isDefaultDomain();
		// TLS 1.2 and its cipher suites are pinned only for the default domain; other domains keep
		// OkHttp's default connection specs.
		if (isDefaultDomain){
			try{
				final SSLSocketFactory tlSv12SocketFactory = createTlsSocketFactory();
				builder.sslSocketFactory(tlSv12SocketFactory, getDefaultTlSTrustManager());
				builder.connectionSpecs(Collections.singletonList(
						new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
								.tlsVersions(TlsVersion.TLS_1_2)
								.cipherSuites(tlSv12SocketFactory.getDefaultCipherSuites())
								.build()
				));

			}
			catch (NoSuchAlgorithmException | KeyManagementException e) {
				// On failure the builder keeps default TLS settings and the client is still
				// returned.
				DebugHelper.logErrorException("Error creating OK HTTP CLIENT", e);
			}
		}
		return  builder;
	}

	/**
	 * Headers come from RestApiHelper for the given API version and are attached to every request
	 * by the interceptor in buildClientBuilderWithHeaders.
	 */
	private OkHttpClient.Builder buildRestClientBuilder(int version, boolean useTls12){
		final HashMap<String, String> headers = RestApiHelper.buildHeadersWithVersion(true, this, version);
		return buildClientBuilderWithHeaders(useTls12, headers);
	}

	public static boolean isInForeground(){return getInstance().inForeground;}

	/**
	 * Unlike buildHttpClientBuilder, this client has no disk cache and fixed 30 second timeouts,
	 * and TLS 1.2 is pinned only when the caller asks for it and the domain is the default one.
	 */
	private OkHttpClient.Builder buildClientBuilderWithHeaders(final boolean useTls12, final HashMap<String, String> headers){
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();

		final boolean isDefaultDomain = getSettingsHelper().isDefaultDomain();
		if (isDefaultDomain && useTls12){
			try{
				final SSLSocketFactory tlSv12SocketFactory = createTlsSocketFactory();
				builder.sslSocketFactory(tlSv12SocketFactory, getDefaultTlSTrustManager());
				builder.connectionSpecs(Collections.singletonList(
						new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
								.tlsVersions(TlsVersion.TLS_1_2)
								.cipherSuites(tlSv12SocketFactory.getDefaultCipherSuites())
								.build()
				));

			}
			catch (NoSuchAlgorithmException | KeyManagementException e) {
				DebugHelper.logErrorException("Error creating OK HTTP CLIENT", e);
			}
		}

		builder.addInterceptor(new HttpLoggingInterceptor().setLevel(isDebuggableBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS);
		// Attach custom headers to request
		builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder requestBuilder = chain.request().newBuilder();

				for (Map.Entry<String, String> entry : headers.entrySet()) {
					requestBuilder.addHeader(entry.getKey(), entry.getValue());
				}

                return chain.proceed(requestBuilder.build());
            }
        });
        return builder;
	}

	/**
	 * The variant is fixed by the IsUnrestrictedApp manifest flag: true yields AndroidX, false or
	 * missing yields AndroidPlay.
	 */
	public static DeviceType getDeviceType() {
		if (isUnrestricted()) {
			return DeviceType.AndroidX;
		} else {
			return DeviceType.AndroidPlay;
		}
	}

	/**
	 * Example: a 1080 by 2160 display at 420 dpi gives "scale=420;width=1080;height=2160".
	 */
	public static String getScreenMetrics() {

		if (screenMetrics == null) {

			final T101Application application = getInstance();
			final WindowManager wm = (WindowManager) application.getApplicationContext().getSystemService(WINDOW_SERVICE);
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(displayMetrics);

			screenMetrics = String.format("scale=%1$s;width=%2$s;height=%3$s", displayMetrics.densityDpi, displayMetrics.widthPixels, displayMetrics.heightPixels);
		}

		return screenMetrics;
	}

	private static boolean acceptAnyHostname(String hostname, SSLSession sslSession) {
		return true;
	}

	/**
	 * Must run after settingsHelper exists because it calls setDomain; any exception, including a
	 * missing package, is logged by message and the defaults stay.
	 */
	private void readManifestMetaData() {

		try {

			final T101Application application = getInstance();

			final ApplicationInfo applicationInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);

			// When metadata is absent the flags keep their defaults and enabledFeatureIds stays
			// null.
			if (applicationInfo == null) { return; }
			if (applicationInfo.metaData == null) { return; }

			// Bundle.getBoolean and getInt return false and 0 for a missing key, so a missing
			// EnabledFeatureIds still yields the array [0].
			unrestrictedApp = applicationInfo.metaData.getBoolean("IsUnrestrictedApp");
			isUat = applicationInfo.metaData.getBoolean("IsUat");
			enabledFeatureIds = new int[1];
			enabledFeatureIds[0] = applicationInfo.metaData.getInt("EnabledFeatureIds");
			// Any value other than ".com" marks a test environment and becomes the domain; a
			// missing key falls back to ".com".
			String testEnvironment = applicationInfo.metaData.getString("TestEnvironment", ".com");
			isTestEnvironment = !testEnvironment.equals(".com");
			application.getSettingsHelper().setDomain(testEnvironment);
		} catch (Exception ex) {
			DebugHelper.logInfoTagged("ReconError",ex.getMessage());
		}

	}

	/***
	 * Registers a device token against the currently active session
	 *
	 */
	private void registerDeviceToken(ApiDeviceToken deviceToken) {

		// Uses the version 1 authorised connector's Retrofit, so the token is sent against the
		// cached session.
		final IDeviceTokenService  service = this.getApiRetrofit().create(IDeviceTokenService.class);

		// The request runs on the IO scheduler and results arrive on the main thread; the
		// subscription is not kept, so onTerminate cannot cancel it.
		service.registerDeviceToken(deviceToken).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<retrofit2.Response<Void>>() {
					@Override
					public void call(retrofit2.Response<Void> response) {

						// A non-2xx reply is logged with its status code and error body, and a
						// transport error is wrapped from the throwable; both end in the same
						// warning log.
						if (!response.isSuccessful()) {
							logRegistrationFailure(new RestApiException(response.code(), response.errorBody(), response.message()));
						} else {
							logRegistrationSuccess();
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						logRegistrationFailure(new RestApiException(throwable));
					}
				});

	}

	/**
	 * ProviderInstaller blocks while it updates the security provider; every failure, including
	 * missing Play services, is caught and only logged.
	 */
	private void upgradeSecurityProvider(){
		try {
		    ProviderInstaller.installIfNeeded(getAppContext());
		} catch (Exception e) {
		    e.printStackTrace();
		    DebugHelper.logError("Unable to upgrade google common libraries");
		}
	}

	public static T101Application getInstance() {
		return instance;
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk later, so
	 * getRegistrationId sees the new value straight away.
	 */
	private void saveRegistrationId(String registrationId) {
		final T101Application application = this;
		final SharedPreferences prefs = application.getSharedPreferences("GCMRegistration", Context.MODE_PRIVATE);
		prefs.edit().putString("RegistrationId", registrationId).apply();
	}

	private Picasso createPicasso(Context context) {

		if (isTestEnvironment) {
			final Picasso.Builder builder = new Picasso.Builder(context);
			final OkHttpClient client = createUnsafeHttpClient();
			builder.downloader(new OkHttp3Downloader(client));
			return builder.build();
		}

		return Picasso.get();

	}

	/**
	 * Does nothing without a session that has an id and a profile id of at least 1, or while an
	 * earlier request is still subscribed.
	 */
	private void fetchPreferences() {

        final ApiSession session = getSessionCache().get();
        if(session == null || session.id == null || session.profileId < 1) {
            return;
        }

		if (preferencesSubscription != null && !preferencesSubscription.isUnsubscribed()) {
			return;
		}

		preferencesSubscription = getPreferencesService().get(session.profileId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<retrofit2.Response<ApiPreferences>>() {
					@Override
					public void call(retrofit2.Response<ApiPreferences> response) {
						// Unsuccessful replies are dropped, so the field and cache keep whatever
						// they held before.
						if (!response.isSuccessful()) { return; }
						onPreferencesLoaded(response.body());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						final RestApiException restApiException = new RestApiException(throwable);
						restApiException.printStackTrace();
					}
				});

	}

	/**
	 * Example: a header value "5" returns 5; a missing or empty header returns 0, and "abc" logs a
	 * warning and also returns 0.
	 */
	public static int parseFavouritesAllowance(Headers headers) {
		final String valueString = headers.get("Favourites-Remaining-Allowance");
		if (valueString == null || TextUtils.isEmpty(valueString)) {
			DebugHelper.logWarning("No Favourites allowance header found");
			return 0;
		}
		return parseIntSafely(valueString);
	}

	public static boolean isUnrestricted() {
		return unrestrictedApp;
	}

	/**
	 * Same reuse rule as the authorised connector: a new instance is built only when none exists
	 * or its version differs.
	 */
	private RegistrationHttpConnector obtainRegistrationConnector(int versionCode){
		if(registrationConnector == null || registrationConnector.getConnectorId() != versionCode){
			registrationConnector = new RegistrationHttpConnector(versionCode);
		}
		return registrationConnector;
	}

	private RegistrationHttpConnector obtainRegistrationConnector(int versionCode, int requestedProfileId){
		if(registrationConnector == null || registrationConnector.getConnectorId() != versionCode){
			registrationConnector = new RegistrationHttpConnector(versionCode, requestedProfileId);
		}
		return registrationConnector;
	}

    /**
     * The OkHttp client is built here, so changes made to the builder after this call do not reach
     * Retrofit; the RxJava adapter lets service interfaces return Observables.
     */
    private Retrofit buildRetrofit(OkHttpClient.Builder builder, String url){
        return new Retrofit.Builder()
				.baseUrl(url)
				.client(builder.build())
				.addConverterFactory(GsonConverterFactory.create(RestApiHelper.createGson()))
				.addConverterFactory(ScalarsConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
    }

	private void disableKeepAlive() {
		// Sets a process-wide system property, so it affects any HTTP code in the process that
		// reads http.keepAlive.
		System.setProperty("http.keepAlive", "false");
	}

	/**
	 * Returns 0 for any string Integer.parseInt rejects, so callers cannot tell zero apart from a
	 * bad value.
	 */
	private static int parseIntSafely(String valueString) {
		try {
			return Integer.parseInt(valueString);
		} catch (NumberFormatException ex) {
			DebugHelper.logWarning(String.format("Cannot parse int header value '%s'", valueString));
		}
		return 0;
	}

	private AnonymousHttpConnector obtainAnonymousConnector(int versionCode){
		if(anonymousConnector == null || anonymousConnector.getConnectorId() != versionCode){
			anonymousConnector = new AnonymousHttpConnector(versionCode);
		}
		return anonymousConnector;
	}

	/**
	 * The null arguments give the default key managers, trust managers and random source for a TLS
	 * 1.2 context.
	 */
	private SSLSocketFactory createTlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
		final SSLContext sc = SSLContext.getInstance("TLSv1.2");
		sc.init(null, null, null);
		return new TLSSocketFactory(sc.getSocketFactory());
	}

	/**
	 * requestedProfileId is used only when no connector of this version is cached.
	 */
	private AnonymousHttpConnector obtainAnonymousConnector(int versionCode, int requestedProfileId){
		if(anonymousConnector == null || anonymousConnector.getConnectorId() != versionCode){
			anonymousConnector = new AnonymousHttpConnector(versionCode, requestedProfileId);
		}
		return anonymousConnector;
	}

	/***
	 * Returns a new Insecure OK HTTP Client with an empty certificate manager
	 * and accepts any hostname when validating a certificate
	 */
	private OkHttpClient createUnsafeHttpClient() {

		final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

		}};

		try {

			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, new SecureRandom());
			final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			final OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
			builder.hostnameVerifier(T101Application::acceptAnyHostname);

			return builder.build();

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Limits the disk cache to 10 * 1024 * 1024 = 10485760 bytes inside getHttpCacheDir.
	 */
	private Cache createHttpCache() {
		return new Cache(getHttpCacheDir(), 10 * 1024 * 1024);
	}

	/**
	 * The single timeout is widened to long and applied to connect, write and read alike; for
	 * example 15 with SECONDS gives 15 seconds for each.
	 */
	public OkHttpClient buildHttpClient(final Interceptor[] interceptors, final int timeout, final TimeUnit timeUnit) {

		OkHttpClient.Builder builder = buildHttpClientBuilder(interceptors);
		long longTimeout = timeout;
		builder.connectTimeout(longTimeout, timeUnit);
		builder.writeTimeout(longTimeout, timeUnit);
		builder.readTimeout(longTimeout, timeUnit);
		return builder.build();
	}

	/**
	 * Not profile-scoped, so the same identifier survives sign-out and sign-in.
	 */
	public LocalCacheProvider<ApiApplicationIdentifier> getApplicationIdentifierCache() {
		if (applicationIdentifierCache == null){ applicationIdentifierCache = new ApplicationIdentifierCache(); }
		return applicationIdentifierCache;
	}

	public String getAuthenticationScheme(){
		final ApiSession session = this.getSessionCache().get();
		if (session == null) { return null; }
		return  session.authenticationScheme;
	}

	/**
	 * A missing cached requirement reports None rather than null.
	 */
	public V3VerificationStatus getVerificationStatus() {
		final ApiVerificationRequirement verificationRequirement = this.getVerificationRequirementCache().get();
		if (verificationRequirement == null) { return V3VerificationStatus.None; }
		return verificationRequirement.getVerificationStatus();
	}

	/**
	 * Created with the profile id current at first access; a cache built before login keeps
	 * profile id 0.
	 */
	public LocalCacheProvider<ApiVerificationRequirement> getVerificationRequirementCache() {
		if ( verificationRequirementCache == null) { verificationRequirementCache = new VerificationRequirementCache(this.getProfileId()); }
		return verificationRequirementCache;
	}

	/**
	 * Searches the upgrade directory and its subfolders for .apk files; any error during the
	 * search counts as no files.
	 */
	public boolean hasApkUpgradeFiles() {
		String[] extensions = new String[]{"apk"};

		try {
			final Collection<File> files = FileUtils.listFiles(getUpgradeDir(), extensions, true);
			return !files.isEmpty();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A guest session with an id counts as logged in; only a missing session or a missing id does
	 * not.
	 */
	public boolean isLoggedIn() {
        final ApiSession session = getSessionCache().get();
        return session != null && session.id != null;
    }

    public  boolean isUnverified() {

		final ApiVerificationRequirement verificationRequirement = this.getVerificationRequirementCache().get();

		// Without a cached requirement this returns false, even though getVerificationStatus
		// reports None in that case.
		if(verificationRequirement == null) { return false; }

		return
				verificationRequirement.getVerificationStatus() == V3VerificationStatus.None;

	}

	public Context getAppContext() {
        return this.getApplicationContext();
    }

	public boolean isGuestSession() {
        final ApiSession session = getSessionCache().get();
        return session != null && session.isGuest;
    }

	public LocalCacheProvider<DeviceSettings> getDeviceSettingsCache() {
		if ( deviceSettingsCache == null) { deviceSettingsCache = new DeviceSettingsCache(this.getProfileId()); }
		return deviceSettingsCache;
	}

	public boolean isInboxChanged() { return inboxChanged; }

	/**
	 * Needs both a session id and a non-standard level; isPublishedSession and isGuestSession
	 * below check only their own flag.
	 */
	public boolean isNonStandardSession() {
        final ApiSession session = getSessionCache().get();
        return session != null && session.id != null && !session.isStandard();
    }

	public boolean isPublishedSession() {
        final ApiSession session = getSessionCache().get();
        return session != null && session.isPublished;
    }

	/**
	 * Replaces a null array with an empty one so callers can iterate without a null check.
	 */
	public int[] getEnabledFeatureIds() {
		if(enabledFeatureIds == null) enabledFeatureIds = new int[0];
		return enabledFeatureIds;
	}

	public boolean isSentChanged() {return sentChanged;}

	public int getFriendRequestCount() {
		return friendRequestCount;
	}

	public boolean getIsUat() {
		return isUat;
	}

	/**
	 * Returns "" when no id was ever saved by buildDeviceToken.
	 */
	public String getRegistrationId() {
		return getSharedPreferences("GCMRegistration", MODE_PRIVATE).getString("RegistrationId", "");
	}

	/**
	 * getOffset includes daylight saving at the current instant; for a +05:30 zone, 19800000 ms /
	 * 1000 / 3600 gives 5.5.
	 */
	public double getTimeZoneOffsetHours() {
		return  TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000.0 / 3600;
	}


	/**
	 * Compares exact classes, so a subclass of one of the three named connectors, or any other
	 * class, gets the anonymous connector cast to T.
	 */
	@SuppressWarnings("unchecked")
	public <T extends HttpConnector> T obtainConnector(Class<T> connectorType, int versionCode){

		if (connectorType == AuthorisedConnector.class) { return (T) obtainAuthorisedConnector(versionCode); }
		if (connectorType == RegistrationHttpConnector.class) { return (T) obtainRegistrationConnector(versionCode); }
		if (connectorType == VerificationHttpConnector.class ) { return (T) obtainVerificationConnector(versionCode); }

		return (T) obtainAnonymousConnector(versionCode);
	}

	@SuppressWarnings("unchecked")
	public <T extends HttpConnector> T obtainConnector(Class<T> connectorType, int versionCode, int requestedProfileId){

		if (connectorType == AuthorisedConnector.class) { return (T) obtainAuthorisedConnector(versionCode, requestedProfileId); }
		if (connectorType == RegistrationHttpConnector.class) { return (T) obtainRegistrationConnector(versionCode, requestedProfileId); }
		if (connectorType == VerificationHttpConnector.class ) { return (T) obtainVerificationConnector(versionCode, requestedProfileId); }

		return (T) obtainAnonymousConnector(versionCode, requestedProfileId);
	}

	public UUID getInstallationId() {
		final ApiApplicationIdentifier dto = getApplicationIdentifierCache().get();
		return dto == null ? null : dto.getId();
	}

	/**
	 * The alert plays only when unread conversations rise, for example from 2 to 3; staying at 3
	 * or dropping to 1 is silent.
	 */
	public void setPollCounts(int unreadConversationCount, int newVisitorCount, int friendRequestCount){
		if(unreadConversationCount > this.unreadConversationCount){
			CommonHelpers.playMessageAlert(this);
		}
        this.unreadConversationCount = unreadConversationCount;
        this.newVisitorCount = newVisitorCount;
        this.friendRequestCount = friendRequestCount;
	}

	/**
	 * Created with the profile id current at first access and kept afterwards.
	 */
	public LocalCacheProvider<LoginViewModel> getLoginViewCache(){
		if(loginViewCache == null){
			loginViewCache = new LoginViewCache(this.getProfileId());
		}
		return loginViewCache;
	}

	public void setInboxChanged(boolean inboxChanged) { this.inboxChanged = inboxChanged; }

	/**
	 * Each of the seven named types lazily gets its own cache built with that type string.
	 */
	public LocalCacheConnector<KeyValuePair[]> getMemberOptionsCache(String type){

		switch (type){

			case  "role" :
				if(roleOptionsCache == null) roleOptionsCache = new MemberOptionsCache(type);
				return  roleOptionsCache;

			case  "height" :
				if(heightOptionsCache == null) heightOptionsCache = new MemberOptionsCache(type);
				return heightOptionsCache;

			case  "body_type" :
				if(bodyTypeOptionsCache == null) bodyTypeOptionsCache = new MemberOptionsCache(type);
				return bodyTypeOptionsCache;

			case  "body_hair" :
				if(bodyHairOptionsCache == null) bodyHairOptionsCache = new MemberOptionsCache(type);
				return bodyHairOptionsCache;

			case  "ethnicity" :
				if(ethnicityOptionsCache == null) ethnicityOptionsCache = new MemberOptionsCache(type);
				return ethnicityOptionsCache;

			case  "safe_sex" :
				if(safeSexOptionsCache == null) safeSexOptionsCache = new MemberOptionsCache(type);
				return safeSexOptionsCache;

			case  "hair" :
				if(hairOptionsCache == null) hairOptionsCache = new MemberOptionsCache(type);
				return hairOptionsCache;

			default:
				if(roleOptionsCache == null) roleOptionsCache = new MemberOptionsCache(type);
				return  roleOptionsCache;
		}
	}

	public void setGeoLocation(IGeoLocation geoLocation) {
		this.geoLocation = geoLocation;
	}

	/**
	 * The order matters: instance and settingsHelper first because later steps and getInstance
	 * callers need them, then manifest flags so the domain is set before any client is built, then
	 * binding, preferences and the provider upgrade.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		settingsHelper = new SettingsHelper(this);

		try {
			analyticsConnector = T101AnalyticsConnector.getInstance(this.getAppContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		this.readManifestMetaData();
		this.disableKeepAlive();
        this.bindBackgroundService();
        this.fetchPreferences();
		this.upgradeSecurityProvider();
	}

	/**
	 * Android calls onTerminate only in emulated process environments, so on a device these
	 * subscriptions are not cancelled here.
	 */
	@Override
	public void onTerminate() {

		if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
			pendingSubscription.unsubscribe();
		}

		if (preferencesSubscription != null && !preferencesSubscription.isUnsubscribed()) {
			preferencesSubscription.unsubscribe();
		}
		super.onTerminate();
	}


	public int getNewVisitorCount() {
		return newVisitorCount;
	}

	public void setSentChanged(boolean sentChanged) {
		this.sentChanged = sentChanged;
	}

	/**
	 * Defaults to TLS 1.2 when the domain allows it and to version 1 headers.
	 */
	public Retrofit createRetrofit(String domain) {
		return this.createRetrofit(domain, true);
	}

	public Retrofit createRetrofit(String domain, boolean useTls12) {
		return buildRetrofit(buildRestClientBuilder(1, useTls12), domain);
	}

	public Retrofit createRetrofit(String domain, boolean useTls12, HashMap<String, String> headers) {
		return buildRetrofit(buildClientBuilderWithHeaders(useTls12, headers), domain);
	}

	/**
	 * BIND_AUTO_CREATE starts the service if needed; binding finishes asynchronously, so
	 * backgroundService is still null right after this returns.
	 */
	protected void bindBackgroundService() {
        bindService(new Intent(this, BackgroundService.class), backgroundServiceConnection, Context.BIND_AUTO_CREATE );
	}

	/**
	 * Created once; the context passed on the first call is the one the instance keeps.
	 */
	public Picasso getPicasso(Context context) {

		if (this.picasso == null) {
			this.picasso = createPicasso(context);
		}
		return picasso;
	}

	/**
	 * Does nothing while the service is not yet bound or has disconnected.
	 */
	public void stopPolling() {
        if(backgroundService == null) return;
		backgroundService.stopPolling();
	}

	/**
	 * Built once from getApiRetrofit, so it stays tied to the version 1 authorised connector
	 * current at first use.
	 */
	public IPreferencesService getPreferencesService() {

		if (this.preferencesService == null) {
			this.preferencesService = this.getApiRetrofit().create(IPreferencesService.class);
		}
		return preferencesService;
	}

	public void logRegistrationFailure(RestApiException ex) {
		DebugHelper.logWarning(String.format("Failed to register device token (%s)", ex.getMessage()));
	}

	/**
	 * Reads the registration id saved earlier by buildDeviceToken and takes the notification flags
	 * from the given settings rather than from settingsHelper, then sends the token.
	 */
	public void registerDevice(DeviceSettings deviceSettings) {

		final String registrationId = getRegistrationId();

		final ApiDeviceToken deviceToken = new ApiDeviceToken();
		deviceToken.DeviceType_2 = getDeviceType();
		deviceToken.DeviceToken = registrationId;
		deviceToken.DeviceIdentifier = registrationId;
		deviceToken.DisplayMemberNameInNotifications = deviceSettings.isNameOnNotifications;
		deviceToken.ReceiveCruiseNotifications = deviceSettings.isNotifyOnCruises;
		deviceToken.ReceiveMessageNotifications = deviceSettings.isNotifyOnMessages;
		deviceToken.ReceiveFriendRequestNotifications = deviceSettings.isNotifyOnFriendRequests;
		deviceToken.InstallationId = getInstallationId();

		registerDeviceToken(deviceToken);

	}

	/**
	 * Keeps the preferences in memory and replaces the stored copy in the preferences cache.
	 */
	public void onPreferencesLoaded(ApiPreferences preferences) {
		this.preferences = preferences;
		this.getPreferencesCache().replace(preferences);
	}

	public void logRegistrationSuccess() {
		DebugHelper.logInfo("Registered device token");
	}

	/**
	 * Created with the profile id current at first access and kept afterwards.
	 */
	public LocalCacheProvider<ApiPrivacySettings> getPrivacySettingsCache() {
		if ( privacySettingsCache == null) { privacySettingsCache = new PrivacySettingsCache(this.getProfileId()); }
		return privacySettingsCache;
	}

	public void trackAction(ApiAppSettings appSettings, String action) {
		trackEvent(appSettings, "Action", action);
	}

	/**
	 * Returns 0 without a session, which the profile-scoped caches then capture if built at that
	 * moment.
	 */
	public int getProfileId() {
        final ApiSession session = getSessionCache().get();
        if (session == null) { return 0; }
        return  session.profileId;
    }

	/**
	 * Calls getTracker first so a missing tracker ends the call early, then sends the event with
	 * an empty label.
	 */
	public void trackEvent(ApiAppSettings apiAppSettings, String eventName, String eventAction) {

		Tracker tracker = getTracker(apiAppSettings);
		if (tracker == null) { return; }

		trackEventFull(apiAppSettings, eventName, eventAction, "");
	}

	public LocalCacheProvider<ApiRegistration> getRegistrationCache() {

		if (this.registrationCache == null) {
			this.registrationCache = new RegistrationCache();
		}
		return registrationCache;
	}

	/**
	 * When the first call to getTracker gets null settings, the exception is caught inside
	 * getTracker and the event is dropped here.
	 */
	public void trackEventFull(ApiAppSettings apiAppSettings, String eventName, String eventAction, String eventLabel) {

		final Tracker tracker = getTracker(apiAppSettings);
		if (tracker == null) { return; }
		if (apiAppSettings == null) { return; }

        final T101AnalyticsConnector connector = getAnalyticsConnector();
        // Sets the analytics user id from the session's correlator id before logging the event.
        if (getSession() != null) {
            connector.setUserId(getSession().correlatorId);
        }
        // The bundle holds a single entry keyed by the action and valued by the label.
        final Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventLabel);
        connector.logEvent(eventName, bundle);

		// The settings' sample rate is applied to the tracker and also sent as custom dimension 1;
		// a rate of 25 is sent as "25".
		final int percentage = apiAppSettings.googleAnalyticsMobileCollectionSampleRate;

		tracker.setSampleRate(percentage);
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(eventName)
				.setCustomDimension(1, percentage + "")
				.setAction(eventAction)
				.setLabel(eventLabel)
				.build());

	}

	/**
	 * Looks up all three strings by resource id and sends them as a full event whose category is
	 * the Kpis string.
	 */
	public void trackKpi(ApiAppSettings apiAppSettings, int kpiResourceId, int kpiActionResourceId) {

		Resources resources = getInstance().getResources();
		String kpiName = resources.getString(R.string.Kpis);
		String kpiLabel = resources.getString(kpiResourceId);
		String kpiAction = resources.getString(kpiActionResourceId);

		trackEventFull(apiAppSettings, kpiName, kpiLabel, kpiAction);
	}

	/**
	 * Sets the screen name on the shared tracker, so later hits from that tracker carry this name
	 * until another screen is tracked.
	 */
	public void trackScreen(ApiAppSettings apiAppSettings, String title) {

		final Tracker tracker = getTracker(apiAppSettings);
		if (tracker == null) { return; }
		if (apiAppSettings == null) { return; }

		tracker.setScreenName(title);
		final int percentage = apiAppSettings.googleAnalyticsMobileCollectionSampleRate;
		tracker.setSampleRate(percentage);
		tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, percentage + "").build());

	}

    /**
     * Always asks for version 1, which replaces a cached authorised connector of any other
     * version.
     */
    public Retrofit getApiRetrofit()
    {
        return obtainAuthorisedConnector(1).getRetrofit();
    }

	public Retrofit getRetrofit(int versionCode){
        return this.obtainAuthorisedConnector(versionCode).getRetrofit();
    }

	public void onBackgrounded() {
		this.inForeground = false;
	}

    /**
     * Builds a new connector on every call instead of caching one.
     */
    public Retrofit getImageUploadRetrofit(int versionCode){
        return new ImageUploadConnector(versionCode).getRetrofit();
    }

	/**
	 * Polling restarts only if the service is already bound; otherwise the bind callback in
	 * backgroundServiceConnection restarts it once the connection is made.
	 */
	public void onForegrounded(T101BaseActivity activity) {
        this.inForeground = true;

        if( backgroundService != null) {
            backgroundService.restartPolling();
        } else {
            DebugHelper.logInfoTagged("T101Application", "BACKGROUND SERVICE IS NULL OR NOT CONNECTED YET.");
        }
	}

	public LocalCacheProvider<ApiSession> getSessionCache() {

		if (this.sessionCache == null) {
			this.sessionCache = new ApiSessionCache();
		}
		return sessionCache;
	}

    /**
     * Cancels every notification this app has posted.
     */
    public void cancelNotifications(){
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

	public UUID getSessionId() {
		final ApiSession session = getSessionCache().get();
		if ( session == null) { return null; }
		return session.id;
	}

	/**
	 * Deletes only direct children; File.delete fails on a non-empty folder, so subfolders with
	 * contents such as Upgrade stay in place.
	 */
	public void clearFilesDir() {
		final Context context = getApplicationContext();
		final File dir = context.getFilesDir();
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				new File(dir, children[i]).delete();
			}
		}
	}

    public SettingsHelper getSettingsHelper() {
        return settingsHelper;
    }

	/**
	 * cleanDirectory removes the contents recursively but keeps the Upgrade folder itself.
	 */
	public void clearUpgradeDirectory() {
		try {
			FileUtils.cleanDirectory(getUpgradeDir());
		} catch (IOException e) {
			DebugHelper.logErrorException("Unable to clean upgrade directory", e);
		}
	}

	public T101AnalyticsConnector getAnalyticsConnector() {
		return analyticsConnector;
	}

	/**
	 * Saves the registration id first, so a later registerDevice call sends the same id; unlike
	 * registerDevice, this only builds the token and uses settingsHelper's flags.
	 */
	public ApiDeviceToken buildDeviceToken(final String registrationId) {

        saveRegistrationId(registrationId);

		final ApiDeviceToken deviceToken = new ApiDeviceToken();
		deviceToken.DeviceType_2 = getDeviceType();
		deviceToken.DeviceToken = registrationId;
		deviceToken.DeviceIdentifier = registrationId;
		deviceToken.DisplayMemberNameInNotifications = settingsHelper.isNameOnNotifications();
		deviceToken.ReceiveCruiseNotifications = settingsHelper.shouldNotifyOnCruises();
		deviceToken.ReceiveMessageNotifications = settingsHelper.isNotifyOnMessages();
		deviceToken.ReceiveFriendRequestNotifications = settingsHelper.isNotifyOnFriendRequests();
		deviceToken.InstallationId = this.getInstallationId();

		return deviceToken;

	}

	/**
	 * Created with the profile id current at first access and kept afterwards.
	 */
	public LocalCacheProvider<ApiPreferences> getPreferencesCache() {

		if (this.preferencesCache == null) {
			this.preferencesCache = new T101PreferencesCache(getProfileId());
		}
		return preferencesCache;
	}

    /**
     * Creates only the last folder level under the cache dir and ignores the result of mkdir.
     */
    public File getHttpCacheDir(){

        String file_path = String.format("%1$s/%2$s",
                getCacheDir().getAbsolutePath(),
                "HttpResponseCache");

        final File cacheDirectory = new File(file_path);

        if (!cacheDirectory.exists()){
            cacheDirectory.mkdir();
        }
        return  cacheDirectory;
    }

	/**
	 * Goes through getInstance, so it works only after onCreate has set the instance.
	 */
	public File getUpgradeDir(){

		String file_path = String.format("%1$s/%2$s",
				T101Application.getInstance().getAppContext().getFilesDir(),
				"Upgrade");

		final File cacheDirectory = new File(file_path);

		if (!cacheDirectory.exists()){
			cacheDirectory.mkdir();
		}
		return  cacheDirectory;
	}


	public ApiSession getSession() {
		return getSessionCache().get();
	}

	public String getAuthToken()
    {
        final ApiSession session = getSessionCache().get();
        if (session == null) { return null; }
        return session.token;
    }

	/**
	 * Returns "" when there is no session or the session carries no app version.
	 */
	public String getUpgradeUrl(){
		final ApiSession session = getSessionCache().get();
		if(session == null || session.appVersion == null){
			return "";
		}

		return session.appVersion.UpgradeUrl;
	}

	public int getUnreadConversationCount() {
		return unreadConversationCount;
	}

	/**
	 * Example: 2 unread, 1 visitor and 3 friend requests give 6.
	 */
	public int getTotalPollCount() {
		return unreadConversationCount + newVisitorCount + friendRequestCount;
	}

    public LocalCacheProvider<ApiAppSettings> getAppSettingsCache() {

		if (this.appSettingsCache == null) {
			this.appSettingsCache = new AppSettingsCache();
		}
		return appSettingsCache;
	}

	public Context getContext() { return getAppContext(); }

	public Retrofit getRetrofit() { return getApiRetrofit(); }

	public Retrofit createRetrofitWithHeaders(String domain, boolean useTls12, HashMap<String, String> headers) {
		return createRetrofit(domain, useTls12, headers);
	}

	public <T extends HttpConnector> T getConnector(Class<T> connectorType, int versionCode) {
		return obtainConnector(connectorType, versionCode);
	}

	public <T extends HttpConnector> T getConnector(Class<T> connectorType, int versionCode, int requestedProfileId) {
		return obtainConnector(connectorType, versionCode, requestedProfileId);
	}

	public LocalCacheProvider<LoginViewModel> getCredentialsStore() { return getLoginViewCache(); }

	public LocalCacheProvider<ApiSession> getSessionStore() { return getSessionCache(); }

	public LocalCacheProvider<ApiAppSettings> getAppSettingsStore() { return getAppSettingsCache(); }

	public LocalCacheProvider<ApiAppSettings> getAppSettingsHolder() { return getAppSettingsCache(); }

	public LocalCacheConnector<KeyValuePair[]> getLookup(String type) { return getMemberOptionsCache(type); }

	public SettingsHelper getServerConfig() { return getSettingsHelper(); }

	public T101AnalyticsConnector getAnalytics() { return getAnalyticsConnector(); }

	public int getDefaultGalleryId() { return ApiGallery.ID_MAIN_GALLERY; }

	public boolean isSignedIn() { return isLoggedIn(); }

	public boolean isSessionActive() { return isLoggedIn(); }

	public boolean hasProfile() { return isPublishedSession(); }

	/**
	 * Email statuses 1 and 4 count as unverified; without a session the email counts as verified.
	 */
	public boolean isEmailUnverified() {
		final ApiSession session = getSession();
		return session != null && (session.emailStatus == ApiSession.NOT_VERIFIED || session.emailStatus == ApiSession.REVERIFICATION_PAST_GRACE_PERIOD);
	}

	/**
	 * Members above the standard level see no ads.
	 */
	public boolean isAdFree() { return isNonStandardSession(); }

	/**
	 * Ads are on when the cached app settings name at least one banner network.
	 */
	public static boolean adsEnabled() {
		final ApiAppSettings appSettings = getInstance().getAppSettingsCache().get();
		return appSettings != null && appSettings.userAppSettings != null
				&& appSettings.userAppSettings.getBannerAdvertNetworks().length > 0;
	}

	public static boolean isAdultContentAllowed() { return isUnrestricted(); }

	public void trackEvent(ApiAppSettings apiAppSettings, String action) { trackAction(apiAppSettings, action); }

	public void logScreenView(ApiAppSettings apiAppSettings, String title) { trackScreen(apiAppSettings, title); }

	public void logKpi(ApiAppSettings apiAppSettings, String eventName, String eventAction, String eventLabel) {
		trackEventFull(apiAppSettings, eventName, eventAction, eventLabel);
	}

	/**
	 * Synchronized so that concurrent first calls create one tracker; the account id from the
	 * first successful call is kept even if later settings name another.
	 */
	public synchronized Tracker getTracker(ApiAppSettings appSettings) {
		try {
			if (tracker == null) {
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
				// With null settings this throws NullPointerException, which is caught below and
				// turned into a null return.
				tracker = analytics.newTracker(appSettings.googleAnalyticsAccountId);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return tracker;
	}
}
