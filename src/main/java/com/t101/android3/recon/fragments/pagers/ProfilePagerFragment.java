/*
 * Hosts the tabbed pages of a single member profile and holds the profile data those pages share.
 * The profile id and cached profile image are read in onCreate from saved state or, on first
 * creation, from the fragment arguments. savePageIndex writes them back under the same keys. Child
 * pages register as ProfileDataListener so they are told when setProfile stores new data and get
 * first chance at options menu clicks. The profile action group is removed from the menu when the
 * profile id equals the signed-in member's own id.
 */
package com.t101.android3.recon.fragments.pagers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.viewPagers.ProfilePagerAdapter;
import com.t101.android3.recon.fragments.FriendsFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiProfileImage;

import java.util.ArrayList;
import java.util.Locale;

public class ProfilePagerFragment extends T101PagerFragment {

    private ProfilePagerAdapter profilePagerAdapter;
    /**
     * Created lazily by getDataListeners or addDataListener; keeps registered pages in insertion
     * order, and addDataListener keeps out duplicates.
     */
    private ArrayList<ProfileDataListener> dataListeners;

    /**
     * Set only by restorePageIndex, which gives -1 when the bundle has no id; savePageIndex writes
     * it back only when it is positive.
     */
    private int profileId;
    private ApiProfile profile;
    private ApiProfileImage profileImage;

    private ArrayList<ProfileDataListener> getDataListeners() {
        if (dataListeners == null) {
            dataListeners = new ArrayList<>();
        }

        return dataListeners;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_profile_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Listeners are asked in registration order and the first that returns true consumes the
        // click, so later listeners and the superclass never see it.
        for (int i = 0; i < getDataListeners().size(); i++) {
            ProfileDataListener dataListener = getDataListeners().get(i);
            if (dataListener.onOptionsItemSelected(item)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // On the member's own profile the action group is hidden and removed, and the return skips
        // the block item lookup below.
        if (profileId == T101Application.getInstance().getProfileId()) {
            menu.setGroupVisible(R.id.profileActionsGroup, false);
            menu.removeGroup(R.id.profileActionsGroup);
            return;
        }else{
            menu.setGroupVisible(R.id.profileActionsGroup, true);
        }

        // A profile that is not loaded yet counts as not blocked, so the menu offers Block.
        boolean alreadyBlocked = profile != null && profile.Blocked;

        // Index 3 is the fourth item of the prepared menu, so this depends on the item order in
        // menu_profile_actions.
        MenuItem item = menu.getItem(3);
        item.setTitle(alreadyBlocked ? R.string.UnblockMember : R.string.BlockMember);
        item.setIcon(alreadyBlocked ? R.drawable.ic_menu_unblock_profile : R.drawable.ic_menu_block_profile);
    }

    @Override
    public String getFragmentClassName(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return super.getFragmentClassName(savedInstanceState);
        // Appending the profile id gives each profile its own name, for example base name X and id
        // 42 give X_42; with no saved id the suffix is 0.
        int prf_id = savedInstanceState.getInt("com.t101.android3.recon.profile_id", 0);
        return String.format(Locale.getDefault(), "%1$s_%2$s", super.getFragmentClassName(savedInstanceState), String.valueOf(prf_id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Profile);
    }

    @Override
    public void restorePageIndex(Bundle savedInstanceState) {
        super.restorePageIndex(savedInstanceState);
        profileId = savedInstanceState.getInt("com.t101.android3.recon.profile_id", -1);
        String profileImageJson = savedInstanceState.getString("ProfileImageGSON", "");
        // Missing image JSON leaves profileImage as it was instead of clearing it.
        if (profileImageJson.isEmpty())
            return;
        profileImage = RestApiHelper.createGson().fromJson(profileImageJson, ApiProfileImage.class);
    }

    public void setProfile(ApiProfile profile) {
        this.profile = profile;
        // Listeners are called after the field is set, so getProfile inside onProfileChanged
        // already returns the new profile.
        for (int i = 0; i < getDataListeners().size(); i++) {
            ProfileDataListener dataListener = getDataListeners().get(i);
            dataListener.onProfileChanged();
        }
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // Built once and reused, so later calls get the adapter made from the arguments present at
        // the first call.
        if (profilePagerAdapter == null)
            profilePagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), getArguments());
        return profilePagerAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int position, TabbedListFragmentListener fragment) {
        // Position 2 is the friends tab
        if ((position == 2) && (fragment instanceof FriendsFragment)) {
            // Handled only when the page at that position really is a FriendsFragment; any other
            // position or type returns false.
            fragment.onTabSelected();
            return true;
        }
        return false;
    }

    @Override
    public void savePageIndex(Bundle savedInstanceState) {
        // A non-positive id is not written, so restoring that state yields -1.
        if (profileId > 0)
            savedInstanceState.putInt("com.t101.android3.recon.profile_id", profileId);
        // The image is stored as JSON under ProfileImageGSON and parsed back in restorePageIndex
        // with the same RestApiHelper Gson setup.
        savedInstanceState.putString("ProfileImageGSON", RestApiHelper.createGson().toJson(getProfileImage(), ApiProfileImage.class));
        super.savePageIndex(savedInstanceState);
    }

    public void addDataListener(ProfileDataListener dataListener) {

        if (dataListeners == null)
            dataListeners = new ArrayList<>();

        // Adding a listener that is already registered has no effect.
        if (dataListeners.contains(dataListener))
            return;

        dataListeners.add(dataListener);
    }

    public int getProfileId() {
        return profileId;
    }

    public ApiProfile getProfile() {
        return profile;
    }

    public ApiProfileImage getProfileImage() {
        return profileImage;
    }

    public void removeDataListener(ProfileDataListener dataListener) {

        if (dataListeners == null || dataListeners.isEmpty())
            return;

        if (!dataListeners.contains(dataListener))
            return;

        dataListeners.remove(dataListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // With no saved state the id and image are read from the arguments the fragment was
        // created with.
        restorePageIndex(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    /**
     * Implemented by child pages to react to new profile data and to handle profile menu actions;
     * returning true from onOptionsItemSelected keeps the click from reaching other listeners.
     */
    public interface ProfileDataListener {
        void onProfileChanged();

        boolean onOptionsItemSelected(MenuItem item);
    }
}
