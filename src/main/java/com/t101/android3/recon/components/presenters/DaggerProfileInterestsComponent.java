/*
 * Builds a component that fills the two service fields of a ProfileInterestsPresenter from one
 * EditProfileModule, which the component keeps for its whole life. The builder either takes a
 * module from the caller or creates a default one in build(). inject() then passes that module to
 * the two provider factories and hands each result to the presenter's members injector.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.modules.presenters.EditProfileModule_ProvideInterestsServiceFactory;
import com.t101.android3.recon.modules.presenters.EditProfileModule_ProvideProfileInterestsServiceFactory;
import com.t101.android3.recon.presenters.editProfile.ProfileInterestsPresenter;
import com.t101.android3.recon.presenters.editProfile.ProfileInterestsPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileInterestsComponent implements ProfileInterestsComponent {
  private EditProfileModule module;

  private DaggerProfileInterestsComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void applyBuilder(Builder builder) {
    this.module = builder.module;
  }

  /**
   * Sets the profile-interests service first and the interests service second. Only those fields
   * change, and the same instance is returned.
   */
  private ProfileInterestsPresenter injectPresenter(ProfileInterestsPresenter instance) {
    ProfileInterestsPresenter_MembersInjector.injectProfileInterestsService(
        instance, EditProfileModule_ProvideProfileInterestsServiceFactory.provideProfileInterestsService(
            module));
    ProfileInterestsPresenter_MembersInjector.injectInterestsService(
        instance, EditProfileModule_ProvideInterestsServiceFactory.provideInterestsService(module));
    return instance;
  }

  @Override
  public void inject(ProfileInterestsPresenter presenter) {
    injectPresenter(presenter);
  }

  public static final class Builder {
    private EditProfileModule module;

    private Builder() {}

    public ProfileInterestsComponent build() {
      // If editProfileModule was never called, a new default module is used, so the component
      // never holds a null module.
      if (module == null) {
        this.module = new EditProfileModule();
      }
      return new DaggerProfileInterestsComponent(this);
    }

    public Builder editProfileModule(EditProfileModule module) {
      // Dagger's checkNotNull throws NullPointerException on null, so the default in build()
      // covers only the case where this setter is never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
