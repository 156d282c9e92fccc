/*
 * Retrofit GET requests to a full URL with no response body, one form overriding the Host header.
 */
package com.obvenex.core.function.http.response;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface PingService{
    @GET
    Call<Void> ping(@Url String url);

    @GET
    Call<Void> ping(@Url String url, @Header("Host") String host);
}
