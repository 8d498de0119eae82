package com.raltenex.fq.network;

import com.raltenex.fq.utils.Domain;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the one RequestServes the screens call through. Every interface method returns
 * Call<ResponseBody>, so no converter is added. The host can be changed with the system property
 * fq.host (e.g. "http://127.0.0.1:8080/"), otherwise Domain.HOST is used.
 */
public class RetrofitServer {

    public static RequestServes requestSerives;

    //初始化网络请求
    public static void initRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("fq.host", Domain.HOST))
                .client(client)
                .build();
        requestSerives = retrofit.create(RequestServes.class);
    }
}
