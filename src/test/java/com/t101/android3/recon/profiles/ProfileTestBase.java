package com.t101.android3.recon.profiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.AppTestBase;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the main screen as the program does, on a device as a device is at that point: it has a battery
 * status, and Picasso's provider (which the library's manifest adds) has been created.
 */
abstract class ProfileTestBase extends AppTestBase {
    static final String TAG = "com.t101.android3.recon.feature_tag";
    static final String PROFILE_ID = "com.t101.android3.recon.profile_id";

    static T101MainActivity openMain(Intent intent) {
        shown = Robolectric.buildActivity(T101MainActivity.class, intent).setup();
        return shown.get();
    }

    private static ActivityController<T101MainActivity> shown;

    /** Closes the main screen opened last, as leaving the app does, with the screens it asked for. */
    static void closeMain() {
        shown.pause().stop().destroy();
        shadowOf(T101Application.getInstance()).clearNextStartedActivities();
    }

    /** The texts a fragment shows once its lists are laid out on a phone-sized screen. */
    static List<String> shown(Fragment fragment) {
        View v = fragment.getView();
        if (v == null) return List.of();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return visibleTexts(v);
    }

    /** The page of that class in the pager shown in the main screen's content frame. */
    static <T extends Fragment> T page(T101MainActivity main, Class<T> type) {
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
        for (Fragment f : pager.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Taps the visible toolbar menu item with that title (items that share an id included), once it is
     * there. The menu is prepared again first, as the main screen does when its session loads: the
     * blocked list's items follow counts that arrive after the first preparation.
     */
    static void tapMenu(T101MainActivity main, String title) {
        main.refreshMenu();
        Toolbar toolbar = find(main.getWindow().getDecorView(), Toolbar.class);
        MenuItem[] item = new MenuItem[1];
        waitFor(() -> {
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++)
                if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) item[0] = menu.getItem(i);
            return item[0] != null;
        });
        ((MenuBuilder) toolbar.getMenu()).performItemAction(item[0], 0);
    }

    /** The list row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** The dialog on screen that shows the text or option (others, such as the interests prompt, may be up too). */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                List<String> texts = new ArrayList<>(visibleTexts(d.getWindow().getDecorView()));
                ListAdapter items = d instanceof AlertDialog && ((AlertDialog) d).getListView() != null ? ((AlertDialog) d).getListView().getAdapter() : null;
                for (int i = 0; items != null && i < items.getCount(); i++) texts.add(String.valueOf(items.getItem(i)));
                if (texts.contains(text)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the option in the list dialog on screen. */
    static void choose(String option) {
        ListView list = ((AlertDialog) dialogWith(option)).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (option.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, i);
    }

    /** Taps the positive button of the dialog on screen that shows the text. */
    static void confirm(String text) {
        Dialog d = dialogWith(text);
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment content(T101MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
    }
}
