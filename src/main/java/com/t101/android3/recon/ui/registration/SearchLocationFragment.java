/*
 * Location search dialog: the user types a place, sees the matches in a list, and the choice or a
 * cancel is reported to the parent fragment. onAttach builds the presenter around a Retrofit geo
 * service and casts the parent fragment to the listener and error provider. onViewCreated sets up
 * the list and subscribes to query text. The subscription skips the initial emission, debounces by
 * 300 ms, drops empty text and then calls presenter.searchLocations. The presenter answers through
 * showLocations, which clears the list, closes the dialog on an empty result, then adds valid
 * locations on the main thread and animates them. Row selection returns through
 * onLocationSelected.
 */
package com.t101.android3.recon.ui.registration;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxSearchView;
import com.jakewharton.rxbinding2.widget.SearchViewQueryTextEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.databinding.SearchLocationDialogBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiGeoplanetLocation;
import com.t101.android3.recon.repositories.services.IGeoPlanetLocationService;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchLocationFragment extends DialogFragment implements GeoPlanetLocationSelectionListener, RegistrationLocationView {

    /**
     * Created in onViewCreated; it holds only the results from the most recent showLocations call.
     */
    private GeoLocationAdapter adapter;
    SearchView searchView;
    RecyclerView recyclerView;

    private IRegistrationLocationPresenter presenter;
    /**
     * Created in onAttach, added to the list in onViewCreated and removed in onDetach, so the add
     * happens only after the listener exists.
     */
    private SearchResultsOnScrollListener scrollListener;
    private IErrorFeedbackProvider errorFeedbackProvider;
    private LocationSearchListener locationSearchListener;
    private SearchLocationDialogBinding binding;

    /**
     * Kept so onDetach can dispose the query subscription when the view is torn down.
     */
    private Disposable searchDisposable;

    /**
     * The parent is told the search was cancelled before the dialog closes.
     */
    private void closeWithNoResults() {
        locationSearchListener.onSearchCancelled();
        getDialog().dismiss();
    }

    /**
     * Null entries and entries whose isValid returns false are dropped from the displayed results.
     */
    private static Boolean isValidLocation(ApiGeoplanetLocation location) {
        return location != null && location.isValid();
    }

    private void addLocation(ApiGeoplanetLocation location) {
        adapter.addLocation(location);
    }

    /**
     * The throwable is not inspected, so any error in the results stream shows the same generic
     * no-results message.
     */
    private void showNoResultsError(Throwable throwable) {
        errorFeedbackProvider.showError(new T101Exception(getActivity().getString(R.string.LocationNoResults)));
    }

    public static SearchLocationFragment newInstance(Bundle args) {
        SearchLocationFragment fragment = new SearchLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passed as the completion callback, so it runs once after every valid location has been
     * added. It reloads the slide-in animation, notifies the adapter and replays the animation
     * across the new rows.
     */
    private void animateResults() {
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_slide_in);
        recyclerView.setLayoutAnimation(animationController);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Force the keyboard to hide dismissing it from the device screen.
     */
    private void hideKeyboard() {
        if (getActivity() == null || getView() == null) return;

        //Get the focused field
        final View focus = getView().findFocus();
        if (focus == null) return;

        // Hide
        final InputMethodManager service = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service == null) return;

        service.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Declared to throw Exception so it fits the filter predicate used in the query chain.
     */
    private static boolean isNotEmpty(CharSequence input) throws Exception {
        return !TextUtils.isEmpty(input);
    }

    /**
     * Called for each debounced, non-empty query; its results arrive later through showLocations.
     */
    private void onQueryChanged(CharSequence query) throws Exception {
        presenter.searchLocations(query.toString());
    }

    private void clearResults() {
        adapter.clearLocations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchLocationDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Disposing stops pending debounced queries from reaching the presenter after the fragment
        // leaves its host.
        if (searchDisposable != null && !searchDisposable.isDisposed())
            searchDisposable.dispose();

        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchView = binding.searchView;
        recyclerView = binding.recyclerView;

        // Show dialog
        getDialog().show();

        // The fragment is passed as the adapter's selection listener, so a selected row leads to
        // onLocationSelected.
        adapter = new GeoLocationAdapter(this);
        recyclerView.setAdapter(adapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_slide_in);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The subscription is stored so onDetach can dispose it. isNotEmpty and onQueryChanged are the
        // callbacks passed into the chain.
        searchDisposable = RxSearchView.queryTextChangeEvents(searchView)
                .skip(1)
                .map(SearchViewQueryTextEvent::queryText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(SearchLocationFragment::isNotEmpty)
                .subscribe(this::onQueryChanged);

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void showLocations(ApiGeoplanetLocation[] locations) {
        // A result that arrives after the fragment has detached is dropped.
        if (getActivity() == null) return;

        // Clearing is posted to the UI thread because this callback may run on another thread.
        getActivity().runOnUiThread(this::clearResults);

        // An empty array cancels and dismisses the dialog; the stream below still completes with
        // no items.
        if (locations.length == 0) {
            getActivity().runOnUiThread(this::closeWithNoResults);
        }

        // Filtering runs on the io scheduler, and each item and the completion are delivered on
        // the main thread, where the adapter is changed.
        Observable.from(locations)
                .filter(SearchLocationFragment::isValidLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addLocation, this::showNoResultsError, this::animateResults);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        scrollListener = new SearchResultsOnScrollListener();
        // The object from getParentFragment() must implement both IErrorFeedbackProvider and
        // LocationSearchListener, or these casts throw ClassCastException.
        errorFeedbackProvider = (IErrorFeedbackProvider) getParentFragment();
        locationSearchListener = (LocationSearchListener) getParentFragment();

        // A new presenter is made on each attach, and attachView(this) lets it call showLocations.
        presenter = new RegistrationLocationPresenter();
        // The service is a Retrofit proxy for IGeoPlanetLocationService, created from the
        // anonymous connector's Retrofit instance.
        presenter.setLocationService(T101Application.getInstance().obtainConnector(AnonymousHttpConnector.class, 1).getRetrofit().create(IGeoPlanetLocationService.class));
        presenter.attachView(this);
        // The search requests run on io threads and their results are observed on the main thread.
        presenter.setObserveScheduler(AndroidSchedulers.mainThread());
        presenter.setSubscribeScheduler(Schedulers.io());
        presenter.setErrorFeedbackProvider((IErrorFeedbackProvider) getParentFragment());
    }

    @Override
    public void onLocationSelected(ApiGeoplanetLocation selectedLocation) {
        locationSearchListener.onLocationPicked(selectedLocation);
        // The parent gets the pick before the dialog is dismissed.
        getDialog().dismiss();
    }

    class SearchResultsOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // RecyclerView has only the idle, dragging and settling states, so the keyboard hides
            // only when the user starts dragging the list.
            if (newState != RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                hideKeyboard();
            }
        }
    }
}
