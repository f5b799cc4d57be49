/*
 * Static setter that writes the news API service into a NewsStoryPresenter's field for the
 * generated component; it keeps no state.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.INewsApiService;

public final class NewsStoryPresenter_MembersInjector   {
	

	public static void injectNewsApiService(
	NewsStoryPresenter instance,
      
		INewsApiService value) {
		instance.newsApiService = value;
		
	}
}
