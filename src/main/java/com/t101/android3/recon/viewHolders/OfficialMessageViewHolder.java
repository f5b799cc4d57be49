/*
 * Shows one official message: the title passed at construction, a fixed small thumbnail, a
 * relative time, and the message HTML with clickable links. Each image tag in the HTML goes to
 * T101ImageGetter, which returns a LevelListDrawable showing the launcher icon at level 0 and
 * starts an RxJava load of the image URL on the io scheduler. When the bitmap arrives on the main
 * thread, it is added as level 1 and scaled to the message view's width. onCompleted then
 * reassigns the text so the TextView lays out again with the new size. bind also shows the message
 * container and hides the progress bar.
 */
package com.t101.android3.recon.viewHolders;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.OfficialMessageFragmentBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.ApiMessage;

import java.io.InputStream;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfficialMessageViewHolder  extends RecyclerView.ViewHolder implements T101ViewHolder {

    LinearLayout container;
    ProgressBar progressBar;
    ImageView iconView;
    TextView titleView, messageView, timeView;

    public OfficialMessageViewHolder(String title, View itemView) {
        super(itemView);
        OfficialMessageFragmentBinding b = OfficialMessageFragmentBinding.bind(itemView);
        messageView = b.officialMessageView;
        titleView = b.usernameText;
        iconView = b.profileThumbnail;
        timeView = b.dateText;
        container = b.officialMessageWrapper;
        progressBar = b.progressBar;
        // The title is set once here; bind never changes it.
        titleView.setText(title);

    }

    private void bindMessage(ApiMessage toView, Resources res) {
        // Html.fromHtml calls getDrawable once for each image tag while parsing, so every image
        // starts its own load.
        messageView.setText(Html.fromHtml(toView.message, new T101ImageGetter(), null));
        messageView.setLinksClickable(true);
        messageView.setLinkTextColor(res.getColor(R.color.recon_white));
        // LinkMovementMethod lets the link spans respond to taps; setLinksClickable alone does
        // not.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public <T> void bind(T item) {

        if(!(item instanceof ApiMessage)) {
            return;
        }

        ApiMessage toView = (ApiMessage)item;
        Resources res = T101Application.getInstance().getResources();
        bindMessage(toView, res);

        // The thumbnail bitmap is decoded from resources on every bind.
        iconView.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.recon_thumbnail_small));
        timeView.setText(DateHelper.formatRelativeTime(toView.timestamp));
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private class T101ImageGetter implements Html.ImageGetter {

        /**
         * Runs on the io thread. On any exception, such as a malformed URL or a failed read, the
         * error is only logged and the subscriber gets no call at all, so the placeholder stays.
         */
        private static void fetchBitmap(String url, Subscriber subscriber) {
            try {
                InputStream in = new URL(url).openStream();
                Bitmap loadedBitmap = BitmapFactory.decodeStream(in);
                subscriber.onNext(loadedBitmap);
                subscriber.onCompleted();

            } catch (Exception e) {
                DebugHelper.logErrorException("Error creating drawable from OM: " + url, e);
            }
        }

        private void loadImageInto(final String url, final LevelListDrawable levelDrawable, final TextView container) {

            // Each call emits at most one bitmap and then completes; the subscription is not
            // stored by this class.
            Observable.<Bitmap>create(subscriber -> fetchBitmap(url, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onNext(Bitmap loadedBitmap) {
                            // A null bitmap, which decodeStream gives when it cannot decode the
                            // data, leaves the level 0 placeholder shown.
                            if (loadedBitmap == null || container == null || levelDrawable == null) {
                                return;
                            }

                            Drawable d = new BitmapDrawable(loadedBitmap);
                            // Keeps the aspect ratio at the view's width. Example: a 400x300
                            // bitmap in a 1000 pixel wide view gives 300 * 1000 / 400 = 750.
                            // Multiplying before the integer division avoids losing the fraction,
                            // and a view not yet laid out has width 0, giving height 0.
                            int actualHeight = loadedBitmap.getHeight() * container.getWidth() / loadedBitmap.getWidth();

                            levelDrawable.addLevel(1, 1, d);
                            // The bounds go on the LevelListDrawable, the object the text span
                            // already holds, so the span takes the new size.
                            levelDrawable.setBounds(0, 0, container.getWidth(), actualHeight);
                            levelDrawable.setLevel(1);
                        }

                        @Override
                        public void onCompleted() {
                            CharSequence t = container.getText();
                            // Setting the same text again makes the TextView rebuild its layout
                            // and measure the image span with its new bounds.
                            container.setText(t);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // fetchBitmap catches and logs its own exceptions without passing them
                            // on, so errors reach here only from elsewhere in the chain.
                            DebugHelper.logErrorException("Error creating drawable from OM", new RestApiException(e));
                        }
                    });
        }

        @SuppressWarnings("deprecation")
        @Override
        public Drawable getDrawable(String url) {
            LevelListDrawable d = new LevelListDrawable();
            // The launcher icon is the level 0 placeholder. Resources.getDrawable(int) without a
            // theme is deprecated, which is why the warning is suppressed.
            Drawable empty = T101Application.getInstance().getResources().getDrawable(R.drawable.ic_launcher);
            d.addLevel(0, 0, empty);
            // Starting bounds use the placeholder's intrinsic size, so the span has a size before
            // any bitmap arrives.
            d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
            // messageView is the target, and its width sets the image's final size.
            loadImageInto(url, d, messageView);
            return d;
        }
    }
}
