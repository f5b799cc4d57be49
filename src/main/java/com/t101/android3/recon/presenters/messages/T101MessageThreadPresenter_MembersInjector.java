/*
 * Assigns the two service fields of a T101MessageThreadPresenter, one static method per field.
 * Both fields are package-private, so this class sits in the same package.
 */
package com.t101.android3.recon.presenters.messages;

import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

public final class T101MessageThreadPresenter_MembersInjector {
  public static void injectMessageService(
      T101MessageThreadPresenter instance, IT101MessageService messageService) {
    instance.messageService = messageService;
  }

  public static void injectConversationsService(
      T101MessageThreadPresenter instance, IConversationsService conversationsService) {
    instance.conversationsService = conversationsService;
  }
}
