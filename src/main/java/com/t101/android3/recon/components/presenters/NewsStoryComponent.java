/*
 * Contract for injecting dependencies into a NewsStoryPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.NewsStoryPresenter;

public interface NewsStoryComponent {
    void inject(NewsStoryPresenter presenter);
}
