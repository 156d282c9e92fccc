package com.obvenex.core.function.http.response;

import retrofit2.Call;

import request.HttpGet;
import request.RequestHeader;
import request.RequestUrl;

public interface PingService{
    @HttpGet
    Call<Void> ping(@RequestUrl String url);

    /**
     * Sends an explicit Host header, which may differ from the host in the URL.
     */
    @HttpGet
    Call<Void> ping(@RequestUrl String url, @RequestHeader("Host") String host);
}
