package zaltaTia.org;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
