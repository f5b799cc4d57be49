/*
 * Contract for injecting dependencies into a FilterMemberListPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.filters.FilterMemberListPresenter;

public interface FilterMemberListComponent {
    void inject(FilterMemberListPresenter presenter);
}
