/*
 * Keeps one lazily created instance holding a single Volley queue backed by a disk cache. Each
 * public method fixes the Gson target type for one kind of answer and hands off to get. get queues
 * a GET on baseUrl plus path. Parsing happens in parseNetworkResponse, and the model reaches the
 * listener in deliverResponse on the main thread. A body Gson cannot read becomes a ParseError for
 * the error listener.
 */
package com.fentavik.haber3yayingrubu.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.model.Article;
import com.fentavik.haber3yayingrubu.model.CommentResponseModel;
import com.fentavik.haber3yayingrubu.model.FeedContentsResponseModel;
import com.fentavik.haber3yayingrubu.model.MenuItem;
import com.fentavik.haber3yayingrubu.model.ProvinceResponseModel;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Fetches the news API's answers through one Volley queue. Each call GETs the api_url resource
 * plus the given path, parses the JSON off the main thread and hands the model to the listener.
 */
public final class NetworkManager {

    /**
     * Created once by getInstance, then shared by every caller.
     */
    private static NetworkManager instance;

    private final RequestQueue requestQueue;
    private final Gson gson = new Gson();
    /**
     * Read once from api_url; each path is appended by plain concatenation, e.g. "category.php" is
     * added as is.
     */
    private String baseUrl;

    private NetworkManager(Context context) {
        baseUrl = context.getString(R.string.api_url);
        // Responses are cached in a volley folder under the app cache directory, and HurlStack
        // does the HTTP.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // Until start is called, the dispatcher threads do not run and no request is sent.
        requestQueue.start();
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed in, and only a string and the cache directory
            // are read from it.
            instance = new NetworkManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Answers a List of MenuItem. */
    public void getLeftMenuItems(String path, Response.Listener listener, Response.ErrorListener errorListener) {
        get(path, new TypeToken<List<MenuItem>>() { }.getType(), listener, errorListener);
    }

    public void getFeeds(String path, Response.Listener listener, Response.ErrorListener errorListener) {
        get(path, FeedContentsResponseModel.class, listener, errorListener);
    }

    public void getComments(String path, Response.Listener listener, Response.ErrorListener errorListener) {
        get(path, CommentResponseModel.class, listener, errorListener);
    }

    public void getProvinceList(String path, Response.Listener listener, Response.ErrorListener errorListener) {
        get(path, ProvinceResponseModel.class, listener, errorListener);
    }

    /** Answers a List of Article. */
    public void getArticles(String path, Response.Listener listener, Response.ErrorListener errorListener) {
        get(path, new TypeToken<List<Article>>() { }.getType(), listener, errorListener);
    }

    private void get(String path, final Type type, final Response.Listener listener,
                     Response.ErrorListener errorListener) {
        requestQueue.add(new Request<Object>(Request.Method.GET, baseUrl + path, errorListener) {
            @Override
            protected Response<Object> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decoded as UTF-8 whatever the response headers say; Gson throws
                    // RuntimeExceptions, which are caught below.
                    Object model = gson.fromJson(new String(response.data, StandardCharsets.UTF_8), type);
                    // parseCacheHeaders lets the disk cache follow the server's cache headers.
                    return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    // A malformed body ends as a ParseError, which BaseListFragment.showError
                    // shows as error_service.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void deliverResponse(Object response) {
                // Runs on the main thread, this queue's default delivery, so listeners may touch
                // views.
                listener.onResponse(response);
            }
        });
    }
}
