package e.b.b.c.a;

import java.util.HashSet;

/**
 * Stand-in for the Mobile Ads SDK's internal request data behind AdRequest and its Builder: d holds
 * the test device ids, a(id) adds one.
 */
public final class f_2 {
    public final HashSet<String> d = new HashSet<>();

    public void a(String testDevice) {
        d.add(testDevice);
    }
}
