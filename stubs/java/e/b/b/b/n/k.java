package e.b.b.b.n;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ExoPlayer media player: the listeners of a component's events. The stand-in
 * sends no events to them.
 */
public final class k<T> {
    public final CopyOnWriteArrayList<T> b = new CopyOnWriteArrayList<>();

    /**
     * The handler is ignored; ExoPlayer keeps it to deliver events.
     */
    public void a(Handler handler, T listener) {
        b.add(listener);
    }

    public void a(T listener) {
        b.remove(listener);
    }
}
