package butterknife.internal;

/**
 * ButterKnife takes a click only after the main looper has run once since the previous click. A
 * test that ended right after a click leaves it waiting for a looper that never runs again, so
 * every screen a test opens starts with clicks taken again.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void accept() {
        DebouncingOnClickListener.enabled = true;
    }
}
