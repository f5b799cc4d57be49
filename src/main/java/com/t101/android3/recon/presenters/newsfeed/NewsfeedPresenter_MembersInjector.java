/*
 * Static setters that each write one service or repository straight into a field of a
 * NewsfeedPresenter, one setter per field, so those fields must be visible from this package. No
 * setter checks for null or depends on another, so they can run in any order. A field no setter
 * has touched keeps the value the presenter already held.
 */
package com.t101.android3.recon.presenters.newsfeed;

import com.t101.android3.recon.repositories.services.IEventActionsApiService;
import com.t101.android3.recon.repositories.services.IMemberListApiService;
import com.t101.android3.recon.repositories.services.IMetricsRepository;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;
import com.t101.android3.recon.repositories.services.ISystemNotificationApiService;

public final class NewsfeedPresenter_MembersInjector {
  public static void setNewsfeedApiService(
      NewsfeedPresenter instance, INewsfeedApiService newsfeedApiService) {
    // RequestAlertsPresenter reads newsfeedService whenever it builds its alerts request, so this
    // setter must run before any fetch.
    instance.newsfeedService = newsfeedApiService;
  }

  public static void setMemberListApiService(
      NewsfeedPresenter instance, IMemberListApiService memberListApiService) {
    instance.memberListService = memberListApiService;
  }

  public static void setEventActionsApiService(
      NewsfeedPresenter instance, IEventActionsApiService eventActionsApiService) {
    instance.eventActionsService = eventActionsApiService;
  }

  public static void setSystemNotificationApiService(
      NewsfeedPresenter instance, ISystemNotificationApiService systemNotificationApiService) {
    instance.systemNotificationService = systemNotificationApiService;
  }

  public static void setMetricsRepository(
      NewsfeedPresenter instance, IMetricsRepository metricsRepository) {
    instance.metricsRepository = metricsRepository;
  }
}
