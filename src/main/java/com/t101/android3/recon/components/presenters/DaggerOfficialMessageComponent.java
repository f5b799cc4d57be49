/*
 * Injects a conversation service and a message service, both taken from one OfficialMessageModule,
 * into an OfficialMessagePresenter. build creates a default module when the caller sets none.
 * inject then calls the module's two provider factories and sets the results on the presenter.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.OfficialMessageModule;
import com.t101.android3.recon.modules.presenters.OfficialMessageModule_ProvideConversationServiceFactory;
import com.t101.android3.recon.modules.presenters.OfficialMessageModule_ProvideMessageServiceFactory;
import com.t101.android3.recon.presenters.OfficialMessagePresenter;
import com.t101.android3.recon.presenters.OfficialMessagePresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerOfficialMessageComponent implements OfficialMessageComponent {
/**
 * Non-null after construction, because build replaces a missing module.
 */
private OfficialMessageModule officialMessageModule;

  private DaggerOfficialMessageComponent(Builder builder) {
    
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    this.officialMessageModule = builder.officialMessageModule;
    
    
  }


  private OfficialMessagePresenter injectMembers(OfficialMessagePresenter instance) {
    
    // The conversation service is set before the message service. Each inject repeats both
    // provider calls rather than reusing earlier results.
    OfficialMessagePresenter_MembersInjector.injectConversationsService(instance, OfficialMessageModule_ProvideConversationServiceFactory.provideConversationService(officialMessageModule));
    OfficialMessagePresenter_MembersInjector.injectMessageService(instance, OfficialMessageModule_ProvideMessageServiceFactory.provideMessageService(officialMessageModule));
    return instance;
  }

  @Override
  public void inject(OfficialMessagePresenter presenter) {
    injectMembers(presenter);
  }

  public static final class Builder {
    private OfficialMessageModule officialMessageModule;

    private Builder() {
    }

    public OfficialMessageComponent build() {
      // With no module set, build uses a newly constructed OfficialMessageModule, so it cannot
      // fail for lack of one.
      if (officialMessageModule == null) {
        this.officialMessageModule = new OfficialMessageModule();
      }
      return new DaggerOfficialMessageComponent(this);
    }

    public Builder officialMessageModule(OfficialMessageModule officialMessageModule) {
      // Lets a caller supply its own module. A null throws NullPointerException through
      // Preconditions.checkNotNull.
      this.officialMessageModule = Preconditions.checkNotNull(officialMessageModule);
      return this;
    }
  }
}
