/*
 * Builds Retrofit instances with Gson conversion and RxJava2 call adapters over OkHttp clients
 * held in static fields. The init methods must run before the matching getters, since each getter
 * hands its stored client to the builder. The static baseUrl is shared: getInstance overwrites it
 * and getInstance1 reuses whatever value it last held.
 */
package com.kt.reader.reader_http.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

	/**
	 * The reader API's host; the system property novel.api.host points it at another host, for runs
	 * and tests on this machine.
	 */
	static final String HOST = System.getProperty("novel.api.host") != null
			? System.getProperty("novel.api.host") + "/" : "https://reader.example/";

	public static String baseUrl = HOST;
	private static OkHttpClient mHttpClient;
	private static OkHttpClient mHttpClient1;
	private static Retrofit mRetrofit1;

	private static Retrofit mRetrofit2;

	public static void initRetrofit(OkHttpClient okHttpClient) {
		mHttpClient = okHttpClient;
	}

	public static void initRetrofit1(OkHttpClient okHttpClient) {
		mHttpClient1 = okHttpClient;
	}

	/**
	 * A url of 1 restores HOST and 2 clears it; any other value keeps the baseUrl left by the
	 * previous call.
	 */
	public static Retrofit getInstance(int url) {
		if (url == 2) {
			baseUrl = "";
		} else if (url == 1) {
			baseUrl = HOST;
		}
		mRetrofit1 = new Retrofit.Builder().baseUrl(baseUrl).client(mHttpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		return mRetrofit1;
	}

	/**
	 * Unlike the other getters, this neither reads nor writes the shared baseUrl.
	 */
	public static Retrofit getInstance2(String href) {
		return new Retrofit.Builder().baseUrl(href).client(mHttpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}

	public static Retrofit getInstance1() {
		mRetrofit2 = new Retrofit.Builder().baseUrl(baseUrl).client(mHttpClient1)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		return mRetrofit2;
	}
}
