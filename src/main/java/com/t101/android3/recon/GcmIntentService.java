package com.t101.android3.recon;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.SettingsHelper;

import java.util.Map;
import java.util.UUID;

/**
 * Builds and posts push notifications. Type 1 is a message, 2 is a cruise and 3 is a friend
 * request. Each type has its own settings, channel and notification id.
 */
@SuppressWarnings("deprecation")
public class GcmIntentService {
	private final Context context;

	public GcmIntentService(Context context) {
		this.context = context;
	}

	/**
	 * Parse out the notification package and extract relevant details for a direct cruise notification. This type is
	 * returned if a direct cruise notification comes in from another user. Generic notification details are retrieved,
	 * with the "from id", TaskStackBuilder linked into the notification.
	 * @param params The notification property details for a direct cruise notification.
	 * @return A notification builder if a valid notification exists, otherwise null if the cruise notification was
	 * unable to be parsed and built.
	 */
	private static NotificationCompat.Builder buildCruiseNotification(Map<String, String> params) {
		T101Application application = T101Application.getInstance();
		SettingsHelper settingsHelper = application.getSettingsHelper();

		// A missing CruiseCount means no notification. A count that is not a number throws, and
		// the caller catches it.
		int cruiseCount = params.containsKey("CruiseCount")
				? Integer.parseInt(params.get("CruiseCount"))
				: 0;
		if (cruiseCount == 0)
			return null;

		NotificationCompat.Builder builder = createNotificationBuilder(settingsHelper.isPlaySoundOnNotification(),
				settingsHelper.isVibrateOnNotification(), 2);

		PendingIntent pendingIntent;
		int fromId;
		String notificationText;
		boolean useNamesForNotifications = settingsHelper.isNameOnNotifications();
		String fullNotificationText = application.getString(R.string.NewCruiseNotificationAlert);
		// The plural form is chosen by cruiseCount, and the same count is substituted into the
		// text.
		String quantityText = application.getResources().getQuantityString(R.plurals.YouHaveXNewCruises, cruiseCount, cruiseCount);
		if (cruiseCount == 1) {
			if (useNamesForNotifications) {
				String fromName = params.get("FromName");
				notificationText = String.format(application.getString(R.string.XCruisedYou), fromName);
			} else {
				notificationText = quantityText;
			}

			builder.setTicker(fullNotificationText)
					.setContentTitle(fullNotificationText)
					.setContentText(notificationText);

			// A single cruise needs a numeric FromId. If it is missing or not a number, parsing
			// throws and the notification is dropped.
			fromId = Integer.parseInt(params.get("FromId"));

			Intent singleMessageIntent = new Intent(application.getApplicationContext(), T101MainActivity.class);
			singleMessageIntent.putExtra("com.t101.android3.recon.profile_id", fromId);

			// Define the feature tag for the target view pager position.
			singleMessageIntent.putExtra("com.t101.android3.recon.current_page_index", 0);
			singleMessageIntent.putExtra("com.t101.android3.recon.feature_tag", 105);

			// The feature tag doubles as the request code (105 for a single cruise, 104 for
			// several). Different tags give separate pending intents, so one does not overwrite
			// the other's extras.
			int requestCode = getFeatureTag(singleMessageIntent);
			pendingIntent = createPendingIntent(singleMessageIntent, T101MainActivity.class, requestCode);
		} else {
			notificationText = quantityText;
			builder.setTicker(fullNotificationText)
					.setContentTitle(fullNotificationText)
					.setContentText(notificationText);


			Intent multipleMessagesIntent = new Intent(application.getApplicationContext(), T101MainActivity.class);
			multipleMessagesIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			// Define the feature tag for the target view pager position.
			multipleMessagesIntent.putExtra("com.t101.android3.recon.current_page_index", 1);
			multipleMessagesIntent.putExtra("com.t101.android3.recon.feature_tag", 104);

			int requestCode = getFeatureTag(multipleMessagesIntent);
			pendingIntent = createPendingIntent(multipleMessagesIntent, T101MainActivity.class, requestCode);
		}
		builder.setContentIntent(pendingIntent);

		return builder;
	}

	/**
	 * Parse out the notification package and extract relevant details for a message notification. This type is
	 * returned if the message notification comes in from another user. Generic notification details are retrieved,
	 * with the "from id", TaskStackBuilder linked into the notification.
	 * @param params The notification property details for a message notification.
	 * @return A notification builder if a valid notification exists, otherwise null if the message notification was
	 * unable to be parsed and built.
	 */
	private static NotificationCompat.Builder buildMessageNotification(Map<String, String> params) {
		// ConvId must be a valid UUID string. If it is missing or malformed this throws, and
		// showNotification drops the notification.
		UUID convId = UUID.fromString(params.get("ConvId"));
		String msgFromId = params.get("FromId");
		boolean fromOfficialAccount = Boolean.parseBoolean(params.get("Official"));

		T101Application application = T101Application.getInstance();
		String fullNotificationText = application.getString(R.string.NewMessage);

		SettingsHelper settingsHelper = application.getSettingsHelper();
		NotificationCompat.Builder builder = createNotificationBuilder(settingsHelper.isPlaySoundOnEvent(),
				settingsHelper.isVibrateOnEvent(), 1);

		boolean useNamesForNotifications = settingsHelper.isNameOnNotifications();

		// MessageCount is required and is parsed before the zero check. A count of 0 still builds
		// the plural text, then returns null.
		int messageCount = Integer.parseInt(params.get("MessageCount"));
		String quantityText = application.getResources().getQuantityString(R.plurals.YouHaveXNewMessages, messageCount, messageCount);
		String notificationText = quantityText;
		if (messageCount == 0)
			return null;

		String from = params.get("FromName");
		if (messageCount == 1 && useNamesForNotifications) {
			notificationText = String.format(application.getString(R.string.XSentYouAMessage), from);
		}
		builder.setTicker(fullNotificationText)
				.setContentTitle(fullNotificationText)
				.setContentText(notificationText);

		Intent intent = new Intent(application.getApplicationContext(), T101MainActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		intent.putExtra("com.t101.android3.recon.conversation_id_least_significant_bits", convId.getLeastSignificantBits());
		intent.putExtra("com.t101.android3.recon.conversation_id_most_significant_bits", convId.getMostSignificantBits());

		// Define the feature tag for the target view pager position.
		// Inbox = index 0
		intent.putExtra("com.t101.android3.recon.current_page_index", 0);

		// Several messages use 401, a single official message 403, and a single user message 402.
		// This keeps their pending intents apart.
		int requestCode;
		if (messageCount > 1) {
			requestCode = 401;
		} else if (fromOfficialAccount) {
			requestCode = 403;
		} else {
			requestCode = 402;
		}
		intent.putExtra("com.t101.android3.recon.feature_tag", requestCode);

		// Official messages carry the sender's name and never parse FromId. All other messages
		// must have a numeric FromId.
		if (fromOfficialAccount) {
			intent.putExtra("FromName", from);
		} else {
			int msgFromIdInt = Integer.parseInt(msgFromId);
			intent.putExtra("com.t101.android3.recon.message_recipient_id", msgFromIdInt);
		}

		PendingIntent pendingIntent = createPendingIntent(intent, T101MainActivity.class, getFeatureTag(intent));
		builder.setContentIntent(pendingIntent);

		return builder;
	}

	/**
	 * Establish the notification type and build the notification for it, if the user's settings allow
	 * notifications of that type.
	 * @param notificationType The notification type.
	 * @param params The notification parameters.
	 * @return A notification builder, or null if no notification should be shown.
	 */
	public static NotificationCompat.Builder buildNotification(int notificationType, Map<String, String> params) {
		NotificationCompat.Builder builder = null;

		SettingsHelper settingsHelper = T101Application.getInstance().getSettingsHelper();
		// No settings yet means the app is not set up, so nothing is shown.
		if (settingsHelper == null)
			return builder;

		// Any other type leaves the builder null, so no notification is shown.
		switch (notificationType) {
			case 1: // Message
				if (settingsHelper.isNotifyOnMessages()) {
					builder = buildMessageNotification(params);
				}
				break;
			case 2: // Cruise
				if (settingsHelper.shouldNotifyOnCruises()) {
					builder = buildCruiseNotification(params);
				}
				break;
			case 3: // Friend request
				if (settingsHelper.isNotifyOnFriendRequests()) {
					builder = buildFriendRequestNotification(params);
				}
				break;
		}

		return builder;
	}

	/**
	 * Configure a notification channel that is unique to the user's current settings. A notification channel is created
	 * and has a series of properties set that cannot be respecified once configured. Due to this, a channel name is
	 * created based on the current settings, so that changed settings lead to a new channel.
	 * @param builder The notification builder that will have its channel assigned.
	 * @param notificationType The type of notification that will determine and influence notification channel properties.
	 * @param notificationManager The notification manager that will have the channel assigned so that the notification
	 *                            builder can be shown.
	 */
	public static void configureNotificationChannel(NotificationCompat.Builder builder,
													int notificationType,
													NotificationManager notificationManager) {
		SettingsHelper settingsHelper = T101Application.getInstance().getSettingsHelper();

		boolean playSound;
		boolean vibrate;
		switch (notificationType) {
			case 1: // Message
				playSound = settingsHelper.isPlaySoundOnEvent();
				vibrate = settingsHelper.isVibrateOnEvent();
				break;
			case 2: // Cruise
				playSound = settingsHelper.isPlaySoundOnNotification();
				vibrate = settingsHelper.isVibrateOnNotification();
				break;
			case 3: // Friend request
				playSound = settingsHelper.isPlaySoundOnAlert();
				vibrate = settingsHelper.isVibrateOnAlert();
				break;
			default:
				playSound = false;
				vibrate = false;
				break;
		}

		// A channel's sound and vibration are fixed once it is created, so the settings are part
		// of the id. For example, a message with sound on and vibration off uses
		// "Recon_Notifications_Channel_1_true_false-1". Changing a setting therefore creates a new
		// channel.
		String channelId = "Recon_Notifications_Channel_1"
				+ "_" + playSound
				+ "_" + vibrate
				+ "-" + notificationType;
		final NotificationChannel notificationChannel = new NotificationChannel(channelId,
				"Recon Notifications",
				NotificationManager.IMPORTANCE_DEFAULT);

		notificationChannel.enableLights(true);
		notificationChannel.setLightColor(Color.CYAN);
		notificationChannel.enableVibration(vibrate);
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

		// With sound off the channel's sound is cleared; else it would keep the system default.
		if (playSound) {
			String packageName = T101Application.getInstance().getPackageName();
			setChannelSound(packageName, notificationType, notificationChannel);
		} else {
			notificationChannel.setSound(null, null);
		}

		builder.setChannelId(channelId);
		notificationManager.createNotificationChannel(notificationChannel);
	}

	/**
	 * Create a notification builder with the default light, sound and vibration options.
	 * @param playSound Whether the notification should make a sound.
	 * @param vibrate Whether the notification should vibrate the device.
	 * @param notificationType The notification type for which the sound should be set.
	 * @return A Builder object for creating the notification.
	 */
	private static NotificationCompat.Builder createNotificationBuilder(boolean playSound, boolean vibrate, int notificationType) {
		Application application = T101Application.getInstance();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(application.getApplicationContext());

		// Set the default options.
		int options = NotificationCompat.DEFAULT_LIGHTS;

		// Configure the sound to be played for the notification.
		if (playSound) {
			options |= NotificationCompat.DEFAULT_SOUND;

			// Set the sound based on the notification type.
			int resourceId = notificationType == 2 ? R.raw.cruise_alert : R.raw.message_alert;
			Uri soundUri = Uri.parse(String.format("%s://%s/%s",
					ContentResolver.SCHEME_ANDROID_RESOURCE,
					application.getResources().getResourcePackageName(resourceId),
					resourceId));
			builder.setSound(soundUri);
		}

		// Configure the vibrate options.
		if (vibrate) {
			options |= NotificationCompat.DEFAULT_VIBRATE;
		} else {
			// A one-element pattern holding a single 0, so the notification does not vibrate.
			long[] pattern = new long[1];
			builder.setVibrate(pattern);
		}

		builder.setDefaults(options);

		return builder;
	}

	/**
	 * Parse out the notification package and extract relevant details for a direct friend request notification. This
	 * type is returned if a friend request notification comes in from another user. Generic notification details are
	 * retrieved, with the "from id", TaskStackBuilder linked into the notification.
	 * @param params The notification property details for a friend request notification.
	 * @return A notification builder if a valid notification exists, otherwise null if the friend request notification
	 * was unable to be parsed and built.
	 */
	private static NotificationCompat.Builder buildFriendRequestNotification(Map<String, String> params) {
		T101Application application = T101Application.getInstance();

		SettingsHelper settingsHelper = application.getSettingsHelper();

		// FriendRequestCount is required. If it is missing or not a number, parsing throws and the
		// notification is dropped.
		int requestCount = Integer.parseInt(params.get("FriendRequestCount"));
		if (requestCount == 0)
			return null;

		NotificationCompat.Builder builder = createNotificationBuilder(settingsHelper.isPlaySoundOnAlert(),
				settingsHelper.isVibrateOnAlert(), 3);

		boolean useNamesForNotifications = settingsHelper.isNameOnNotifications();
		String fullNotificationText = application.getString(R.string.NewFriendRequestNotificationAlert);
		String quantityText = application.getResources().getQuantityString(R.plurals.YouHaveXNewFriendRequests, requestCount, requestCount);
		String notificationText = quantityText;
		if (requestCount == 1 && useNamesForNotifications) {
			String fromName = params.get("FromName");
			notificationText = String.format(application.getString(R.string.XSentYouAFriendRequest), fromName);
		}

		builder.setTicker(fullNotificationText)
				.setContentTitle(fullNotificationText)
				.setContentText(notificationText);

		Intent intent = new Intent(application.getApplicationContext(), T101MainActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		// Define the feature tag for the target view pager position.
		// Friend Requests = index 2
		intent.putExtra("com.t101.android3.recon.current_page_index", 2);
		intent.putExtra("com.t101.android3.recon.feature_tag", 1001);

		PendingIntent pendingIntent = createPendingIntent(intent, T101MainActivity.class, getFeatureTag(intent));
		builder.setContentIntent(pendingIntent);

		return builder;
	}

	/**
	 * Extract the notification type from the push notification parameters supplied.
	 * @param params The relevant push notification parameter details.
	 * @return The in-app notification type, or 0 if the type is unknown.
	 */
	public static int parseNotificationType(Map<String, String> params) {
		// A missing or non-numeric type is logged and treated as 0. Only 1 to 3 pass through, and
		// every other value becomes 0.
		int notificationType = 0;
		String typeString = params.get("NotificationType");
		try {
			notificationType = Integer.valueOf(typeString);
		} catch (Exception e) {
			DebugHelper.logError(String.format("Unable to convert API notification type to an integer: %s", e.getMessage()));
		}

		int inAppType;
		switch (notificationType) {
			case 1:
				inAppType = 1;
				break;
			case 2:
				inAppType = 2;
				break;
			case 3:
				inAppType = 3;
				break;
			default:
				inAppType = 0;
				break;
		}

		return inAppType;
	}

	/**
	 * Changes the caller's intent by adding the push marker before wrapping it.
	 */
	private static PendingIntent createPendingIntent(Intent intent, Class<?> navigationTargetClass, int requestCode) {
		// Mark the intent as coming from a push notification.
		intent.putExtra("is_push_notification", true);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(T101Application.getInstance());
		stackBuilder.addParentStack(navigationTargetClass);
		stackBuilder.addNextIntent(intent);

		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
		// request code and intent. Recent Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE
		// to be given.
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;
	}

	/**
	 * Returns 0 when the intent carries no feature tag.
	 */
	private static int getFeatureTag(Intent intent) {
		return intent.getIntExtra("com.t101.android3.recon.feature_tag", 0);
	}

	/**
	 * Set the sound to be played by the notification channel.
	 * @param packageName The package name from which to fetch the resource name.
	 * @param notificationType The notification type. This type dictates the sound.
	 * @param notificationChannel The notification channel that will have the sound set.
	 */
	private static void setChannelSound(String packageName, int notificationType, NotificationChannel notificationChannel) {
		// Set the sound based on the notification type.
		int resourceId = notificationType == 2 ? R.raw.cruise_alert : R.raw.message_alert;
		Uri soundUri = Uri.parse(String.format("%s://%s/%s",
				ContentResolver.SCHEME_ANDROID_RESOURCE,
				packageName,
				resourceId));

		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
		notificationChannel.setSound(soundUri, attributes);
	}

	/**
	 * Parse the supplied push notification details and show a notification to the user.
	 * @param params A set of key value pairs with the push notification information.
	 */
	public void showNotification(Map<String, String> params) {
		// Declare the int for the in-app notification type.
		// Each notification type gets its own separate notification slot within the app to avoid clobbered
		// notifications.
		int notificationType = 1;

		NotificationCompat.Builder builder;
		// Any exception while parsing or building is logged, and the notification is dropped
		// rather than crashing the caller.
		try {
			if (params.containsKey("NotificationType"))
				notificationType = parseNotificationType(params);

			T101Application application = T101Application.getInstance();
			SettingsHelper settingsHelper = application.getSettingsHelper();
			if (settingsHelper == null)
				return;		// The app is not yet set up.

			builder = buildNotification(notificationType, params);
			if (builder == null) {
				return;
			} else {
				builder.setSmallIcon(R.drawable.ic_notification_vector_small);

				builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.ic_notification_icon_black));
			}
		} catch (Exception e) {
			DebugHelper.logError(String.format("GcmIntentService failed: %s", e.getMessage()));
			return;
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Android O and later require a notification channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel id is set on the builder before it is built below.
			configureNotificationChannel(builder, notificationType, notificationManager);
		}

		// Each type posts under a fixed id (message 2, cruise 1, friend request 3). A new
		// notification replaces the previous one of the same type only. Type 0 never reaches here
		// because its builder is null.
		switch (notificationType) {
			case 1: // Message
				notificationManager.notify(2, builder.build());
				break;
			case 2: // Cruise
				notificationManager.notify(1, builder.build());
				break;
			case 3: // Friend request
				notificationManager.notify(3, builder.build());
				break;
		}
	}
}
