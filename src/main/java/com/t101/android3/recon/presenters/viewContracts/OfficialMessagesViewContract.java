/*
 * A recycler view contract for official messages, which shows a message list and can close its
 * screen.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.common.T101RecyclerViewContract;
import com.t101.android3.recon.model.ApiMessageList;

public interface OfficialMessagesViewContract extends T101RecyclerViewContract {
    void closeScreen();

    void showMessages(ApiMessageList messageList);

}
