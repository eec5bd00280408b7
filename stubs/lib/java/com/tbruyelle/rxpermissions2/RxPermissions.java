// Stand-in for RxPermissions (not the library): asks the platform for missing permissions through
// a headless support Fragment; emits on the answer, or at once when all are held.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... names) {
        return request(names).flatMapIterable(list -> list);
    }

    public Observable<Permission> requestEachCombined(String... names) {
        return request(names).map(list -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", names), granted, rationale);
        });
    }

    private Observable<List<Permission>> request(String... names) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String name : names) {
                if (!isGranted(name)) {
                    missing.add(name);
                }
            }
            Callback done = (asked, results) -> {
                List<Permission> list = new ArrayList<>();
                for (String name : names) {
                    int i = Arrays.asList(asked).indexOf(name);
                    boolean granted = i < 0 ? isGranted(name)
                            : i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                    list.add(new Permission(name, granted,
                            !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                }
                emitter.onNext(list);
                emitter.onComplete();
            };
            if (missing.isEmpty()) {
                done.onResult(new String[0], new int[0]);
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.pending = done;
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        });
    }

    interface Callback {
        void onResult(String[] asked, int[] results);
    }

    /** Headless fragment that receives the platform's answer. */
    public static class RequestFragment extends Fragment {
        Callback pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            Callback callback = pending;
            pending = null;
            if (callback != null) {
                callback.onResult(permissions, results);
            }
        }
    }
}
