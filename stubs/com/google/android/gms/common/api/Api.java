// Stand-in for Google Play services' Api (play-services-base; a stand-in by the project's rule): names an API a client is built with.
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
