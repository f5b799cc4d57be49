package com.t101.android3.recon.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101HelpScreenActivity;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101NavigationActivity;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.adapters.NavigationOptionsAdapter;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.NavigationViewBinding;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.listeners.T101PushNotificationListener;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiMagazine;
import com.t101.android3.recon.model.MemberSearchNavigationOption;
import com.t101.android3.recon.model.NavigationOption;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.presenters.NavigationPresenter;
import com.t101.android3.recon.presenters.viewContracts.NavigationViewContract;
import com.t101.android3.recon.ui.uat.T101UatActivity;
import com.t101.android3.recon.viewHolders.NavigationViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewFragment used to list the navigation options within the app and handle their selection.
 */
public class NavigationFragment extends T101ViewFragment implements NavigationViewContract, NavigationViewHolder.NavigationOptionListener, T101PushNotificationListener
{
	private NavigationOptionsAdapter optionsAdapter;
	private NavigationViewBinding binding;
	private Disposable subscription;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{

		binding = NavigationViewBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		binding.optionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.optionsRecyclerView.setAdapter(getAdapter());

		if(SettingsHelper.getEnabled())
		{
			// The upgrade check only runs while SettingsHelper reports the feature enabled.
			getPresenter().checkForUpgrade();
		}
	}

	@Override
	public void installUpgrade(String apkPath)
	{
		if(getActivity() == null)
		{
			return;
		}
		// The install runs on the UI thread and is skipped once the fragment is detached.
		getActivity().runOnUiThread(() -> installApk(apkPath));
	}

	private void installApk(String apkFile)
	{
		Context context = getContext();
		if(context == null)
		{
			return;
		}

		// The read-URI grant lets the installer open the content URI from the FileProvider without
		// direct file access.
		Intent openIntent = new Intent(Intent.ACTION_VIEW)
			.addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
			).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try
		{
			File file = new File(apkFile);
			// FileProvider throws IllegalArgumentException for a file outside its configured
			// paths. The catch below logs it and no install starts.
			Uri uri = FileProvider.getUriForFile(context, "com.t101.android3.recon.provider", file);
			openIntent.setDataAndType(uri, "application/vnd.android.package-archive");
			startActivity(openIntent);
		}
		catch(Exception error)
		{
			DebugHelper.logErrorException("In App Upgrade", error);
		}

	}

	/**
	 * @return The navigation options used to create the recycler adapter.
	 */
	private ArrayList<NavigationOption> getNavigationOptions()
	{
		return getPresenter().getNavigationOptions();
	}

	/**
	 * @return An {@link NavigationOptionsAdapter} populated with the list of options.
	 */
	private NavigationOptionsAdapter getAdapter()
	{
		if(optionsAdapter == null)
		{
			// The adapter is built once from the presenter's options. Later changes reach it only
			// through its setters.
			optionsAdapter = new NavigationOptionsAdapter(getNavigationOptions(), this);
		}

		return optionsAdapter;
	}

	/**
	 * Pass the upgrade download progress to the adapter.
	 */
	private void setUpgradeProgress(int progress)
	{
		getAdapter().setUpgradeProgress(progress);
	}

	private void setUpgradeFileSize(long fileSize)
	{
		getAdapter().setUpgradeFileSize(fileSize);
	}

	@Override
	public void showUpgradeProgress(int percentage)
	{
		if(getActivity() == null)
		{
			return;
		}

		getActivity().runOnUiThread(() -> setUpgradeProgress(percentage));
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// After this call binding is null, so nothing may use it from here on.
		binding = null;
	}

	/**
	 * Opens the navigation fragment based on the option selected from the list of available options.
	 *
	 * @param navigationOption the option the user selected
	 */
	@Override
	public void onOptionSelected(NavigationOption navigationOption)
	{
		if(getActivity() == null)
		{
			return;
		}

		int featureTag = navigationOption.getFeatureTag();

		// This tag is handled before the navigation preparation below, so starting the upgrade
		// leaves the current screen as it is.
		if(featureTag == 906)
		{
			// Start the upgrade
			startUpgradeDownload();
			return;
		}

		((T101NavigationActivity) getActivity()).prepareForNavigation();

		// Make sure the keyboard is hidden
		CommonHelpers.clearFocusAndHideKeyboard(getActivity());

		((T101MainActivity) getActivity()).prepareForNavigation();

		// The host activity is cast to both T101NavigationActivity and T101MainActivity above, so
		// it must be both for any tag past 906.
		if(featureTag == 101)
		{
			openKpiProfile(featureTag);
			return;
		}

		if(featureTag == 909)
		{
			startActivity(new Intent(getContext(), T101UatActivity.class));
			return;
		}

		if(featureTag == 401)
		{
			onFeatureResult(featureTag, new Intent());
			return;
		}

		// These fixed tags, like 401, are opened before the profile check, so they work without a
		// profile.
		if(
			featureTag == 201
			|| featureTag == 202
			|| featureTag == 304
			|| featureTag == 110
			|| featureTag == 1001
		)
		{
			onFeatureResult(featureTag, new Intent());
			return;
		}

		// If we are navigating to the settings feature
		if(featureTag == getResources().getInteger(R.integer.SettingsTag))
		{
			startActivity(new Intent(getContext(), T101SettingsActivity.class));
			return;
		}

		// If we are trying to see the magazine
		if(featureTag == getResources().getInteger(R.integer.MagazineTag))
		{
			openMagazine(navigationOption);
			return;
		}

		// Log out
		if(featureTag == getResources().getInteger(R.integer.LogoutTag))
		{
			logout();
			return;
		}

		// Every option below this point needs a profile. Without one, the create-profile dialog is
		// shown.
		if(!T101Application.getInstance().hasProfile())
		{
			showSubscriptionDialog();
			return;
		}

		// A 503 option of any other type falls through to the regular handling at the end.
		if(featureTag == 503 && navigationOption instanceof MemberSearchNavigationOption)
		{
			startMemberSearch((MemberSearchNavigationOption) navigationOption);
			return;
		}

		// If we are getting help + support
		if(featureTag == getResources().getInteger(R.integer.HelpTag))
		{
			startActivity(new Intent(getContext(), T101HelpScreenActivity.class));
			return;
		}

		// Regular fragment option
		onFeatureResult(featureTag, new Intent());
	}

	private void showSubscriptionDialog()
	{
		if(getContext() == null)
		{
			return;
		}

		DialogHelper.showCreateProfileDialog(getContext()).show();
	}

	private void startMemberSearch(MemberSearchNavigationOption navigationOption)
	{
		if(getActivity() == null)
		{
			return;
		}

		String searchKey = navigationOption.getQuery();
		// An empty query does nothing, though onOptionSelected has already hidden the keyboard.
		if(TextUtils.isEmpty(searchKey))
		{
			return;
		}

		// Make sure the keyboard is hidden before starting the search
		CommonHelpers.clearFocusAndHideKeyboard(getActivity());

		Intent memberSearchIntent = new Intent();
		// The query is trimmed, so " bob " is sent as "bob", under the same key
		// MemberNameSearchFragment reads.
		memberSearchIntent.putExtra("com.t101.android3.recon.member_search", searchKey.trim());
		onFeatureResult(501, memberSearchIntent);
	}

	/**
	 * Opens the KPI Profile Screen and submits kpi requests depending on how the profile was viewed.
	 *
	 * @param featureTag int param for the option
	 */
	private void openKpiProfile(int featureTag)
	{
		Intent goToProfileIntent = new Intent();
		int result = goToProfileIntent.getIntExtra("KpiSource", 0);

		if(result == 1)
		{
			T101Application.getInstance().logKpi(getAppSettings(),
				T101Application.getInstance().getString(R.string.Kpis),
				T101Application.getInstance().getString(R.string.KpiNewsfeedProfileViewed),
				T101Application.getInstance().getString(R.string.KpiNewsfeedProfileViewedDesc)
			);
		}

		onFeatureResult(featureTag, goToProfileIntent);
	}

	/**
	 * Opens the magazine matching the selected option.
	 *
	 * @param settingOption option that was selected
	 */
	private void openMagazine(final NavigationOption settingOption)
	{
		// A missing app settings object, a disabled feature or an empty list all return silently
		// without opening anything.
		final ApiAppSettings appSettings = getAppSettings();
		// if we dont have the app settings object
		if(appSettings == null)
		{
			return;
		}

		// magazine feature disabled
		if(appSettings.isNoMagazineAvail())
		{
			return;
		}

		final List<ApiMagazine> magazines = appSettings.magazines;
		// no magazines found
		if(magazines.isEmpty())
		{
			return;
		}

		// Magazines with empty names are skipped. The title match ignores case, so "News" matches
		// "news". The disposable is kept so it can be disposed when the push listener is removed.
		subscription = Observable.just(magazines).flatMapIterable(list -> list)
			.filter(magazine -> !magazine.name.isEmpty()) // confirming that the name is not empty

			// checking whether the title matches the navigation option selected
			.filter(magazine -> magazine.name.equalsIgnoreCase(settingOption.getTitle()))

			.firstElement()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			// if the selected magazine is found
			.subscribe(this::openMagazineLink);
	}

	private void openMagazineLink(ApiMagazine magazine)
	{
		// only web pages and PDFs can be opened
		if(magazine.linkType != ApiMagazine.WEB_PAGE && magazine.linkType != ApiMagazine.PDF)
		{
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(magazine.linkUrl);

		if(magazine.linkType == ApiMagazine.WEB_PAGE)
		{
			intent.setData(uri);
		}
		else if(magazine.linkType == ApiMagazine.PDF)
		{
			// open the magazine as a pdf
			intent.setDataAndType(uri, "application/pdf");
			// setFlags replaces all flags, so the PDF viewer is started with only NO_HISTORY.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}

		startActivity(intent);
	}

	/**
	 * Starts the logout through the presenter.
	 */
	private void logout()
	{
		getPresenter().logout();
	}

	/**
	 * Starts downloading the app upgrade when hosted in a {@link T101NavigationActivity}.
	 */
	public void startUpgradeDownload()
	{
		// The upgrade download only starts inside a T101NavigationActivity.
		if(!(getActivity() instanceof T101NavigationActivity))
		{
			return;
		}
		getPresenter().downloadUpgrade();
	}

	@Override
	public void onLoggedOut()
	{
		// The session cache is cleared before the menu state is reset.
		T101Application.getInstance().getSessionCache().clear();

		if(getActivity() instanceof T101NavigationActivity)
		{
			((T101NavigationActivity) getActivity()).returnToLoginIfNeeded(true, true);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// A pending magazine lookup is disposed even when the activity is already gone. Only the
		// listener removal needs the activity.
		if(subscription != null && !subscription.isDisposed())
		{
			subscription.dispose();
		}
		if(getActivity() == null)
		{
			return;
		}

		((T101MainActivity) getActivity()).removePushNotificationListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if(getActivity() == null)
		{
			return;
		}

		((T101MainActivity) getActivity()).addPushNotificationListener(this);
	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{

	}

	@Override
	public void onFeatureResult(int featureTag, Intent data)
	{
		if(getActivity() == null)
		{
			return;
		}

		((T101NavigationActivity) getActivity()).prepareForNavigation();

		// Make sure the keyboard is hidden
		CommonHelpers.clearFocusAndHideKeyboard(getActivity());

		super.onFeatureResult(featureTag, data);
	}

	@Override
	public void readArguments(Bundle args)
	{

	}

	@Override
	protected void setupView()
	{

	}

	@Override
	protected void setupPresenters()
	{
		setPresenterClass(NavigationPresenter.class);
	}

	protected NavigationPresenter getPresenter()
	{
		return (NavigationPresenter) presenter;
	}

	@Override
	public void onPushCountsUpdated(T101PushNotificationCounts counts)
	{
		getAdapter().setMessagesBadgeCount(counts.getMessageCount());
		// The newsfeed badge is the sum of two counts. For example, 2 cruises and 3 friend requests
		// show 5.
		getAdapter().setNewsfeedBadgeCount(counts.getCruiseCount() + counts.getFriendRequestCount());
	}

	@Override
	public void showUpgradeFileSize(long fileSize)
	{
		if(getActivity() == null)
		{
			return;
		}

		if(SettingsHelper.getEnabled())
		{
			// The file size is shown only while the upgrade
			// feature is enabled.
			getActivity().runOnUiThread(() -> setUpgradeFileSize(fileSize));
		}
	}
}
