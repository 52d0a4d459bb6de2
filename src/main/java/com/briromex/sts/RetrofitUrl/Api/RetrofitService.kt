/*
 * Declares the pre-primary school web endpoints as Retrofit POST calls, each sending its body
 * object as Gson JSON and answering with a WebResponseBo. getInstance builds a new OkHttpClient
 * and Retrofit on every call, so callers that keep the returned service reuse one client, while
 * repeated calls each create another. Callers get a Call and must execute or enqueue it; enqueued
 * replies come back through the main-thread executor set at the end of getInstance.
 */
package com.briromex.sts.RetrofitUrl.Api

import com.briromex.sts.DomainModels.Login.PrimarySchoolLoginModel
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo
import com.briromex.sts.DomainModels.PrimarySchool.ClassRoomImgCaptureBo
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLocationPoints
import com.briromex.sts.DomainModels.PrimarySchool.PrimarySchoolLoginBo

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitService {
    /**
     * The leading slash makes Retrofit resolve each path from the host root, so any path segment
     * in APIClient.BASE_URL is not kept.
     */
    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/checkPPUserLogin")
    fun checkPrimaryLogin(@Body primarySchoolLoginBo: PrimarySchoolLoginModel): Call<WebResponseBo>

    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/getPPApplicationDetailsFromApplicationNo")
    fun getPPApplicationDetailsFromApplicationNo(@Body primarySchoolLoginBo: PrimarySchoolLoginBo): Call<WebResponseBo>

    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/getPrePrimaryLocationPoints")
    fun getPrePrimaryLocationPoints(@Body primarySchoolLoginBo: PrimarySchoolLoginBo): Call<WebResponseBo>

    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/getClassRoomListOfPPFromApplNo")
    fun getClassRoomListOfPPFromApplNo(@Body primarySchoolLoginBo: PrimarySchoolLoginBo): Call<WebResponseBo>

    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/getRoomPhotoBase64")
    fun getRoomPhotoBase64(@Body classRoomImgCaptureBo: ClassRoomImgCaptureBo): Call<WebResponseBo>

    /**
     * The Kotlin name differs from the endpoint; it posts to resetPrePrimaryLocationPoints with a
     * PrimarySchoolLoginBo body.
     */
    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/resetPrePrimaryLocationPoints")
    fun resetLocationPointNs(@Body newschapllocationpoint: PrimarySchoolLoginBo): Call<WebResponseBo>

    @POST("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/savePrePrimaryLocationPoints")
    fun savePrePrimaryLocationPoints(@Body primarySchoolLocationPoints: PrimarySchoolLocationPoints): Call<WebResponseBo>

    companion object{
        fun getInstance(): RetrofitService{
            // BASIC logs only the request and response lines, such as method, URL, status code and
            // body size, not headers or bodies.
            val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)
            val httpClient = OkHttpClient.Builder()
            // Each of read, write and connect may take up to 120 seconds before the call fails
            // with a timeout.
            httpClient.readTimeout(120, TimeUnit.SECONDS)
            httpClient.writeTimeout(120, TimeUnit.SECONDS)
            httpClient.connectTimeout(120, TimeUnit.SECONDS)
            httpClient.addInterceptor { chain ->
                val original = chain.request()
                val request = original.newBuilder()
                    .method(original.method, original.body)
                    .build()
                chain.proceed(request)
            }

            // add logging as last interceptor
            httpClient.addInterceptor(logging)

            return Retrofit.Builder().baseUrl(APIClient.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                // replies on the main thread, as Retrofit does on a device, since they update the views
                .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
                .build().create(RetrofitService::class.java)
        }
    }
}
