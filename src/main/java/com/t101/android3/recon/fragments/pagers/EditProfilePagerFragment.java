package com.t101.android3.recon.fragments.pagers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101NavigationActivity;
import com.t101.android3.recon.adapters.viewPagers.EditProfilePagerAdapter;
import com.t101.android3.recon.factories.T101FeatureMenuFactory;
import com.t101.android3.recon.fragments.DatePickerFragment;
import com.t101.android3.recon.fragments.EditInformationInterface;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * An instance of this ViewPager allows the user to swipe between different tabs to edit their
 * profile information.  It acts as a central store for the ArrayList of EditInformationInterfaces,
 * which allows the host activity to hook into when data should be saved, as well as notifying
 * them when an edit has occurred which should prompt saving the current data.
 */
public class EditProfilePagerFragment extends T101PagerFragment implements DatePickerFragment.DatePickerListener, ViewPager.OnPageChangeListener {

    //an adapter holding the fragments.
    EditProfilePagerAdapter editProfileAdapter;

    //an array of interfaces holding all EditInformation fragments for fields that can be edited
    ArrayList<EditInformationInterface> editInterfaces;

    /**
     * Set through setPendingSave and cleared in onPageScrolled after one unsaved-changes check.
     */
    private boolean pendingSave;

    private DrawerLayout.DrawerListener drawerListener;

    private DrawerLayout.DrawerListener getDrawerListener() {
        // Built once and cached, so the instance passed in onViewCreated is the same one passed in
        // onPause. The activity is captured when the listener is first created.
        if (drawerListener == null) {
            final T101MainActivity activity = (T101MainActivity) getActivity();

            drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    //white space intentional
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    CommonHelpers.clearFocusAndHideKeyboard(activity);

                    checkForUnsavedChanges();
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            };
        }

        return drawerListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only real movement counts, so both offsets must be positive. The flag is consumed so
        // that one swipe prompts at most once.
        if (positionOffsetPixels > 0 && positionOffset > 0 && pendingSave) {
            checkForUnsavedChanges();

            pendingSave = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        //white space intentional
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //white space intentional
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // A fresh list replaces any interfaces added before this point.
        editInterfaces = new ArrayList<>();
    }

    @Override
    public void onPause() {
        super.onPause();

        T101NavigationActivity activity = (T101MainActivity) getActivity();

        viewPager.removeOnPageChangeListener(this);

        DrawerLayout dl = activity.getDrawerLayout();

        if (dl != null) {
            dl.removeDrawerListener(getDrawerListener());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Passes the list itself, not a copy.
        T101FeatureMenuFactory.addSaveMenuItem(menu, getEditInterfaces());
    }

    @Override
    public void onResume() {
        super.onResume();

        viewPager.addOnPageChangeListener(this);

        // Added here, as onPause removes it, so that the drawer prompts after every resume.
        DrawerLayout dl = ((T101MainActivity) getActivity()).getDrawerLayout();

        if (dl != null) {
            dl.addDrawerListener(getDrawerListener());
        }
    }

    @Override
    public void onDateChosen(Date date, String tag, int fieldId) {
        //a date has been chosen, so notify interested listeners here.
        for (int i = 0; i < editInterfaces.size(); i++) {
            // Every registered interface that also implements DatePickerListener receives the
            // date, not only the one that opened the picker.
            EditInformationInterface eii = editInterfaces.get(i);

            if (eii instanceof DatePickerFragment.DatePickerListener) {
                ((DatePickerFragment.DatePickerListener) editInterfaces.get(i)).onDateChosen(date, tag,
                        fieldId);
            }
        }
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.EditProfile);
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        //the adapter is kept in a field so that the content of the field tabs is not lost.
        if (editProfileAdapter == null)
        {
            editProfileAdapter = new EditProfilePagerAdapter(getChildFragmentManager());
        }

        return editProfileAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int i, TabbedListFragmentListener l) {
        // Tab selection is reported as handled without notifying any page.
        return true;
    }

    /**
     * Add an editinterface to the array, so stat can be collected across all of the fragments.
     * @param iei An EditInformationInterface that allows the host to interact with this fragment.
     */
    public void addEditInterface(EditInformationInterface iei) {

        // Covers calls made before the list exists. Duplicates, compared by equals(), are ignored
        // so that a page registering twice is held once.
        if (editInterfaces == null) {
            editInterfaces = new ArrayList<EditInformationInterface>();
        }

        if (editInterfaces.contains(iei)) {
            return;
        }

        editInterfaces.add(iei);
    }

    public ArrayList<EditInformationInterface> getEditInterfaces() {
        return editInterfaces;
    }

    /**
     * Used when a saveable component has been modified, this leaves the state of the saveable
     * object as it was prior to the loss of focus and the field becomes UNEDITED again.
     */
    public void discardChanges() {
        // Resets the edited flag on every interface, not only on the edited ones.
        for (int i = 0; i < editInterfaces.size(); i++) {
            editInterfaces.get(i).clearEdited();
        }
    }

    /**
     * Scan the edit interfaces for unsaved changes, and show the save dialog if unsaved modifications
     * to the profile data are found.
     */
    public void checkForUnsavedChanges() {
        for (int i = 0; i < editInterfaces.size(); i++) {
            // One edited interface is enough, and the dialog is shown at most once per scan. If
            // nothing is edited, no dialog appears.
            if (editInterfaces.get(i).isEdited()) {
                //something was changed by the user, so prompt the user to save or discard changes
                showSaveDialog();
                break;
            }
        }
    }

    /**
     * Force the saveable components to initiate the proposed save.
     * @return Always true.
     */
    public boolean saveAllChanges() {
        //loop through the editinterfaces and persist the data in each

        for (int i = 0; i < editInterfaces.size(); i++) {
            // Every interface is asked to save, whether or not it was edited.
            editInterfaces.get(i).saveEdits();
        }

        return true;
    }

    /**
     * This method removes a specific EditInfoInterface from the list.
     * @param iei The EditInformationInterface to remove.
     */
    public void removeEditInterface(EditInformationInterface iei) {
        // Removing an interface that was never added, or removing from a null or empty list, does
        // nothing.
        if (editInterfaces != null && !editInterfaces.isEmpty()) {
            if (editInterfaces.contains(iei)) {
                editInterfaces.remove(iei);
            }
        }
    }

    /**
     * Sets the flag that tells the host that a change has occurred on a component, and that it
     * should trigger a save method.
     * @param pendingSave True if the pending save should be executed.
     */
    public void setPendingSave(boolean pendingSave) {
        this.pendingSave = pendingSave;
    }

    /**
     *  A dialog to confirm whether or not making all of the changed fields should be saved,
     *  or whether the profile should remain unedited and these changes should be discarded.
     */
    public void showSaveDialog() {
        // Yes saves every interface. No discards every edit and dismisses the dialog.
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                saveAllChanges();
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                discardChanges();
                dialog.dismiss();
            }
        };

        DialogHelper.showConfirmationDialogRes(getContext(), R.string.Save, R.string.SaveChanges,
                R.string.Yes, R.string.No, okListener, cancelListener);
    }
}
