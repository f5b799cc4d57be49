/*
 * Builds a component that sets the location service on a ProfileLocationPresenter. The service
 * comes from the location provider factory, using one EditProfileModule that the component keeps.
 * The module is taken from editProfileModule() or, if that was never called, is created in
 * build().
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.modules.presenters.EditProfileModule_ProvideLocationServiceFactory;
import com.t101.android3.recon.presenters.editProfile.ProfileLocationPresenter;
import com.t101.android3.recon.presenters.editProfile.ProfileLocationPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileLocationComponent implements ProfileLocationComponent {
  private EditProfileModule module;

  private DaggerProfileLocationComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void applyBuilder(Builder builder) {
    this.module = builder.module;
  }

  /**
   * Every inject call asks the factory again with the same module. Whether two presenters end up
   * sharing a service therefore depends on the module's provider, not on this component.
   */
  private ProfileLocationPresenter injectPresenter(ProfileLocationPresenter instance) {
    ProfileLocationPresenter_MembersInjector.injectLocationService(
        instance, EditProfileModule_ProvideLocationServiceFactory.provideLocationService(module));
    return instance;
  }

  @Override
  public void inject(ProfileLocationPresenter presenter) {
    injectPresenter(presenter);
  }

  public static final class Builder {
    private EditProfileModule module;

    private Builder() {}

    public ProfileLocationComponent build() {
      // A default module lets builder().build() work without any setup.
      if (module == null) {
        this.module = new EditProfileModule();
      }
      return new DaggerProfileLocationComponent(this);
    }

    public Builder editProfileModule(EditProfileModule module) {
      // A null module is rejected with NullPointerException instead of falling back to the
      // default.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
