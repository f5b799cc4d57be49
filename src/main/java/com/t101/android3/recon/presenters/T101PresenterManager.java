package com.t101.android3.recon.presenters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.presenters.presenterContracts.IT101Presenter;
import com.t101.android3.recon.presenters.presenterContracts.IT101PresenterManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Default presenter manager for the application. Ensures that a presenter is only instantiated once until it's been mortally wounded
 */
public class T101PresenterManager implements IT101PresenterManager {

    /**
     * Held weakly so the manager does not keep a FragmentManager alive. Every get() call here
     * assumes it is still reachable.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private PresenterManager presenterManager;

    /**
     * Ctor
     *
     * @param fragmentManager The {@link FragmentManager} to use for persistence
     */
    public T101PresenterManager(FragmentManager fragmentManager) {
        this.fragmentManagerRef = new WeakReference<>(fragmentManager);
    }

    private boolean hasPresenter(String key) {
        // A key mapped to null counts as absent.
        return presenterManager.get(key) != null;
    }

    /**
     * Instantiates a new presenter and registers it with the manager. Subsequent requests will result in
     * the same instance of the requested presenter being returned while the manager fragment is retained
     *
     * @param clazz The {@link Class} of the {@link IT101Presenter} to instantiate
     * @param key   The unique key
     * @param <T>   Type constraint
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @return A fresh instance of the {@link IT101Presenter} that was requested
     */
    private <T extends IT101Presenter> T createPresenter(Class<? extends IT101Presenter> clazz, String key) throws InstantiationException, IllegalAccessException {
        // Needs an accessible no-arg constructor. Otherwise InstantiationException or
        // IllegalAccessException is thrown to the caller.
        IT101Presenter presenter = clazz.newInstance();
        // injectDependencies runs before registration so the presenter's dependencies are injected before
        // anyone receives it.
        presenter.injectDependencies();
        // Replaces any object already stored under the same key.
        putObject(key, presenter);

        return (T) presenter;
    }

    /**
     * Attempt to retrieve the manager fragment. If it's not found, then create it and register
     * it with the supplied {@link FragmentManager#beginTransaction()}
     *
     * @return A bool indicating if the manager was found to already exist (true), or if it was newly instantiated (false)
     */
    private boolean ensureManagerFragment() {
        // Looked up by tag, so the retained fragment and its map are found again after a
        // configuration change.
        presenterManager = (PresenterManager) fragmentManagerRef.get().findFragmentByTag(PresenterManager.getManagerTag());
        if (presenterManager == null) {

            //fragment not currently installed, so install a new one and return
            presenterManager = new PresenterManager();
            // The new fragment starts with an empty map. commit schedules the add and does not run
            // it at once.
            fragmentManagerRef.get().beginTransaction().add(presenterManager, PresenterManager.getManagerTag()).commit();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registers an object with the manager
     *
     * @param key   The unique key
     * @param value The object to map to the key
     */
    @Override
    public void putObject(String key, Object value) {
        // Needs ensureManagerFragment to have run so that presenterManager is set.
        presenterManager.put(key, value);
    }

    /**
     * Method to request a presenter. If the requested presenter is registered with the
     * manager, then it's returned directly. Otherwise a fresh one will be instantiated
     * and registered.
     *
     * @param key            The unique key
     * @param presenterClass The {@link Class} of the presenter which should be instantiated
     * @param <T>            {@link Class} type constraint
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @return The instantiated presenter
     */
    @Override
    public <T extends IT101Presenter> T getOrCreatePresenter(String key, Class<? extends T> presenterClass) throws InstantiationException, IllegalAccessException {
        IT101Presenter presenter = null;
        // A newly created manager fragment has an empty map, so the lookup is skipped.
        if (ensureManagerFragment()) {
            if (hasPresenter(key)) {
                // Throws ClassCastException if a non-presenter object was put under this key.
                presenter = (IT101Presenter) presenterManager.get(key);
            }
        }

        if (presenter == null) {
            return createPresenter(presenterClass, key);
        } else {
            return (T) presenter;
        }
    }

    /**
     * Simple internal manager class to facilitate the retaining of view objects through config changes
     */
    public static class PresenterManager extends Fragment {
        public static String getManagerTag() {
            return PresenterManager.class.getSimpleName();
        }

        /**
         * Not saved to a Bundle. It lives only as long as the retained fragment instance.
         */
        private HashMap<String, Object> presenters = new HashMap<>();

        /**
         * Gets an object from the map, cast unchecked to the requested type.
         *
         * @param key The unique key
         * @param <T> Placeholder
         * @return The found object
         */
        @SuppressWarnings("unchecked")
        public <T> T get(String key) {
            return (T) presenters.get(key);
        }

        public void put(String key, Object value) {
            presenters.put(key, value);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps this fragment and its map across configuration changes.
            setRetainInstance(true);
        }
    }
}
