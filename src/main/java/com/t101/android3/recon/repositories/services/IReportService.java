/*
 * Posts reports about a conversation, a member or an image. Conversation and member reports share
 * the ApiReportMember body and differ only by path. All three return the raw body, so a non-2xx
 * status errors the Single.
 */
package com.t101.android3.recon.repositories.services;

import com.t101.android3.recon.model.ApiReportImage;
import com.t101.android3.recon.model.ApiReportMember;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface IReportService {

    @POST("/Helpers/ProfileActions/ReportConversation")
    Single<ResponseBody> reportConversation(@Body ApiReportMember body);

    @POST("/Helpers/ProfileActions/ReportMember")
    Single<ResponseBody> reportMember(@Body ApiReportMember body);

    @POST("/Helpers/ProfileActions/ReportImage")
    Single<ResponseBody> reportImage(@Body ApiReportImage body);
}
