package com.t101.android3.recon.common;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import rx.Observable;

/**
 * Base fragment class for any fragment that communicates with a Containing Activity
 * and does not require any Presenter/ViewModel
 */
public class T101SimpleFragment extends Fragment implements
        IErrorFeedbackProvider {

    //region Member Variables
    protected ArrayList<Disposable> disposables = new ArrayList<>();
    //endregion

    //region T101SimpleFragment Overrides
    @Override
    public void onDetach() {
        // Subclasses add their Disposables to this list. Live ones are disposed and
        // already-disposed ones skipped, then the list is cleared before the superclass onDetach runs.
        Observable.from(disposables).filter(disposable -> !disposable.isDisposed())
                .forEach(Disposable::dispose);

        disposables.clear();
        super.onDetach();
    }
    //endregion

    //region ErrorFeedBackProvider Overrides
    @Override
    public void showError(T101Exception exception) {
        // Nothing is shown while getActivity() is null; getView() anchors the snackbar.
        if (getActivity() == null) return;

        CommonHelpers.showSnackbar(getView(), exception.getMessage(),
                BaseTransientBottomBar.LENGTH_LONG);
    }
    //endregion
}
