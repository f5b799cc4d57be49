/*
 * Static setters that write the presenter's two service fields directly, which works only because
 * those fields are package-private and this class shares their package.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

public final class OfficialMessagePresenter_MembersInjector {
  public static void injectMessageService(
      OfficialMessagePresenter instance, IT101MessageService messageService) {
    instance.messageService = messageService;
  }

  public static void injectConversationsService(
      OfficialMessagePresenter instance, IConversationsService conversationsService) {
    instance.conversationsService = conversationsService;
  }
}
