package book.dotnetcms.org;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
