/*
 * Assigns the message service field of a T101MessageEditorPresenter; that field is
 * package-private, so this class sits in the same package.
 */
package com.t101.android3.recon.presenters.messages;

import com.t101.android3.recon.repositories.services.IT101MessageService;

public final class T101MessageEditorPresenter_MembersInjector {
  public static void injectMessageService(
      T101MessageEditorPresenter instance, IT101MessageService messageService) {
    instance.messageService = messageService;
  }
}
