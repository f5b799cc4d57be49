/*
 * Contract for injecting dependencies into a MemberListPresenter instance.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.MemberListPresenter;

public interface MemberListComponent {
    void inject(MemberListPresenter presenter);
}
