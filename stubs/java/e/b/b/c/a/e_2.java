package e.b.b.c.a;

/**
 * Stand-in for the Mobile Ads SDK's AdSize: a = BANNER (320x50 dp), e_4 = MEDIUM_RECTANGLE
 * (300x250 dp).
 */
public final class e_2 {
    public static final e_2 a = new e_2(320, 50);
    public static final e_2 e_4 = new e_2(300, 250);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
