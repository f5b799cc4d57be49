/*
 * Declares Retrofit lookups for the choice lists a member profile offers, such as hair, body type,
 * ethnicity, role and height. Every call is a GET with the same two query keys and yields an array
 * of KeyValuePair.
 */
package com.t101.android3.recon.dataAccessLayer.services;

import com.t101.android3.recon.model.KeyValuePair;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface IMemberOptionsService {
    /**
     * The int argument is sent under the query key context. Retrofit adds the keys in parameter
     * order, so culture en with 2 gives ?culture=en&context=2, and a null culture is left out of
     * the URL.
     */
    @GET("/MemberOptions/Hairs")
    Single<Response<KeyValuePair[]>> getHairs(@Query("culture") String culture, @Query("context") int accountType);

    @GET("/MemberOptions/BodyTypes")
    Single<Response<KeyValuePair[]>> getBodyTypes(@Query("culture") String culture, @Query("context") int accountType);

    @GET("/MemberOptions/BodyHairs")
    Single<Response<KeyValuePair[]>> getBodyHairs(@Query("culture") String culture, @Query("context") int accountType);

    @GET("/MemberOptions/SafeSexs")
    Single<Response<KeyValuePair[]>> getSafeSexs(@Query("culture") String culture, @Query("context") int accountType);

    @GET("/MemberOptions/Ethnicities")
    Single<Response<KeyValuePair[]>> getEthnicities(@Query("culture") String culture, @Query("context") int accountType);

    @GET("/MemberOptions/Roles")
    Single<Response<KeyValuePair[]>> getRoles(@Query("culture") String culture, @Query("context") int accountType);

    @GET("/MemberOptions/Heights")
    Single<Response<KeyValuePair[]>> getHeights(@Query("culture") String culture, @Query("context") int accountType);
}
