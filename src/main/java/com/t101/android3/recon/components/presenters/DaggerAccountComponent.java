/*
 * Fills an UpdateAccountPresenter with an account service, a sessions service and a session cache.
 * Both modules must be supplied to the Builder, because build() has no defaults and throws if
 * either one is missing. The constructor only copies the two modules. Each inject call then asks
 * them directly for all three dependencies. Nothing is memoized, so every injection requests new
 * values from the module methods.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.AccountModule;
import com.t101.android3.recon.modules.presenters.AccountModule_GetAccountServiceFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_SessionCacheFactory;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule_SessionsServiceFactory;
import com.t101.android3.recon.presenters.UpdateAccountPresenter;
import com.t101.android3.recon.presenters.UpdateAccountPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAccountComponent implements AccountComponent {
  private AccountModule accountModule;

  private AnonymousSessionModule anonymousSessionModule;

  private DaggerAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Only stores the modules, and no providers are prepared. All work happens per injection.
    this.accountModule = builder.accountModule;

    this.anonymousSessionModule = builder.anonymousSessionModule;
  }

  /**
   * The account service comes from the account module, while the sessions service and session
   * cache both come from the anonymous session module.
   */
  private UpdateAccountPresenter injectMembers(UpdateAccountPresenter instance) {
    UpdateAccountPresenter_MembersInjector.injectAccountService(instance, AccountModule_GetAccountServiceFactory.provideAccountService(accountModule));
    UpdateAccountPresenter_MembersInjector.injectSessionsService(instance, AnonymousSessionModule_SessionsServiceFactory.provideSessionsService(anonymousSessionModule));
    UpdateAccountPresenter_MembersInjector.injectSessionCache(instance, AnonymousSessionModule_SessionCacheFactory.provideSessionCache(anonymousSessionModule));
    return instance;
  }

  @Override
  public void inject(UpdateAccountPresenter updateAccountPresenter) {
    injectMembers(updateAccountPresenter);
  }

  public static final class Builder {
    private AccountModule accountModule;

    private AnonymousSessionModule anonymousSessionModule;

    private Builder() {}

    /**
     * Both modules are mandatory: a missing one raises IllegalStateException naming that module's
     * class, checked in order account module first.
     */
    public AccountComponent build() {
      if (accountModule == null) {
        throw new IllegalStateException(AccountModule.class.getCanonicalName() + " must be set");
      }
      if (anonymousSessionModule == null) {
        throw new IllegalStateException(AnonymousSessionModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountComponent(this);
    }

    public Builder accountModule(AccountModule accountModule) {
      // Null is rejected here, so the only way to reach build()'s IllegalStateException is to
      // never call this setter.
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder anonymousSessionModule(AnonymousSessionModule anonymousSessionModule) {
      this.anonymousSessionModule = Preconditions.checkNotNull(anonymousSessionModule);
      return this;
    }
  }
}
