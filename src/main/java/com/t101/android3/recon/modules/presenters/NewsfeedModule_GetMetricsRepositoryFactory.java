/*
 * Supplies the metrics repository produced by the module's createMetricsRepository, and never
 * returns null.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.repositories.services.IMetricsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedModule_GetMetricsRepositoryFactory implements Provider<IMetricsRepository> {
    /**
     * Assigned only in the constructor and read by every get.
     */
    private NewsfeedModule module;

    public NewsfeedModule_GetMetricsRepositoryFactory(NewsfeedModule module) {
        this.module = module;
    }

    @Override
    public IMetricsRepository get() {
        return proxyGetMetricsRepository(module);
    }

    public static IMetricsRepository proxyGetMetricsRepository(NewsfeedModule instance) {
        return getMetricsRepository(instance);
    }

    public static IMetricsRepository getMetricsRepository(NewsfeedModule instance) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createMetricsRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
