/*
 * Contract for injecting dependencies into a NewsfeedPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.newsfeed.NewsfeedPresenter;

public interface NewsfeedComponent {
    void inject(NewsfeedPresenter presenter);
}
