/*
 * Contract for injecting dependencies into a LocationFilterPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.filters.LocationFilterPresenter;

public interface LocationFilterComponent {
    void inject(LocationFilterPresenter presenter);
}
