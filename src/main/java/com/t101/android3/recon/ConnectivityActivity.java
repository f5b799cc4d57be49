/*
 * Shows a no-connection screen and closes itself once the server reports it is healthy. While the
 * activity is resumed it listens for connectivity changes. Each change that finds a network sends
 * a heartbeat request and drops any earlier one, and an AllOk reply finishes the activity. Failed
 * heartbeats that carry a message are recorded to Crashlytics. Pausing cancels the pending
 * heartbeat and unregisters the receiver.
 */
package com.t101.android3.recon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.ConnectivityHelper;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.ApiHeartBeat;
import com.t101.android3.recon.services.IHeartBeatService;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectivityActivity extends AppCompatActivity {

    private IHeartBeatService heartBeatService;
    private Subscription heartBeatSubscription;

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityHelper.isNetworkConnected(context)) {
                checkHeartBeat();
            }
        }
    };

    private void checkHeartBeat() {
        // Only the latest heartbeat's reply is handled; an earlier one still running is dropped.
        if(heartBeatSubscription != null && !heartBeatSubscription.isUnsubscribed()){
            heartBeatSubscription.unsubscribe();
        }
        heartBeatSubscription=getHeartBeatService().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> onHeartBeatResponse(response), (e) -> onHeartBeatError(e));
    }

    private IHeartBeatService getHeartBeatService() {
        if (heartBeatService == null) {
            heartBeatService = T101Application.getInstance().getApiRetrofit().create(IHeartBeatService.class);
        }
        return heartBeatService;
    }

    private void onHeartBeatResponse(Response response){
        if(response.isSuccessful()) {
            // A successful reply with no body is ignored. The screen stays open and nothing is
            // reported.
            if (response.body() != null) {
                finishIfAllOk((ApiHeartBeat) response.body());
            }
        }
        else{
            reportError(new RestApiException(response));
        }
    }

    private void onHeartBeatError(Throwable e){
        reportError(new RestApiException(e));
    }

    private void registerConnectivityReceiver(){
        // Failures are logged and swallowed; for example, unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        try {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            DebugHelper.logErrorException("Error registering receiver", e);
        }
    }

    private void reportError(RestApiException ex) {
        // Exceptions with a null or empty message are not sent to Crashlytics.
        if (TextUtils.isEmpty(ex.getMessage())) {
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    private void unregisterConnectivityReceiver(){
        try {
            unregisterReceiver(connectivityReceiver);
        }
        catch (Exception e) {
            DebugHelper.logErrorException("Error un-registering receiver", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_connection);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(heartBeatSubscription != null && !heartBeatSubscription.isUnsubscribed()){
            heartBeatSubscription.unsubscribe();
        }
        unregisterConnectivityReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerConnectivityReceiver();
    }

    public void finishIfAllOk(ApiHeartBeat apiHeartBeat) {
        // When AllOk is false the screen stays until the next connectivity change triggers another
        // heartbeat.
        if (apiHeartBeat.AllOk) finish();
    }
}
