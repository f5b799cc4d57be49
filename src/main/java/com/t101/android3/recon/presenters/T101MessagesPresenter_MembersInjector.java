/*
 * Static setters that assign each of the messages presenter's four injected services and caches
 * directly to its fields. Direct assignment from this class works only because those fields are
 * not private and both classes share one package.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

public final class T101MessagesPresenter_MembersInjector {
  /**
   * Each setter overwrites the field with whatever instance it is given, null included.
   */
  public static void injectConversationsService(T101MessagesPresenter t101MessagesPresenter,
      IConversationsService conversationsService) {
    t101MessagesPresenter.conversationsService = conversationsService;
  }

  public static void injectPrivacySettingsCache(T101MessagesPresenter t101MessagesPresenter,
      LocalCacheProvider<ApiPrivacySettings> privacySettingsCache) {
    t101MessagesPresenter.privacySettingsCache = privacySettingsCache;
  }

  public static void injectPrivacySettingsService(T101MessagesPresenter t101MessagesPresenter,
      IPrivacySettingsService privacySettingsService) {
    t101MessagesPresenter.privacySettingsService = privacySettingsService;
  }

  public static void injectMessageService(T101MessagesPresenter t101MessagesPresenter,
      IT101MessageService messageService) {
    t101MessagesPresenter.messageService = messageService;
  }
}
