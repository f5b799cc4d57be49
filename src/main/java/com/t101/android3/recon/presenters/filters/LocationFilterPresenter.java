/*
 * Drives a location picker: once set up, it asks the location count service for the current
 * bottom-of-tree location id, then loads the full flat list of locations, each linked to its
 * parent by ParentId. From that list it picks the current location, stores it in the location
 * cache, refreshes the view's information panel and shows the path from that location up to the
 * root. The list and current id stay in fields, so refresh reloads only the list, and the view
 * later asks for child locations, lookups by id and a description of the current location.
 * Attaching a new view cancels both network subscriptions.
 */
package com.t101.android3.recon.presenters.filters;

import android.content.res.Resources;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerLocationFilterComponent;
import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiLocationCount;
import com.t101.android3.recon.modules.presenters.LocationFilterModule;
import com.t101.android3.recon.presenters.RecyclerViewPresenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.LocationFilterViewContract;
import com.t101.android3.recon.repositories.services.LocationCountService;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocationFilterPresenter extends RecyclerViewPresenter {

    /**
     * Set by the members injector; package-private for that reason.
     */
    LocationCountService locationCountService;
    ApiLocationCache locationCache;
    private Subscription locationsSubscription;
    private Subscription currentIdSubscription;
    /**
     * Flat list from the last load with a non-null body; null until then.
     */
    private ArrayList<ApiLocationCount> locations;
    /**
     * Stays 0, the int default, until the bottom-of-tree id arrives.
     */
    private int currentLocationId;
    private ApiLocationCount currentLocation;

    /**
     * Walks parent links upward from the current location, adding each step, and stops after
     * adding the entry whose Id is 0. Example: Id 12 with ParentId 5, Id 5 with ParentId 0, and Id
     * 0 give [12, 5, 0]. Returns an empty list when the current id is not in the list.
     */
    private ArrayList<ApiLocationCount> buildAncestorPath(ArrayList<ApiLocationCount> locations, int currentLocationId){

        ArrayList<ApiLocationCount> list = new ArrayList<>();
        ApiLocationCount c = findLocationInList(locations, currentLocationId);
        if (c==null){
            return list;
        }

        ApiLocationCount locationCount;
        do {
            locationCount = c;
            list.add(locationCount);
            // Id 0 marks the root, and a null means a parent id was not found in the list; either
            // one ends the walk.
            if (locationCount == null || locationCount.Id== 0){
                break;
            }

            c = findLocationInList(locations, locationCount.ParentId);
        } while (true);

        return list;
    }

    private void setCurrentLocationId(Integer id){
        this.currentLocationId = id;
    }

    private void setLocations(ArrayList<ApiLocationCount> locations){
        this.locations = locations;
    }

    // Loads the current location id, then the location list
    private void loadCurrentLocationId(){
        // The list load is chained from the success callback, so the list is fetched only after
        // the id is stored and findLocationById can match against it.
        this.currentIdSubscription = locationCountService.getBottomOfTreeId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Integer>>() {
                    @Override
                    public void call(Response<Integer> response) {
                        // A missing view, response or body ends the chain silently, so the
                        // locations are not loaded either.
                        if (getView() == null || response == null || response.body() == null){
                            return;
                        }

                        setCurrentLocationId(response.body());

                        loadLocations();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null){
                            return;
                        }
                        getView().showError(new RestApiException(throwable));
                    }
                });
    }

    private int getCurrentLocationId(){
        return this.currentLocationId;
    }

    /**
     * Linear scan returning, in list order, every location whose ParentId equals parentId, or an
     * empty list if none match.
     */
    private ArrayList<ApiLocationCount> findChildLocations(ArrayList<ApiLocationCount> locations, int parentId){
        ArrayList<ApiLocationCount> result = new ArrayList<>();
        for (int i=0; i<locations.size(); i++){
            ApiLocationCount c = locations.get(i);
            if (c.ParentId == parentId){
                result.add(c);
            }
        }

        return result;
    }

    /**
     * Appends only the direct parent's name: a location named X whose parent is named Y gives "X,
     * Y"; when the parent is not in the loaded list, just the name is returned.
     */
    private String formatLocationName (ApiLocationCount location) {
        ApiLocationCount parentLocation = findLocationInList(getLocations(), location.ParentId);
        if (parentLocation == null){
            return location.Name;
        }
        return location.Name + ", " + parentLocation.Name;
    }

    public void setCurrentLocation(ApiLocationCount location){
        this.currentLocation = location;
    }

    public ApiLocationCount getCurrentLocation(){
        return this.currentLocation;
    }

    /**
     * Passes the location to the location cache's replace and returns its result.
     */
    public ApiLocationCount saveLocation(ApiLocationCount location){
        return this.locationCache.replace(location);
    }

    /**
     * Null-safe lookup by Id, returning the first match, or null for a null list or no match.
     */
    private ApiLocationCount findLocationInList(ArrayList<ApiLocationCount> locations, int id){
        if (locations == null){
            return null;
        }
        for (int i=0; i<locations.size(); i++){
            ApiLocationCount l = locations.get(i);
            if (l.Id == id){
                return l;
            }
        }
        return null;
    }

    private void loadLocations(){
        this.locationsSubscription = locationCountService.getLocationCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ArrayList<ApiLocationCount>>>() {
                    @Override
                    public void call(Response<ArrayList<ApiLocationCount>> response) {
                        // A null body skips everything, leaving the earlier list and current
                        // location in place.
                        if (response.body() == null){
                            return;
                        }

                        // The list is stored even when no view is attached, so a later refresh or
                        // lookup can still use it.
                        setLocations(response.body());

                        if (getView() == null){
                            return;
                        }

                        // The current location is resolved from the id kept by
                        // loadCurrentLocationId and set before refreshInformationPanel, so the
                        // panel's description can read it.
                        int id = getCurrentLocationId();
                        ApiLocationCount current = findLocationById(getLocations(), id);
                        setCurrentLocation(current);
                        locationCache.replace(current);

                        getView().refreshInformationPanel();
                        ArrayList<ApiLocationCount> locations = buildAncestorPath(getLocations(), id);
                        getView().showLocations(locations);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null){
                            return;
                        }
                        getView().showError(new RestApiException(throwable));
                    }
                });
    }

    @Override
    public void refresh(int type) {
        loadLocations();
    }

    private ArrayList<ApiLocationCount> getLocations(){
        return this.locations;
    }

    /**
     * Same scan as findLocationInList but without the null check, so it needs a loaded list.
     */
    private ApiLocationCount findLocationById(ArrayList<ApiLocationCount> locations, int id){
        for (int i=0; i<locations.size(); i++){
            ApiLocationCount l = locations.get(i);
            if (l.Id == id){
                return l;
            }
        }

        return null;
    }

    @Override
    public LocationFilterViewContract getView(){
        return (LocationFilterViewContract) super.getView();
    }

    @Override
    public void attachView(BasicViewContract view){
        super.attachView(view);

        // Ensure we free up old subscriptions
        unsubscribeQuietly(currentIdSubscription);
        unsubscribeQuietly(locationsSubscription);
    }

    @Override
    public void injectDependencies() {
        DaggerLocationFilterComponent.builder()
                .locationFilterModule(new LocationFilterModule())
                .build()
                .inject(this);
    }

    @Override
    public void setUp(BasicViewContract view){
        super.setUp(view);

        // Starts the id-then-list load chain after the base setup.
        loadCurrentLocationId();
    }

    /**
     * Returns an empty string when no view is attached or no current location is set; otherwise
     * fills the resource template with the formatted name, using the default locale.
     */
    public CharSequence getLocationDescription(){
        if (getView() == null){
            return "";
        }

        Resources res = T101Application.getInstance().getResources();
        String msgTemplate = res.getString(R.string.YourCurrentlyViewingLocation);

        ApiLocationCount current = getCurrentLocation();
        if (current == null){
            return "";
        }

        return String.format(Locale.getDefault(), msgTemplate, formatLocationName(current));
    }

    /**
     * Requires the list to be loaded; returns the first match by Id, or null.
     */
    public ApiLocationCount getLocationById(int id){
        ArrayList<ApiLocationCount> locations = getLocations();
        for (int i=0; i<locations.size(); i++){
            ApiLocationCount l = locations.get(i);
            if (l.Id == id){
                return l;
            }
        }

        return null;
    }

    /**
     * Returns the direct children of the given location, or an empty list when nothing has been
     * loaded yet.
     */
    public ArrayList<ApiLocationCount> getChildLocations(ApiLocationCount locationCount) {
        ArrayList<ApiLocationCount> locations = getLocations();
        if (locations == null || locations.isEmpty()){
            return new ArrayList<>();
        }

        return findChildLocations(locations, locationCount.Id);
    }
}
