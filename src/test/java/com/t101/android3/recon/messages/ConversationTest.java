package com.t101.android3.recon.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.LoginActivity;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.PhotoGridImage;
import com.t101.android3.recon.fragments.SimplePhotoGridAdapter;
import com.t101.android3.recon.fragments.T101MessagesFragment;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.presenters.T101MessagesPresenter;
import com.t101.android3.recon.profile.ManagePhotosTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;


/** A message sent by one member is read and answered by another; the screen stays closed while the email is unverified. */
public class ConversationTest extends DeviceTestBase {

    /** Opens the main screen on a feature, as the menu and the lists do, for a member just logged in. */
    public static T101MainActivity open(String name, String password, int tag, int recipientId) {
        Intent intent = logIn(name, password);
        intent.putExtra("com.t101.android3.recon.feature_tag", tag);
        if (recipientId > 0) intent.putExtra("com.t101.android3.recon.message_recipient_id", recipientId);
        return Robolectric.buildActivity(T101MainActivity.class, intent).setup().get();
    }

    /** Logs out through the side menu, as a member does, and waits for the login screen. */
    static void logOut(T101MainActivity main) {
        RecyclerView menu = main.findViewById(R.id.navigationOptionsRecyclerView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        menu.layout(0, 0, 320, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++)
            if (visibleTexts(menu.getChildAt(i)).contains("Log out")) menu.getChildAt(i).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }

    static void send(T101MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.messageContent)).setText(text);
        activity.findViewById(R.id.sendButton).performClick();
    }

    /** The list under the view whose rows show the text. */
    public static RecyclerView listShowing(View view, String text) {
        if (view instanceof RecyclerView && visibleTexts(view).contains(text)) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = listShowing(((ViewGroup) view).getChildAt(i), text);
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void messageIsReadAndAnswered() throws Exception {
        registerMember("ann", "secret-pass1");
        registerMember("bob", "secret-pass2");
        server.setPublished("ann");
        server.setPublished("bob");

        // Ann writes to Bob from his profile: a blank message is not sent, the real one is.
        T101MainActivity ann = open("ann", "secret-pass1", 402, server.profileIdOf("bob"));
        View annFrame = ann.findViewById(R.id.single_content_frame);
        waitFor(() -> shows(annFrame, "No messages yet. Say hello!"));
        send(ann, "   ");
        send(ann, "Hello Bob");
        waitFor(() -> shows(annFrame, "Hello Bob") && ((EditText) ann.findViewById(R.id.messageContent)).length() == 0);
        logOut(ann);

        // Bob finds it in his inbox, opens it and answers.
        T101MainActivity bob = open("bob", "secret-pass2", 401, 0);
        View bobFrame = bob.findViewById(R.id.single_content_frame);
        waitFor(() -> shows(bobFrame, "ann") && shows(bobFrame, "1 conversations, 1 unread"));
        listShowing(bobFrame, "ann").getChildAt(0).performClick();
        waitFor(() -> shows(bobFrame, "Hello Bob"));

        // The open thread keeps refreshing when its refresh is stopped and started again at once, as a reset does.
        T101MessagesPresenter threadPresenter = bob.getPresenterManager().getOrCreatePresenter("T101MessagesPresenter", T101MessagesPresenter.class);
        waitFor(threadPresenter::isAutoRefreshing);
        for (int i = 0; i < 10; i++) {
            threadPresenter.stopAutoRefresh();
            threadPresenter.startAutoRefresh(15);
        }
        Thread.sleep(300);
        assertTrue(threadPresenter.isAutoRefreshing());
        send(bob, "Hi Ann");
        waitFor(() -> shows(bobFrame, "Hi Ann") && ((EditText) bob.findViewById(R.id.messageContent)).length() == 0);

        // Bob's thread holds both messages, and nothing blank.
        RecyclerView thread = listShowing(bobFrame, "Hi Ann");
        assertEquals(2, thread.getAdapter().getItemCount());
        assertTrue(visibleTexts(thread).contains("Hello Bob"));

        // Bob's only gallery is Main photos: the picker opens it with its add tile, and the photo he
        // adds there is sent as he leaves the picker.
        bob.findViewById(R.id.attachPhotoButton).performClick();
        waitFor(() -> shows(bobFrame, "Main photos"));
        ManagePhotosTest.uploadPhoto(bob, ManagePhotosTest.image(500));
        waitFor(() -> ((SimplePhotoGridAdapter) ManagePhotosTest.grid(bob).getAdapter()).getCurrentList().stream().anyMatch(PhotoGridImage::isSelected));
        bob.findViewById(R.id.rightActionButton).performClick();
        waitFor(() -> shows(bobFrame, "Hi Ann") && listShowing(bobFrame, "Hi Ann").getAdapter().getItemCount() == 3);
    }

    /** A conversation with its messages, attachments and pictures is serializable, as its type says. */
    @Test
    public void conversationSerializesWithItsMessages() throws Exception {
        ApiMessageList list = RestApiHelper.createGson().fromJson("{\"Messages\":[{\"Message\":\"Hello\",\"ApiAttachments\":[{}]}],"
                + "\"Profiles\":[{\"Id\":3,\"Image\":{\"Url\":\"https://img/3.jpg\"}}]}", ApiMessageList.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(list);
        ApiMessageList back = (ApiMessageList) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Hello https://img/3.jpg", back.Messages.get(0).message + " " + back.Profiles.get(0).Image.Url);
    }

    @Test
    public void unverifiedEmailKeepsTheMessageScreenClosed() throws Exception {
        registerMember("cid", "secret-pass3", false);
        registerMember("bob", "secret-pass2");

        // The member opens a message to Bob, as his profile's message button does.
        Intent intent = logIn("cid", "secret-pass3");
        intent.putExtra("com.t101.android3.recon.feature_tag", 402);
        intent.putExtra("com.t101.android3.recon.message_recipient_id", server.profileIdOf("bob"));
        T101MainActivity cid = Robolectric.buildActivity(T101MainActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> visibleTexts(d.getWindow().getDecorView())
                .contains("Please confirm your email address support@example.com to use this feature.")));
        assertFalse(cid.getSupportFragmentManager().findFragmentById(R.id.single_content_frame) instanceof T101MessagesFragment);
    }
}
