/*
 * Builds one component that injects three message-related presenters from two modules. A
 * T101MessagesModule supplies the message and conversations services, and a PrivacySettingsModule
 * supplies the privacy settings service and cache. The builder accepts either module or creates
 * defaults in build(), and applyBuilder copies both into the component. Each public inject method
 * forwards to a private helper that sets that presenter's fields. Only the messages-list presenter
 * receives the privacy values; the editor gets just the message service, and the thread presenter
 * gets the message and conversations services.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.modules.presenters.PrivacySettingsModule;
import com.t101.android3.recon.modules.presenters.PrivacySettingsModule_ProvidePrivacySettingsCacheFactory;
import com.t101.android3.recon.modules.presenters.PrivacySettingsModule_ProvidePrivacySettingsServiceFactory;
import com.t101.android3.recon.modules.presenters.T101MessagesModule;
import com.t101.android3.recon.modules.presenters.T101MessagesModule_ProvideConversationsServiceFactory;
import com.t101.android3.recon.modules.presenters.T101MessagesModule_ProvideT101MessageServiceFactory;
import com.t101.android3.recon.presenters.T101MessagesPresenter;
import com.t101.android3.recon.presenters.T101MessagesPresenter_MembersInjector;
import com.t101.android3.recon.presenters.messages.T101MessageEditorPresenter;
import com.t101.android3.recon.presenters.messages.T101MessageEditorPresenter_MembersInjector;
import com.t101.android3.recon.presenters.messages.T101MessageThreadPresenter;
import com.t101.android3.recon.presenters.messages.T101MessageThreadPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerT101MessagesComponent implements T101MessagesComponent {
  /**
   * Read only while injecting T101MessagesPresenter.
   */
  private PrivacySettingsModule privacyModule;

  /**
   * Shared by all three injection helpers as the source of message and conversations services.
   */
  private T101MessagesModule messagesModule;

  private DaggerT101MessagesComponent(Builder builder) {
    applyBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void applyBuilder(Builder builder) {
    this.messagesModule = builder.messagesModule;
    this.privacyModule = builder.privacyModule;
  }

  /**
   * The editor needs only the message service, so privacyModule is not used here.
   */
  private T101MessageEditorPresenter injectEditorPresenter(T101MessageEditorPresenter instance) {
    T101MessageEditorPresenter_MembersInjector.injectMessageService(
        instance, T101MessagesModule_ProvideT101MessageServiceFactory.provideT101MessageService(messagesModule));
    return instance;
  }

  /**
   * Sets the message service before the conversations service. Both come from messagesModule.
   */
  private T101MessageThreadPresenter injectThreadPresenter(T101MessageThreadPresenter instance) {
    T101MessageThreadPresenter_MembersInjector.injectMessageService(
        instance, T101MessagesModule_ProvideT101MessageServiceFactory.provideT101MessageService(messagesModule));
    T101MessageThreadPresenter_MembersInjector.injectConversationsService(
        instance, T101MessagesModule_ProvideConversationsServiceFactory.provideConversationsService(messagesModule));
    return instance;
  }

  /**
   * Sets four fields in this order: message service, conversations service, privacy settings
   * service, privacy settings cache. The last two come from privacyModule.
   */
  private T101MessagesPresenter injectMessagesPresenter(T101MessagesPresenter instance) {
    T101MessagesPresenter_MembersInjector.injectMessageService(
        instance, T101MessagesModule_ProvideT101MessageServiceFactory.provideT101MessageService(messagesModule));
    T101MessagesPresenter_MembersInjector.injectConversationsService(
        instance, T101MessagesModule_ProvideConversationsServiceFactory.provideConversationsService(messagesModule));
    T101MessagesPresenter_MembersInjector.injectPrivacySettingsService(
        instance,
        PrivacySettingsModule_ProvidePrivacySettingsServiceFactory.providePrivacySettingsService(privacyModule));
    T101MessagesPresenter_MembersInjector.injectPrivacySettingsCache(
        instance,
        PrivacySettingsModule_ProvidePrivacySettingsCacheFactory.providePrivacySettingsCache(privacyModule));
    return instance;
  }

  @Override
  public void injectThread(T101MessageThreadPresenter messageThreadPresenter) {
    injectThreadPresenter(messageThreadPresenter);
  }

  @Override
  public void injectMessages(T101MessagesPresenter message) {
    injectMessagesPresenter(message);
  }

  @Override
  public void injectEditor(T101MessageEditorPresenter editorPresenter) {
    injectEditorPresenter(editorPresenter);
  }

  public static final class Builder {
    private PrivacySettingsModule privacyModule;

    private T101MessagesModule messagesModule;

    private Builder() {}

    public T101MessagesComponent build() {
      // Any module the caller did not supply is created with its no-argument constructor, so both
      // fields are non-null once build returns.
      if (messagesModule == null) {
        this.messagesModule = new T101MessagesModule();
      }
      if (privacyModule == null) {
        this.privacyModule = new PrivacySettingsModule();
      }
      return new DaggerT101MessagesComponent(this);
    }

    public Builder privacySettingsModule(PrivacySettingsModule privacyModule) {
      // A null module throws NullPointerException here, not at injection time.
      this.privacyModule = Preconditions.checkNotNull(privacyModule);
      return this;
    }

    public Builder t101MessagesModule(T101MessagesModule messagesModule) {
      this.messagesModule = Preconditions.checkNotNull(messagesModule);
      return this;
    }
  }
}
