/*
 * Supplies the travel plan service from the module's providesTravelPlanService, and refuses null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.ITravelPlanService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TravelPlansModule_ProvidesTravelPlanServiceFactory implements Provider<ITravelPlanService> {
    private TravelPlansModule module;

    public TravelPlansModule_ProvidesTravelPlanServiceFactory(TravelPlansModule module) {
        this.module = module;
    }

    @Override
    public ITravelPlanService get() {
        // Each call reaches the module again; no instance is kept here.
        return proxyProvidesTravelPlanService(module);
    }

    public static ITravelPlanService proxyProvidesTravelPlanService(TravelPlansModule instance) {
        return providesTravelPlanService(instance);
    }

    public static ITravelPlanService providesTravelPlanService(TravelPlansModule instance) {
        // The static method shares the module method's name but takes the module as argument. A
        // null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesTravelPlanService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
