/*
 * Contract for injecting dependencies into the message thread, messages list and message editor
 * presenters. It has one separately named method per presenter type.
 */
package com.t101.android3.recon.components.presenters;

import com.t101.android3.recon.presenters.T101MessagesPresenter;
import com.t101.android3.recon.presenters.messages.T101MessageEditorPresenter;
import com.t101.android3.recon.presenters.messages.T101MessageThreadPresenter;

public interface T101MessagesComponent {
	void injectThread(T101MessageThreadPresenter presenter);

	void injectMessages(T101MessagesPresenter presenter);

	void injectEditor(T101MessageEditorPresenter presenter);
}
