package com.t101.android3.recon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.fragments.PhotoGridImage;
import com.t101.android3.recon.fragments.SimplePhotoGridAdapter;
import com.t101.android3.recon.helpers.ImageTypeRequestBody;
import com.t101.android3.recon.model.ApiGallery;
import com.t101.android3.recon.repositories.services.IGalleryService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import okio.Buffer;

/** Manage photos and galleries from the main screen's photo manager (tag 601). */
public class ManagePhotosTest extends ProfileTestBase {
    @Test
    public void createRenameUploadAddToMainAndDeleteGallery() throws Exception {
        T101MainActivity main = openMain("curator43", 601);
        Toolbar toolbar = main.findViewById(R.id.t101Toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_add_gallery) != null);

        toolbar.getMenu().performIdentifierAction(R.id.menu_add_gallery, 0);
        enterGalleryName(main, "Holidays");
        waitFor(() -> "Holidays".contentEquals(galleryName(main)));

        // A photo below the server's minimum size is refused before any upload.
        pickPhoto(main, image(300));
        waitFor(() -> dialogTexts().contains("The photo must be at least 400 x 400 pixels"));
        ShadowDialog.getLatestDialog().dismiss();
        uploadPhoto(main, image(500));
        waitFor(() -> uploaded(main).size() == 1);
        uploadPhoto(main, image(600));
        waitFor(() -> uploaded(main).size() == 2);

        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_rename_gallery) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_rename_gallery, 0);
        enterGalleryName(main, "Summer");
        waitFor(() -> "Summer".contentEquals(galleryName(main)) && uploaded(main).size() == 2);

        // Main photos, then its add tile: the photo picker lists the galleries but the main one.
        chooseGallery(main, 0);
        waitFor(() -> "Main photos".contentEquals(galleryName(main)) && grid(main).getChildCount() == 1);
        grid(main).getChildAt(0).findViewById(R.id.thumbnailHolder).performClick();
        waitFor(() -> "Summer".contentEquals(galleryName(main)) && uploaded(main).size() == 2);
        String chosen = uploaded(main).get(1).getUri().toString();
        grid(main).getChildAt(2).findViewById(R.id.thumbnailHolder).performClick();
        main.findViewById(R.id.rightActionButton).performClick();
        waitFor(() -> "Main photos".contentEquals(galleryName(main)) && uploaded(main).size() == 1);
        assertEquals(chosen, uploaded(main).get(0).getUri().toString());

        chooseGallery(main, 1);
        waitFor(() -> "Summer".contentEquals(galleryName(main)) && uploaded(main).size() == 2);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_delete_gallery) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete_gallery, 0);
        assertTrue(dialogTexts().contains("Delete this gallery and all its photos?"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Main photos".contentEquals(galleryName(main)) && serverGalleries().size() == 1);
    }

    /** Dragging a gallery's first photo onto its second puts it second on the server. */

    /** A photo's upload reports its progress as it is sent, ending at 100 percent. */
    @Test
    public void uploadProgressEndsAtAHundredPercent() throws Exception {
        List<Integer> reported = new ArrayList<>();
        new ImageTypeRequestBody(image(500), (percent, id) -> reported.add(percent), UUID.randomUUID()).writeTo(new Buffer());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, (int) reported.get(reported.size() - 1));
    }

    /** Grid images are one image by their id, so hash sets hold them once whatever their upload state; no other object equals them. */
    @Test
    public void gridImagesWithOneIdAreOneInAHashSet() {
        UUID id = UUID.randomUUID();
        Set<PhotoGridImage> images = new HashSet<>();
        images.add(new PhotoGridImage(Uri.EMPTY, id, 40, false, ImageClassification.NotClassified, false, -1, false, null));
        images.add(new PhotoGridImage(Uri.EMPTY, id, 100, true, ImageClassification.NotClassified, true, 0, false, null));
        assertEquals(1, images.size());
        assertNotEquals(images.iterator().next(), null);
        assertNotEquals(images.iterator().next(), id);
    }

    private static void enterGalleryName(T101MainActivity main, String name) {
        waitFor(() -> main.findViewById(R.id.galleryName) != null);
        TextView field = main.findViewById(R.id.galleryName);
        field.setText(name);
        shadowOf(main).setCurrentFocus(field); // the focused field, as the window reports it on a device
        main.findViewById(R.id.saveGallery).performClick();
    }

    /** Taps the add tile, chooses "Upload photo" and returns the file from the picker. */
    private static void pickPhoto(T101MainActivity main, File file) {
        waitFor(() -> grid(main).getChildCount() > 0);
        grid(main).getChildAt(0).findViewById(R.id.thumbnailHolder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Picks a photo the app accepts and runs the main looper without pause, as a device does, until
     * the grid shows it uploaded: the tile and the upload's progress, posted there, come before the
     * upload's answer, which looks the tile up.
     */
    public static void uploadPhoto(T101MainActivity main, File file) {
        waitFor(() -> grid(main).getChildCount() > 0);
        int photos = uploaded(main).size();
        pickPhoto(main, file);
        long end = System.currentTimeMillis() + 60000;
        while (uploaded(main).size() == photos && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the gallery name and picks a gallery from the list, which closes after half a second. */
    private static void chooseGallery(T101MainActivity main, int index) {
        main.findViewById(R.id.currentGalleryName).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static CharSequence galleryName(T101MainActivity main) {
        TextView name = main.findViewById(R.id.currentGalleryName);
        return name == null ? "" : name.getText();
    }

    public static RecyclerView grid(T101MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.photoGrid);
        grid.setItemAnimator(null);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        return grid;
    }

    /** The grid's photos that the server holds (their address is the server's). */
    private static List<PhotoGridImage> uploaded(T101MainActivity main) {
        List<PhotoGridImage> out = new ArrayList<>();
        for (PhotoGridImage i : ((SimplePhotoGridAdapter) grid(main).getAdapter()).getCurrentList())
            if (i.getUri().toString().startsWith("https://")) out.add(i);
        return out;
    }

    private static List<ApiGallery> serverGalleries() {
        IGalleryService service = T101Application.getInstance().getApiRetrofit().create(IGalleryService.class);
        return service.getGallery(T101Application.getInstance().getProfileId(), true).toBlocking().value().body();
    }

    public static File image(int size) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, (x * 255 / size) << 16 | y * 255 / size);
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }
}
