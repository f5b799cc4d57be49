/*
 * Shows a holding screen for either a blocked state or maintenance, chosen by a boolean intent
 * extra, with links to five social channels. onCreate binds the texts and the click handlers, then
 * builds the availability presenter. The presenter uses the heartbeat service from the anonymous
 * HTTP connector, with IO subscription and main-thread delivery. Each resume asks again whether
 * the server is up, and a successful answer finishes the activity.
 */
package com.t101.android3.recon.ui.holding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.services.IHeartBeatService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HoldingActivity extends AppCompatActivity {

	public IAvailabilityPresenter availabilityPresenter;

	/**
	 * The blocked state always uses the fixed blocked text. Otherwise a non-empty maintenance
	 * description from the intent takes priority over the stock maintenance string.
	 */
	private String getMessageText(Intent intent) {
		int stringId;

		if (isBlocked(intent)) {
			stringId = R.string.BlockedMessageDesc;
		}
		else {
			String sentMessage = intent.getStringExtra("com.t101.android3.recon.maintenance_description");
			if (!TextUtils.isEmpty(sentMessage))
				return sentMessage;

			stringId = R.string.MaintentanceMessage;
		}

		return getString(stringId);
	}

	private String getTitleText(Intent intent) {
		int stringId = isBlocked(intent) ? R.string.BlockedMessageTitle : R.string.MaintentanceMessageTitle;
		return getString(stringId);
	}

	private boolean isBlocked(Intent intent) {
		return intent.getBooleanExtra("com.t101.android3.recon.is_blocked", false);
	}

	private void finishOnAvailable(boolean available) {
		if (!available)
			return;
		finish();
	}

	private void onChannelClicked(View channelView) {
		int uriId;
		// Switching on R.id values requires them to be compile-time constants. Any id not listed
		// opens the same link as the first case.
		switch (channelView.getId()) {
			case R.id.facebookChannel:
				uriId = R.string.facebookUrl;
				break;
			case R.id.instagramChannel:
				uriId = R.string.instagramUrl;
				break;
			case R.id.tumblrChannel:
				uriId = R.string.tumblrUrl;
				break;
			case R.id.twitterChannel:
				uriId = R.string.twitterUrl;
				break;
			case R.id.youtubeChannel:
				uriId = R.string.youtubeUrl;
				break;
			default:
				uriId = R.string.facebookUrl;
				break;
		}
		openUrl(uriId);
	}

	private void initPresenter() {
		// The interface field is cast back to the concrete class to fill its public fields. The
		// presenter ignores requests while heartBeatService is null.
		availabilityPresenter = new AvailabilityPresenter();
		((AvailabilityPresenter) availabilityPresenter).heartBeatService = T101Application.getInstance()
			.obtainConnector(AnonymousHttpConnector.class, 1)
			.getRetrofit()
			.create(IHeartBeatService.class);

		((AvailabilityPresenter) availabilityPresenter).subscribeScheduler = Schedulers.io();
		((AvailabilityPresenter) availabilityPresenter).observeScheduler = AndroidSchedulers.mainThread();
	}

	private void bindChannelClicks() {
		findViewById(R.id.tumblrChannel).setOnClickListener(this::onChannelClicked);
		findViewById(R.id.twitterChannel).setOnClickListener(this::onChannelClicked);
		findViewById(R.id.youtubeChannel).setOnClickListener(this::onChannelClicked);
		findViewById(R.id.instagramChannel).setOnClickListener(this::onChannelClicked);
		findViewById(R.id.facebookChannel).setOnClickListener(this::onChannelClicked);
	}

	private void bindMessages() {
		Intent intent = getIntent();
		TextView holdingMessage = findViewById(R.id.holdingMessage);
		holdingMessage.setText(getMessageText(intent));
		TextView holdingMessageTitle = findViewById(R.id.holdingMessageTitle);
		holdingMessageTitle.setText(getTitleText(intent));
		TextView visitOurChannels = findViewById(R.id.contactChannelsDesc);
		visitOurChannels.setText(R.string.visitOurChannels);
	}

	private void openUrl(int resourceId) {

		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		// If no installed app handles the view action for the parsed URI, startActivity throws.
		browserIntent.setData(Uri.parse(getString(resourceId)));
		startActivity(browserIntent);
	}

	private void checkAvailability() {
		if (availabilityPresenter == null)
			return;
		// finishOnAvailable acts only on true, and the presenter only ever passes true.
		availabilityPresenter.requestAvailability(this::finishOnAvailable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.holding_activity);

		bindMessages();
		bindChannelClicks();
		// Created after the views are bound and before onResume runs, so the first availability
		// check already has a presenter.
		initPresenter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from a channel link retries the check.
		checkAvailability();
	}
}
