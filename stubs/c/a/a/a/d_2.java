// Stand-in for Play Billing's client implementation (not served here), under the short name c.a.a.a.d_2.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The billing client. Its connect code is inlined in MenuActivity. State a: 0 disconnected,
 * 1 connecting, 2 connected, 3 closed; this stand-in speaks no billing service protocol, so it
 * never reaches 2 and a() stays false. h, i, j, k are the service's feature flags (none known
 * without a service), n the pending-purchases switch.
 */
public class d_2 extends c_2 {
    public int a;
    public String b = "3.0.3";
    public u d;
    public Context e;
    public a_2 g;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean k;
    public boolean n;
    /** Passed to ProxyBillingActivity; with no store, any result sent to it is reported as billing unavailable. */
    public ResultReceiver p;

    final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public d_2(boolean enablePendingPurchases, Context context, final h_2 listener) {
        this.n = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d = new u(this.e, listener);
        this.p = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                listener.H(s.c_4, null);
            }
        };
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /** Reports a purchase-flow result to the purchases listener, with no purchases. */
    public void b(final g_2 result) {
        handler.post(() -> d.b.a.H(result, null));
    }

    /**
     * Runs the task on the client's executor and returns its Future, or null when it cannot be
     * started. A task still running after 95% of timeoutMillis is cancelled and onTimeout runs.
     */
    public <T> Future<T> c(Callable<T> task, long timeoutMillis, final Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        try {
            final Future<T> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    c.d.b.b.g.h.b_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception ex) {
            c.d.b.b.g.h.b_2.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }

    /** The result to report when no task could run: disconnected, or an internal error. */
    public g_2 e() {
        return (a == 0 || a == 3) ? s.l : s.j;
    }

    /** The connection to the billing service. */
    public class a_2 implements ServiceConnection {
        public final e_2 a;

        public a_2(e_2 listener, Void unused) {
            this.a = listener;
        }

        /** A service answered, but this stand-in has no billing protocol to speak with it: unavailable. */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            d_2.this.a = 0;
            handler.post(() -> a.a(s.c_4));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            d_2.this.a = 0;
        }
    }
}
