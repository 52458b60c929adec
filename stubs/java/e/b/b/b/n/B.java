package e.b.b.b.n;

import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the ExoPlayer media player: a handler wrapper around a.
 */
public final class B {
    public final Handler a;

    public B(Handler a) {
        this.a = a;
    }

    public boolean a(int what) {
        return a.sendEmptyMessage(what);
    }

    public Message a(int what, Object obj) {
        return a.obtainMessage(what, obj);
    }
}
