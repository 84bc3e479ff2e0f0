/*
 * Stand-in for the ad SDK's class a_2: the SDK is not served by any package registry, so this small
 * replacement keeps only the members the app calls. g(id) gives the app's string for a resource id;
 * d() gives the instance, whose preferences carry the banner theme colours.
 */
package com.appodeal.ads.utils.reflection;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sylerel.medical.app.R;

public final class a_2 {
  private static a_2 instance;
  private final Context context;

  public a_2(Context context) {
    this.context = context;
    instance = this;
  }

  public static a_2 d() {
    return instance;
  }

  public static String g(int id) {
    return instance.context.getString(id);
  }

  public Preferences getPreferences() {
    return new Preferences(new Theme(ContextCompat.getColor(context, R.color.crosspromo_background),
        ContextCompat.getColor(context, R.color.crosspromo_text)));
  }

  public static final class Preferences {
    public final Theme theme;

    Preferences(Theme theme) {
      this.theme = theme;
    }
  }

  public static final class Theme {
    public final int backgroundColor;
    public final int textColor;

    Theme(int backgroundColor, int textColor) {
      this.backgroundColor = backgroundColor;
      this.textColor = textColor;
    }
  }
}
