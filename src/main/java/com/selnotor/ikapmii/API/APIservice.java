/*
 * Declares the backend's POST endpoints; each sends its model as a Gson-encoded JSON body and
 * returns a Retrofit Call that callers enqueue asynchronously.
 */
package com.selnotor.ikapmii.API;

import com.selnotor.ikapmii.Model.DataModel;
import com.selnotor.ikapmii.Model.DataRespons;
import com.selnotor.ikapmii.Model.LoginModel;
import com.selnotor.ikapmii.Model.LoginRespons;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIservice {

    @POST("login")
    Call<LoginRespons> getUser(@Body LoginModel loginModel);

    /**
     * Paths resolve against APIclient's base URL.
     */
    @POST("anggotaaktif/")
    Call<DataRespons> getAnggotaAktif(@Body LoginModel loginModel);

    @POST("verifikasi/")
    Call<DataRespons> getVerifikasi(@Body DataModel model);

    @POST("cari/")
    Call<DataRespons> cariAnggota(@Body DataModel model);
}
