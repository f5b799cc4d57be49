/*
 * Lets the user write and send a report about a member, a photo or a message conversation. The
 * profile id, event id, image id and report type come from the arguments, or from saved state on
 * recreation, and saveArguments writes them back under the same keys. submitReport checks the
 * comment, shows the progress bar, and picks one of three service calls by report type. Each call
 * goes through subscribeReport, and its result lands in onReportSuccess or onReportError on the
 * main thread. The pending subscription is cancelled in onPause.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.ReportMemberFragmentBinding;
import com.t101.android3.recon.enums.ImageType;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiReportImage;
import com.t101.android3.recon.model.ApiReportMember;
import com.t101.android3.recon.repositories.services.IReportService;

import java.util.Locale;
import java.util.UUID;

import okhttp3.ResponseBody;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportMemberFragment extends NonTabbedFragment {
    private ReportMemberFragmentBinding binding;
    /**
     * Holds the in-flight report request so onPause can cancel it.
     */
    private Subscription pendingRequest;
    private int profileId;
    private int eventId;
    ProgressBar progressBar;
    LinearLayout formLayout;
    EditText commentInput;
    TextView headingView;
    private UUID imageId;
    private int reportType;
    private IReportService reportService;

    private void subscribeReport(Single<ResponseBody> observable) {
        // The request runs on a new thread and its callbacks run on the main thread, where
        // showLoading and the dialogs can touch views. A success body is ignored, and any
        // Throwable is wrapped in a RestApiException.
        pendingRequest = observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody apiResponse) {
                                ReportMemberFragment.this.onReportSuccess();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ReportMemberFragment.this.onReportError(new RestApiException(throwable));
                            }
                        }

                );
    }

    /**
     * Show a success message to the user.
     */
    private void showSuccessDialog() {
        View dialogView = DialogHelper.createSimpleDialogViewFromResource(getActivity(), R.string.ReportedMemberMessage);
        int titleResId = getTitleResId();

        DialogHelper.showWrappableDialog(getContext(), titleResId, dialogView, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Popping the back stack after dismissal leaves the report screen once the user
                // acknowledges success.
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Member and conversation reports share this payload: the reported profile id and the raw
     * comment text.
     */
    private ApiReportMember buildMemberReport(EditText commentInput) {
        ApiReportMember member = new ApiReportMember();
        member.memberId = profileId;
        member.comment = commentInput.getText().toString();
        return member;
    }

    private void readArguments(Bundle state) {
        if (state == null) {
            return;
        }

        // The defaults are profile 0 and event -1; the event id decides how photo reports are
        // addressed.
        profileId = state.getInt("com.t101.android3.recon.profile_id", 0);
        eventId = state.getInt("com.t101.android3.recon.event_id", -1);
        // Only read when present, so imageId stays null for member and message reports.
        if (state.containsKey("com.t101.android3.recon.image_id")) {
            this.imageId = (UUID) state.getSerializable("com.t101.android3.recon.image_id");
        }
        reportType = readReportType(state);
    }

    private String getHeadingText() {
        switch (reportType) {
            case 0:
                return getString(R.string.ReportMemberText);
            case 2:
                // Message reports and any unexpected type share this text, with the app name
                // filled into the format string.
                return String.format(Locale.getDefault(), getString(R.string.ReportMessageText), getString(R.string.app_name));
            case 1:
                return getString(R.string.ReportPhotoText);
            default:
                return String.format(Locale.getDefault(), getString(R.string.ReportMessageText), getString(R.string.app_name));
        }
    }

    private int readReportType(Bundle state) {
        if (state == null) {
            return 0;
        }

        // 0: member, 1: photo, 2: message
        int type = state.getInt("com.t101.android3.recon.report_type", 0);
        // Values outside 0 to 2 fall back to 0, so an unknown type is handled as a member report.
        switch (type) {
            case 0:
            case 2:
            case 1:
                return type;
            default:
                return 0;
        }
    }

    private int getTitleResId() {
        switch (reportType) {
            case 0:
                return R.string.ReportMember;
            case 2:
                return R.string.Report;
            case 1:
                return R.string.ReportPhotoTitle;
            default:
                return R.string.Report;
        }
    }

    private void onSendClicked(View view) {
        submitReport();
    }

    /**
     * Returns Void so it can be passed as a callable to the editor action listener; it sends the
     * same way as the send button.
     */
    private Void onEditorSend() throws Exception {
        submitReport();
        return null;
    }

    /**
     * Writes the same keys that readArguments reads, so a recreated fragment restores the same
     * report target and type.
     */
    private void saveArguments(Bundle state) {
        if (state == null) {
            return;
        }

        state.putInt("com.t101.android3.recon.profile_id", profileId);
        state.putInt("com.t101.android3.recon.event_id", eventId);
        if (this.imageId != null) {
            state.putSerializable("com.t101.android3.recon.image_id", imageId);
        }
        state.putInt("com.t101.android3.recon.report_type", reportType);
    }

    private void sendConversationReport(EditText commentInput) {
        ApiReportMember member = buildMemberReport(commentInput);
        Single<ResponseBody> observable = this.reportService.reportConversation(member);
        subscribeReport(observable);
    }

    private void sendMemberReport(EditText commentInput) {
        ApiReportMember member = buildMemberReport(commentInput);
        Single<ResponseBody> observable = this.reportService.reportMember(member);
        subscribeReport(observable);
    }

    private void sendPhotoReport(EditText commentInput) {
        ApiReportImage image = new ApiReportImage();
        // An event id below 1 means a profile photo. For example, with the default -1 the
        // reportedId is profileId and the type is Profile, while eventId 42 gives reportedId 42
        // and the type Event.
        image.reportedId = eventId < 1 ? profileId : eventId;
        image.comment = commentInput.getText().toString();
        image.imageId = this.imageId;

        image.imageType = (eventId < 1 ? ImageType.Profile : ImageType.Event).getCode();
        Single<ResponseBody> observable = this.reportService.reportImage(image);
        subscribeReport(observable);
    }

    /**
     * The progress bar and the form are always shown one at a time.
     */
    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        formLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private boolean hasText(String value) {
        // An empty string counts as no text, but whitespace such as "  " passes.
        return value != null && value.length() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReportMemberFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here means a response arriving after pause never reaches the callbacks.
        if (pendingRequest != null && !pendingRequest.isUnsubscribed()) {
            pendingRequest.unsubscribe();
        }
    }

    /**
     * Show a failure message to the user.
     *
     * @param restApiException Information regarding the machine readable error.
     */
    public void onReportError(RestApiException restApiException) {
        // Returns early when the view is already gone, since showLoading needs the view fields.
        if (getView() == null) {
            return;
        }

        showLoading(false);

        // When the API returned structured errors, only the first error's Value is shown;
        // otherwise the whole exception goes to the generic error dialog.
        if (restApiException.getErrorList().length > 0) {
            DialogHelper.showErrorDialogAndExit(getContext(), new T101Exception(restApiException.getErrorList()[0].Value), false);
        } else {
            DialogHelper.showErrorWithoutExit(getContext(), restApiException);
        }
    }

    public void onReportSuccess() {
        if (getView() == null) {
            return;
        }

        showSuccessDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The report fields are written before super saves its own state.
        saveArguments(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Submit the report.
     */
    public void submitReport() {
        if (getView() == null) {
            return;
        }

        int titleResId = getTitleResId();
        // The comment is read from the view with id reportMessage in the current layout, and the
        // keyboard is hidden before validation.
        EditText commentInput = (EditText) getView().findViewById(R.id.reportMessage);
        CommonHelpers.clearFocusAndHideKeyboard(getActivity());
        // A missing field or an empty comment shows an error and keeps the form visible; nothing
        // is sent.
        if (commentInput == null || !hasText(commentInput.getText().toString())) {
            DialogHelper.showErrorDialogRes(titleResId, R.string.ReportMemberNoComment, getContext(), null);
            showLoading(false);
            return;
        }
        showLoading(true);

        // Type 2 calls sendConversationReport, type 1 calls sendPhotoReport, and 0 falls through to
        // sendMemberReport.
        switch (reportType) {
            case 2:
                this.sendConversationReport(commentInput);
                break;
            case 1:
                this.sendPhotoReport(commentInput);
                break;
            default:
                this.sendMemberReport(commentInput);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.sendButton.setOnClickListener(this::onSendClicked);
        progressBar = binding.progressBar;
        formLayout = binding.formWrapper;
        commentInput = binding.message;
        headingView = binding.reportContent;

        // The title and heading depend on reportType, which onCreate has already read.
        setScreenTitle(this.getTitleResId());
        headingView.setText(this.getHeadingText());

        /* handle hardware and software keyboard done/yes/ok actions */
        commentInput.setOnEditorActionListener(CommonHelpers.createEditorActionListener(this::onEditorSend));
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Saved state takes priority over the original arguments, so values restored after
        // recreation win.
        Bundle args = state != null ? state : getArguments();
        readArguments(args);

        // The service is created per fragment from the application's API Retrofit instance.
        reportService = T101Application.getInstance().getApiRetrofit().create(IReportService.class);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Report);
    }
}
