/*
 * Gives a NewsStoryPresenter its news API service from a NewsModule. The Builder has no setter, so
 * build always creates a default NewsModule. Each inject call asks that module's factory for the
 * service again.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.NewsModule;
import com.t101.android3.recon.modules.presenters.NewsModule_ProvideNewsApiServiceFactory;
import com.t101.android3.recon.presenters.NewsStoryPresenter;
import com.t101.android3.recon.presenters.NewsStoryPresenter_MembersInjector;

public final class DaggerNewsStoryComponent implements NewsStoryComponent {
private NewsModule newsModule;

  private DaggerNewsStoryComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.newsModule = builder.newsModule;
    
    
  }


  /**
   * Sets the only dependency and returns the same presenter.
   */
  private NewsStoryPresenter injectMembers(NewsStoryPresenter instance) {
    
    NewsStoryPresenter_MembersInjector.injectNewsApiService(instance, NewsModule_ProvideNewsApiServiceFactory.provideNewsApiService(newsModule));
    return instance;
  }

  @Override
  public void inject(NewsStoryPresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private NewsModule newsModule;

    private Builder() {
    }

    public NewsStoryComponent build() {
      // Always true, because nothing else assigns newsModule, so the default module is always the
      // one used.
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      return new DaggerNewsStoryComponent(this);
    }
  }
}
