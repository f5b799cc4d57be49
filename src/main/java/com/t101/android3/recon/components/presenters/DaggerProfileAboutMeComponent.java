/*
 * Gives a ProfileAboutMePresenter a profile text service and a profile service, both from an
 * EditProfileModule. build default-constructs the module when the caller supplies none, and the
 * constructor copies it. Each inject sets the two services, fetching them again through the
 * module's provider factories.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.modules.presenters.EditProfileModule_ProvideProfileServiceFactory;
import com.t101.android3.recon.modules.presenters.EditProfileModule_ProvideProfileTextServiceFactory;
import com.t101.android3.recon.presenters.editProfile.ProfileAboutMePresenter;
import com.t101.android3.recon.presenters.editProfile.ProfileAboutMePresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileAboutMeComponent implements ProfileAboutMeComponent {
/**
 * The single module that every injection reads from. It is non-null once build has run.
 */
private EditProfileModule editProfileModule;

  private DaggerProfileAboutMeComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.editProfileModule = builder.editProfileModule;
    
    
  }


  private ProfileAboutMePresenter injectMembers(ProfileAboutMePresenter instance) {
    
    // The text service is set before the profile service. If the second provider throws, the
    // presenter keeps only the text service.
    ProfileAboutMePresenter_MembersInjector.injectProfileTextService(instance, EditProfileModule_ProvideProfileTextServiceFactory.provideProfileTextService(editProfileModule));
    ProfileAboutMePresenter_MembersInjector.injectProfileService(instance, EditProfileModule_ProvideProfileServiceFactory.provideProfileService(editProfileModule));
    return instance;
  }

  @Override
  public void inject(ProfileAboutMePresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private EditProfileModule editProfileModule;

    private Builder() {
    }

    public ProfileAboutMeComponent build() {
      // A missing module is replaced by a new EditProfileModule, so build always succeeds.
      if (editProfileModule == null) {
        this.editProfileModule = new EditProfileModule();
      }
      return new DaggerProfileAboutMeComponent(this);
    }

    public Builder editProfileModule(EditProfileModule editProfileModule) {
      // A null argument throws NullPointerException at once. Otherwise the module is stored and
      // the Builder is returned for chaining.
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      return this;
    }
  }
}
