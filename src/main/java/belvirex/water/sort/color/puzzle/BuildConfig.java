package belvirex.water.sort.color.puzzle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "belvirex.water.sort.color.puzzle";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.3";
  public static final int VERSION_CODE = 29;
}
