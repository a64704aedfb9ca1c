package com.android.workoutapplication.settings;

import com.google.android.gms.common.api.f;

final class SignInFailedListenerA implements f.c_2 {
    static final f.c_2 instance = new SignInFailedListenerA();

    private SignInFailedListenerA() {

    }

    @Override
    public final void a(com.google.android.gms.common.b_2 connectionResult) {
        FragmentSyncFinal.logConnectionFailed();
    }
}
