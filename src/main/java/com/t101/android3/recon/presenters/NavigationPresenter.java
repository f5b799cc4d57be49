/*
 * Drives the navigation view: it builds the menu options, logs the user out and handles app
 * upgrades in two stages. checkForUpgrade fetches the upgrade file only to report its size.
 * downloadUpgrade fetches it again, writes it to the upgrade directory on a background task and
 * asks the view to install it. Both stages use parseDownloadUrl to fill shared fields with the
 * server base, file name and version from the application's upgrade URL before each request. The
 * checkingUpgrade and downloading flags limit each stage to one run at a time and are reset on
 * every completion path.
 */
package com.t101.android3.recon.presenters;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.SettingsHelper;
import com.t101.android3.recon.model.NavigationOption;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.NavigationViewContract;
import com.t101.android3.recon.repositories.services.ISessionsService;
import com.t101.android3.recon.repositories.services.IUpgradeAppService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NavigationPresenter extends T101Presenter {

    public final String apkMimeType = "application/vnd.android.package-archive";

    /**
     * Logout request; cancelled when a view attaches and before each new logout.
     */
    private Subscription sessionSubscription;
    private Subscription upgradeSubscription;

    /**
     * Set when a download starts and cleared on failure, on a missing view, or after the file has
     * been written.
     */
    private boolean downloading = false;

    private boolean checkingUpgrade = false;

    /**
     * These three are filled by parseDownloadUrl and stay empty until then, or while the upgrade
     * URL is empty.
     */
    private String baseUrl = "";
    private String version = "";
    private String fileName = "";


    public NavigationPresenter() {

    }


    /**
     * Builds an upgrade service against baseUrl, which comes from the upgrade URL rather than the
     * app's main API.
     */
    private IUpgradeAppService createUpgradeService(String baseUrl) {
        Retrofit retrofit = T101Application.getInstance().createRetrofit(baseUrl, false);
        return retrofit.create(IUpgradeAppService.class);
    }

    @Override
    public void injectDependencies() {

    }

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        // Cancelling the upgrade check also resets its flag, because the cancelled callback will
        // no longer run to clear it.
        unsubscribeQuietly(upgradeSubscription);
        checkingUpgrade = false;
        unsubscribeQuietly(sessionSubscription);
    }

    @Override
    public NavigationViewContract getView() {
        return (NavigationViewContract) super.getView();
    }

    public ArrayList<NavigationOption> getNavigationOptions() {
        return NavigationOption.buildOptions(getViewContext(), getAppSettings());
    }

    public void logout() {
        if (isActive(sessionSubscription)) {
            unsubscribeQuietly(sessionSubscription);
        }
        AuthorisedConnector connector = T101Application.getInstance().obtainConnector(AuthorisedConnector.class, 1);
        ISessionsService sessionsService = connector.getRetrofit().create(ISessionsService.class);
        sessionSubscription = sessionsService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleSessionResponse(response),
                        throwable -> handleSessionError(throwable)
                );
    }

    private void handleSessionResponse(Response response) {
        // The local session is cleared whether or not the server accepted the logout; only a
        // successful response calls onLoggedOut.
        T101Application.getInstance().getSessionCache().clear();
        unsubscribeQuietly(sessionSubscription);
        if (getView() == null) {
            return;
        }

        if (!response.isSuccessful()) {
            getView().showError(new RestApiException(response));
            return;
        }

        getView().onLoggedOut();
    }

    private void handleSessionError(Throwable throwable) {
        // The session is cleared on network errors too, before the error is shown.
        T101Application.getInstance().getSessionCache().clear();
        unsubscribeQuietly(sessionSubscription);
        if (getView() == null) {
            return;
        }

        getView().showError(new RestApiException(throwable));
    }


    public void checkForUpgrade() {
        // Repeated calls while a check is running are ignored.
        if (checkingUpgrade) {
            //Already checking
            return;
        }

        String upgradeUrl = T101Application.getInstance().getUpgradeUrl();
        if (TextUtils.isEmpty(upgradeUrl)) {
            return;
        }

        // Must run before the service is created, because baseUrl and fileName are read from the
        // fields it sets.
        parseDownloadUrl();
        checkingUpgrade = true;

        upgradeSubscription = createUpgradeService(baseUrl).downloadAppUpgrade(fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> body) {
                        checkingUpgrade = false;
                        // With no view, a failed response is not shown; the second check below
                        // then returns in that case.
                        if (!body.isSuccessful() && getView() != null) {
                            getView().showError(new RestApiException(body.code(), body.errorBody(), body.message()));
                            return;
                        }
                        if (!body.isSuccessful()) {
                            return;
                        }

                        long fileSize = body.body().contentLength();
                        // The content length, narrowed to int, is stored through
                        // SettingsHelper.setTimestamp before the view check, so it is saved even
                        // when no view is attached.
                        SettingsHelper.setTimestamp((int) fileSize);
                        if (getView() == null) return;

                        getView().showUpgradeFileSize(fileSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        checkingUpgrade = false;
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(new RestApiException(throwable));
                    }
                });

    }

    public void downloadUpgrade() {
        if (downloading) {
            return;
        }
        String upgradeUrl = T101Application.getInstance().getUpgradeUrl();
        if (TextUtils.isEmpty(upgradeUrl)) {
            return;
        }

        parseDownloadUrl();

        // The file is saved in the upgrade directory under the parsed version, e.g.
        // <upgradeDir>/2.apk for a URL ending in app-2.apk.
        final String destination = String.format("%1$s/%2$s", T101Application.getInstance().getUpgradeDir().getAbsolutePath(), this.version);
        // The directory is emptied first so only the new download remains in it.
        T101Application.getInstance().clearUpgradeDirectory();

        downloading = true;
        // Uses a Retrofit Call with enqueue instead of an Rx stream; downloading stays true until
        // saveAndInstall finishes writing.
        createUpgradeService(baseUrl).downloadAppUpgradeCall(fileName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                // With no view the response is discarded and the flag is reset so a later download
                // can start.
                if (getView() == null) {
                    downloading = false;
                    return;
                }

                if (!response.isSuccessful()) {
                    downloading = false;
                    getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                    return;
                }
                saveAndInstall(response, destination);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloading = false;
                if (getView() == null) {
                    return;
                }

                getView().showError(new RestApiException(t));
            }
        });
    }

    private void parseDownloadUrl() {
        String upgradeUrl = T101Application.getInstance().getUpgradeUrl();
        if (TextUtils.isEmpty(upgradeUrl)) {
            return;
        }

        // Example: for server/files/app-2.apk the last segment, app-2.apk, becomes fileName, and
        // the text before its first occurrence, server/files/, becomes baseUrl.
        String[] paths = upgradeUrl.split("/");
        // An empty split result, as for a URL made only of slashes, leaves the previous field
        // values unchanged.
        if (paths.length == 0) {
            return;
        }

        this.fileName = paths[paths.length - 1];
        this.baseUrl = upgradeUrl.substring(0, upgradeUrl.indexOf(fileName));

        // The version is whatever follows the last hyphen anywhere in the URL, e.g. 2.apk above;
        // with no hyphen the split returns the whole URL, which becomes the version.
        String[] versionParts = upgradeUrl.split("-");
        this.version = versionParts.length == 0 ? this.fileName : versionParts[versionParts.length - 1];


    }

    private void saveAndInstall(final Response<ResponseBody> response, final String path) {
        // The file is written off the main thread in doInBackground; onPostExecute then clears
        // downloading and passes the path to the view for installation.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                writeResponseToFile(response.body(), path);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                downloading = false;
                if (getView() == null) {
                    return;
                }
                getView().installUpgrade(path);
            }
        }.execute();
    }

    /**
     * Called from the write loop, which runs inside the AsyncTask's doInBackground.
     */
    private void onDownloadProgress(int percentage) {
        if (getView() == null) {
            return;
        }
        getView().showUpgradeProgress(percentage);
    }

    private String writeResponseToFile(ResponseBody body, String path) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            // A content length that isn't positive (unknown) means no progress is reported, though
            // the body is still written.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(path);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                fileSizeDownloaded += read;
                if (fileSize > 0) {
                    // Multiplying before dividing keeps integer precision, e.g. 4096 of 8192 bytes
                    // gives 409600 / 8192 = 50.
                    int percentage = (int) (fileSizeDownloaded * 100 / fileSize);
                    onDownloadProgress(percentage);
                }

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

            return path;
        } catch (Exception ex) {
            // With no view the error is not shown and "" is returned; with a view, the error is
            // shown and execution falls through to return path.
            if (getView() == null) {
                return "";
            }

            getView().showError(new RestApiException(ex));
        } finally {
            // Both streams are closed whatever the outcome, and any failure while closing is
            // ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        return path;
    }


}
