/*
 * Builds a component that sets the member basic-stats service on a ProfileStatsPresenter. It gets
 * the service by passing one stored EditProfileModule to the basic-stats provider factory. The
 * module is supplied through editProfileModule() or is created by default in build().
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.modules.presenters.EditProfileModule_ProvideBasicStatsFactory;
import com.t101.android3.recon.presenters.editProfile.ProfileStatsPresenter;
import com.t101.android3.recon.presenters.editProfile.ProfileStatsPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileStatsComponent implements ProfileStatsComponent {
  private EditProfileModule module;

  private DaggerProfileStatsComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void applyBuilder(Builder builder) {
    this.module = builder.module;
  }

  /**
   * Only one field is injected here, so this module's other providers are never used by this
   * component.
   */
  private ProfileStatsPresenter injectPresenter(ProfileStatsPresenter instance) {
    ProfileStatsPresenter_MembersInjector.injectMemberBasicStatsService(
        instance, EditProfileModule_ProvideBasicStatsFactory.provideBasicStatsService(module));
    return instance;
  }

  @Override
  public void inject(ProfileStatsPresenter presenter) {
    injectPresenter(presenter);
  }

  public static final class Builder {
    private EditProfileModule module;

    private Builder() {}

    public ProfileStatsComponent build() {
      // An unset module is replaced by a default, which keeps the module non-null for
      // injectPresenter.
      if (module == null) {
        this.module = new EditProfileModule();
      }
      return new DaggerProfileStatsComponent(this);
    }

    public Builder editProfileModule(EditProfileModule module) {
      // A null argument throws NullPointerException, which keeps build() from ever seeing an
      // explicit null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
