/*
 * Makes a system notification's button call a REST endpoint named by the notification's uri. On
 * click, the uri is split into a base URL and a relative path, a Retrofit service is built for
 * that base, and GET, DELETE or POST is chosen from actionRequestType. The call runs on an IO
 * thread and delivers its result on the main thread. A non-empty message in the response, or an
 * HTTP error, is reported through the listener.
 */
package com.t101.android3.recon.viewHolders.systemNotifications;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.repositories.services.ISystemNotificationApiService;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextApiCall extends Actionable
{
	public TextApiCall(final View itemView, final OnNewsfeedCardListener listener)
	{
		super(itemView, listener);
	}

	private Single<ResponseBody> createCall(final ISystemNotificationApiService service, final ApiSystemNotification notification, final String relativeUrl)
	{
		// Type 2 maps to DELETE and 3 to POST. Any other value, including an unknown one, falls
		// back to GET.
		switch (notification.actionRequestType)
		{
			case 2: return service.deleteUrl(relativeUrl);
			case 3: return service.postUrl(relativeUrl);
		}

		return service.getUrl(relativeUrl);
	}

	private Uri parseUri(final String uri)
	{
		return Uri.parse(uri);
	}

	@Override
	protected View.OnClickListener createClickListener(final ApiSystemNotification notification)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				final Context context = view.getContext();
				// The resulting subscription is stored on T101MainActivity, so a click from any
				// other context does nothing.
				if (!(context instanceof T101MainActivity))
					return;

				// we need to extract out the URI components
				// so we can create a generic retrofit rest api service
				// that will handle the call.
				final Uri uri = parseUri(notification.uri);
				final String baseUrl = String.format("%1$s://%2$s/", uri.getScheme(), uri.getAuthority());
				final List<String> path = uri.getPathSegments();

				final int startIndex = notification.uri.indexOf(path.get(0));
				final String relativeUrl = notification.uri.substring(startIndex);

				final ISystemNotificationApiService service = T101Application.getInstance().createRetrofit(baseUrl).create(ISystemNotificationApiService.class);
				final Single<ResponseBody> call = createCall(service, notification, relativeUrl);

				((T101MainActivity)context).subscription = call
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SingleSubscriber<ResponseBody>()
					{
						@Override
						public void onSuccess(final ResponseBody responseBody)
						{
							// A successful response whose key-value message is non-empty is shown
							// through showErrorMessage. An empty message is ignored.
							final String message = RestApiHelper.parseKeyValueResponse(responseBody);
							if (TextUtils.isEmpty(message))
								return;

							listener.showErrorMessage(message);
						}

						@Override
						public void onError(final Throwable error)
						{
							// only HTTP errors are reported
							if (!(error instanceof HttpException))
								return;

							listener.showError(new RestApiException(error));
						}
					});
			}
		};
	}
}
