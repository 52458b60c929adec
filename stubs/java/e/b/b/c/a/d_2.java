package e.b.b.c.a;

/**
 * Stand-in for the Mobile Ads SDK's AdRequest and its Builder (a_2): the builder's internal request
 * data a (f_2) collects the test devices, and a() builds the request, whose a is that data.
 */
public final class d_2 {
    public final f_2 a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public final f_2 a = new f_2();

        public d_2 a() {
            return new d_2(this);
        }
    }
}
