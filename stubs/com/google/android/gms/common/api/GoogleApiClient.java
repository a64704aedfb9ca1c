// Stand-in for Google Play services' GoogleApiClient (play-services-base; a stand-in by the project's rule): a local client that
// keeps its context, its APIs and the activity that manages it; nothing connects to a server, so no connection ever fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public final class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private FragmentActivity managingActivity;
    private OnConnectionFailedListener failedListener;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.apis = builder.apis;
        this.managingActivity = builder.managingActivity;
        this.failedListener = builder.failedListener;
        // It counts as connected from the moment it is built with auto-manage, whereas the real
        // client connects later, when the managing activity starts.
        this.connected = managingActivity != null;
    }

    public Context getContext() {
        return context;
    }

    /** The options the given API was added with, or null. */
    public Object getOptions(Api<?> api) {
        return apis.get(api);
    }

    /** Releases the client from the activity that manages it. */
    public void stopAutoManage(FragmentActivity activity) {
        if (managingActivity == activity) {
            managingActivity = null;
            failedListener = null;
        }
    }

    /** Disconnects. */
    public void disconnect() {
        connected = false;
    }

    public static final class Builder {

        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private FragmentActivity managingActivity;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.managingActivity = activity;
            this.failedListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
