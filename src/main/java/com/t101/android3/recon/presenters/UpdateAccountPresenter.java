/*
 * injectDependencies wires two connectors into one component. The authorised connector from the
 * base presenter feeds AccountModule, and an anonymous connector obtained from the application
 * feeds AnonymousSessionModule. Subclasses may read the injected fields only after it has run,
 * because they stay null until then.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerAccountComponent;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.modules.presenters.AccountModule;
import com.t101.android3.recon.modules.presenters.AnonymousSessionModule;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.repositories.services.ISessionsService;

/**
 * Base for the account-editing presenters. It holds the account service, session service and
 * session cache that injectDependencies injects.
 */
public abstract class UpdateAccountPresenter extends T101Presenter {

    /**
     * These three fields are package-private so UpdateAccountPresenter_MembersInjector, in the
     * same package, can assign them.
     */
    IApiAccountService accountService;

    ISessionsService sessionsService;

    LocalCacheProvider<ApiSession> sessionCache;

    @Override
    public void injectDependencies() {
        AnonymousHttpConnector anonymousHttpConnector = T101Application
                .getInstance().obtainConnector(AnonymousHttpConnector.class, 1);


        DaggerAccountComponent
                .builder()
                .accountModule(new AccountModule(getAuthorisedConnector()))
                .anonymousSessionModule(new AnonymousSessionModule(anonymousHttpConnector))
                .build()
                .inject(this);
    }
}
