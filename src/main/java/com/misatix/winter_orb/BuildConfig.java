package com.misatix.winter_orb;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.misatix.winter_orb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 39406;
  public static final String VERSION_NAME = "1.0.39406";
  public static final String AccountService = "https://api.platform.example/";
  public static final String AuthClientId = "YOUR_AUTH_CLIENT_ID";
  public static final String AuthClientSecret = "YOUR_AUTH_CLIENT_SECRET";
  public static final String HTOService = "https://api.tabletop.example/winter-orb/";
}
