/*
 * Assigns each dependency passed in to the matching package-private field of a
 * FilterMemberListPresenter, one static method per field, with no checks on the values.
 */
package com.t101.android3.recon.presenters.filters;

import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IProfileFilterService;

/**
 * Each method simply overwrites its field, so calling one twice keeps the last value.
 */
public final class FilterMemberListPresenter_MembersInjector {
  public static void injectProfileFilterService(
      FilterMemberListPresenter instance, IProfileFilterService profileFilterService) {
    instance.profileFilterService = profileFilterService;
  }

  public static void injectProfileFilterCache(
      FilterMemberListPresenter instance, ProfileFilterCache profileFilterCache) {
    instance.profileFilterCache = profileFilterCache;
  }

  public static void injectInterestsService(
      FilterMemberListPresenter instance, IInterestsService interestsService) {
    instance.interestsService = interestsService;
  }
}
