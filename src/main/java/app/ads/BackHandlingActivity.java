package app.ads;

public abstract class BackHandlingActivity extends b.b.c.j {
    /**
     * Always calls onBackPressed and always returns true.
     */
    @Override
    public boolean E() {
        onBackPressed();
        return true;
    }
}
