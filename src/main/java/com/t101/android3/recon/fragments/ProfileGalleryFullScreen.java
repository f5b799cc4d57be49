/*
 * Shows a profile's images full screen in a swipeable pager, with a position counter and a report
 * action for the visible image. onCreate passes restoreState either the saved state or the
 * fragment arguments. restoreState reads ids, start position and images from a
 * GalleryFullScreenArgs parcelable when present. Otherwise it reads the separate keys that
 * onSaveInstanceState writes, with the array stored as Gson JSON. onViewCreated builds the pager,
 * whose adapter makes one TouchImageView per image, and leaves via the back stack when there is no
 * image to show. Scroll state changes keep the counter and currentImageId in step for the report
 * action.
 */
package com.t101.android3.recon.fragments;

import android.app.Application;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.databinding.ProfileGalleryFullScreenBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragmentArgs.GalleryFullScreenArgs;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.util.TouchImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.Locale;
import java.util.UUID;

/**
 * An fullscreen gallery viewer for the given profiles image gallery.
 */
public class ProfileGalleryFullScreen extends NonTabbedFragment
{
    /**
     * Null until restoreState finds images. While it is null the adapter reports zero pages and
     * updatePageCounter pops the back stack.
     */
    private ApiProfileImage[] galleryImages;
    //the starting position to swipe to on first run.
    private int startPosition;

    /**
     * Sent with the report and saved across recreation. It also forms part of
     * getFragmentClassName, together with eventId; both default to 0 when no key is found.
     */
    private int profileId;
    private int eventId;
    /**
     * Stored as its string form by onSaveInstanceState and parsed back with UUID.fromString in
     * restoreState. The page shown first comes from startPosition.
     */
    private UUID startImageId;
    /**
     * Id of the image the report action sends. It is set from startPosition in restoreState,
     * confirmed in onViewCreated, and refreshed on every pager scroll state change.
     */
    private UUID currentImageId;

    /**
     * Both views are taken from the binding in onViewCreated and must be set before setupPager or
     * updatePageCounter runs.
     */
    ViewPager pager;
    TextView pageCounter;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private ProfileGalleryFullScreenBinding binding;

    /**
     * Maps the pager's current index to the array, returning null when there are no images or the
     * index is past the end. For example, index 5 with three images gives null.
     */
    private ApiProfileImage getCurrentImage(){
        if (galleryImages == null) return null;
        ApiProfileImage result = null;
        int currentIndex = pager.getCurrentItem();
        if (galleryImages.length > currentIndex) result = galleryImages[currentIndex];

        return result;
    }

    /**
     * Sets up the {@link #pager} view with its dedicated adapter.
     */
    private void setupPager(){
        pager.setVisibility(View.VISIBLE);
        MyPagerAdapter adapter = new MyPagerAdapter();
        pager.setAdapter(null);
        pager.setAdapter(adapter);
        // Called after the adapter is attached, so ViewPager can bound the position by the page
        // count. For example, startPosition 7 with five images shows index 4.
        pager.setCurrentItem(startPosition);
        // Also pops the back stack when galleryImages is null, so setupPager can end the screen.
        updatePageCounter();
        // Only the scroll state callback acts. The counter and currentImageId are refreshed as
        // dragging starts, settles and goes idle, and the last call reflects the page left
        // showing.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }

            @Override
            public void onPageSelected(int position){
            }

            @Override
            public void onPageScrollStateChanged(int state){
                updatePageCounter();
                // The callback receives only a scroll state, not a position, so the page is read
                // back from the pager.
                int pos = pager.getCurrentItem();
                if(galleryImages.length > pos)
                    currentImageId = galleryImages[pos].Id;
            }
        });
    }

    /**
     * Passes the data of the current image to the report feature
     */
    private void reportCurrentImage(){
        // Report type 1 marks an image report; openReport in ProfileInteractionFragment sends type
        // 0 for a profile report to the same feature code.
        Intent args = new Intent();
        args.putExtra("com.t101.android3.recon.report_type", 1);
        args.putExtra("com.t101.android3.recon.image_id", currentImageId);
        args.putExtra("com.t101.android3.recon.profile_id", profileId);
        args.putExtra("com.t101.android3.recon.event_id", eventId);

        //add any further args from the origin
        if(getArguments() != null)
            args.putExtras(getArguments());

        //ask the FeatureFactory to show the dedicated fragment.
        T101FeatureFactory.openFeature((T101MainActivity) getActivity(),
                args, 905);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        //only action is Report.
        inflater.inflate(R.menu.activity_gallery_image_full_screen, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Any item other than the report entry goes to the superclass.
        switch(item.getItemId()){
            //menu item selected is 'report' => report the current photo
            case R.id.menu_report_photo:
                reportCurrentImage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = ProfileGalleryFullScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Dropped after the view is destroyed so the fragment does not keep the old view tree.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putInt("com.t101.android3.recon.profile_id", profileId);
        outState.putInt("com.t101.android3.recon.start_position", startPosition);
        outState.putInt("com.t101.android3.recon.event_id", eventId);
        // The keys written here are exactly the ones the else branch of restoreState reads back.
        // The image id is stored only when present, and restoreState skips parsing it when the key
        // is absent.
        outState.putString("com.t101.android3.recon.gallery_images", new Gson().toJson(galleryImages));
        if(startImageId != null)
            outState.putString("com.t101.android3.recon.image_id", startImageId.toString());
    }

    @Override
    public String getFragmentClassName(Bundle args){
        //explicitly restore the params via passed args
        restoreState(args);
        // restoreState(args) above fills profileId and eventId first, so the name reflects these
        // arguments. For example, a base name N with profile 42 and event 0 gives "N_42_0".
        return String.format(Locale.getDefault(), "%1$s_%2$s_%3$s",
                super.getFragmentClassName(args), String.valueOf(profileId), String.valueOf(eventId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        //view setups
        pager = binding.fullscreenContent;
        pageCounter = binding.positionIndicator;

        //and show the gallery.
        setupPager();

        // Read after setupPager so it reflects the position the pager actually settled on. A
        // missing image or image Id closes the screen before currentImageId is touched.
        ApiImage currentImage = getCurrentImage();
        if(currentImage == null || currentImage.Id == null) {
            T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
            return;
        }
        else {
            currentImageId = currentImage.Id;
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);

        // With no bundle every field keeps its current value.
        if(savedInstanceState == null) return;

        // Parcelable arguments take precedence; otherwise the individual keys written by onSaveInstanceState are
        // read.
        GalleryFullScreenArgs params =
            savedInstanceState.getParcelable("com.t101.android3.recon.full_screen_gallery_arguments");
        if (params != null)
        {
            profileId = params.profileId;
            startPosition = params.startPosition;
            eventId = params.eventId;
            galleryImages = params.images;
            startImageId = params.startGuid;
        }
        else
        {
            // Missing keys fall back to 0, so the gallery opens at the first image.
            profileId = savedInstanceState.getInt("com.t101.android3.recon.profile_id", 0);
            startPosition = savedInstanceState.getInt("com.t101.android3.recon.start_position", 0);
            eventId = savedInstanceState.getInt("com.t101.android3.recon.event_id", 0);
            galleryImages = new Gson().fromJson(savedInstanceState.getString(
                    "com.t101.android3.recon.gallery_images", ""),
                ApiProfileImage[].class);
            // The id is parsed only for a non-empty string; otherwise startImageId stays as it
            // was.
            if(! savedInstanceState.getString("com.t101.android3.recon.image_id", "").isEmpty())
                startImageId = UUID.fromString(
                    savedInstanceState.getString("com.t101.android3.recon.image_id", ""));
        }

        // Bounds check: with three images, startPosition 3 leaves currentImageId unchanged.
        if(galleryImages != null && galleryImages.length > startPosition)
            currentImageId = galleryImages[startPosition].Id;
    }

    @Override
    protected void setupView()
    {
        setScreenTitle(R.string.Gallery);
    }

    /**
     * Update the page counter according to the current page of the gallery, like e.g.: '3/8'
     */
    protected void updatePageCounter()
    {
        // The pager index is zero-based, so one is added. Index 2 of eight images passes 3 and 8
        // to the XofX format.
        if(galleryImages != null) {
            Application app = T101Application.getInstance();
            pageCounter.setText(
                String.format(app.getString(R.string.XofX), pager.getCurrentItem() + 1, galleryImages.length));
        }
        else {
            T101FeatureFactory.popBackStack((T101BaseActivity) getActivity());
        }
    }

    /**
     * Fragments additional/custom initialization.
     * @param savedInstanceState can be used to restore data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Saved state wins over getArguments() when both exist.
        super.onCreate(savedInstanceState);

        //report handling is done by us
        setHasOptionsMenu(true);
        //restore the instance via the passed/stored arguments.
        restoreState(savedInstanceState == null ? getArguments() : savedInstanceState);
    }
    /**
     * Internal helper class, used by the {@link #pager} to show the gallery images.
     */
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Builds a page view styled by the first "style" start tag in the full-size image XML,
         * then starts loading its image.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            XmlResourceParser parser = getActivity().getResources().getXml(R.xml.style_gallery_image_full_size);
            AttributeSet attributes = parser;
            // Starts at END_DOCUMENT, so if the first next() throws, the check below ends the loop
            // with null attributes.
            int type = XmlPullParser.END_DOCUMENT;
            while (true) {
                try {
                    // Seek parser to the style start tag.
                    type = parser.next();
                    if (type == XmlPullParser.START_TAG && parser.getName().equals("style")) {
                        // The attribute set wraps the parser while it sits on the style tag, so
                        // the view reads that tag's attributes.
                        attributes = Xml.asAttributeSet(parser);
                        break;
                    }
                } catch (Exception ignored) {
                }
                // Reaching the end without a style tag builds the view with null attributes.
                if (type == XmlPullParser.END_DOCUMENT) {
                    attributes = null;
                    break;
                }
            }
            TouchImageView view = new TouchImageView(getActivity(), attributes);

            System.gc();
            //and load its image via our network helper.
            ImageNetworkHelper.loadMainProfileImageFromView(view, galleryImages[position]);
            ((ViewPager) collection).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public int getCount() {
            return galleryImages == null ? 0 : galleryImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is kept, so pages are rebuilt from galleryImages after a restore.
            return null;
        }
    }
}
