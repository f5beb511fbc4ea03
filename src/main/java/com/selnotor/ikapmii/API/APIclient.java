/*
 * Builds a Retrofit client for the fixed base URL with a Gson converter and returns a generated
 * APIservice implementation.
 */
package com.selnotor.ikapmii.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIclient {

    private static final String BASE_URL = "http://api.example/v1/";

    /**
     * Each call builds a new Retrofit instance; callers keep the returned service.
     */
    public static APIservice Call () {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(APIservice.class);
    }
}
