// Stand-in for the in-app billing library's processor (a billing service, not rebuilt here): only
// the members ShopActivity calls. It answers unpaid; only a test's own call to setPaying(true)
// makes a purchase go through.
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class c {

    /** The purchase handler: purchased, error, initialised, history restored. */
    public interface b {
        void a(String productId, k details);

        void a(int errorCode, Throwable error);

        void f_();

        void b();
    }

    /** The error code a purchase reports while the stand-in answers unpaid. */
    public static final int UNPAID = 1;

    private static boolean paying;

    private final b handler;
    private final Set<String> owned = new HashSet<String>();

    private c(b handler) {
        this.handler = handler;
    }

    public static void setPaying(boolean pay) {
        paying = pay;
    }

    public static boolean a(Context context) {
        return true;
    }

    public static c a(Context context, String licenseKey, b handler) {
        return new c(handler);
    }

    public void c() {
        handler.f_();
    }

    public boolean a(Activity activity, String productId) {
        if (!paying) {
            handler.a(UNPAID, null);
            return false;
        }
        owned.add(productId);
        handler.a(productId, new k());
        return true;
    }

    public boolean c(String productId) {
        return owned.remove(productId);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void d() {
        owned.clear();
    }
}
