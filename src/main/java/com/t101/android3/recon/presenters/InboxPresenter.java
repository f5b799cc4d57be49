package com.t101.android3.recon.presenters;

import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.ConversationsViewContract;

public class InboxPresenter extends ConversationsPresenter {
  @Override
  public void setUp(BasicViewContract view) {
    super.setUp(view);
    // This check runs after super.setUp, so the base class has already handled the view when
    // this throws.
    if (!(view instanceof ConversationsViewContract)) {
      throw new IllegalStateException(
              String.format("%1$s needs a %2$s", InboxPresenter.class.getSimpleName(), ConversationsViewContract.class.getSimpleName()));
    }
  }
}
