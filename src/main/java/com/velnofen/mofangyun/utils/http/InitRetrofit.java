package com.velnofen.mofangyun.utils.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class InitRetrofit {
    private static InitRetrofit initRetrofit;
    Retrofit retrofit;
    RetrofitSerives requestSerives;
    public InitRetrofit(){

    }
    public static InitRetrofit getInstance() {
        if (null == initRetrofit) {
            initRetrofit = new InitRetrofit();
        }
        return initRetrofit;
    }
    public RetrofitSerives getRetrofit(String baseUrl){
        // Each call builds a new Retrofit and replaces the old fields. baseUrl must end in '/'.
        // Scalars is registered before Gson so that String results stay raw text.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        requestSerives = retrofit.create(RetrofitSerives.class);
        return requestSerives;
    }
}
