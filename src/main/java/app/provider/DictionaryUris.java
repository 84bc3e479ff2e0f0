package app.provider;

import android.net.Uri;

public abstract class DictionaryUris {
  /**
   * Base content URI; its authority must match the authority the provider declares.
   */
  public static final Uri dictionaryUri = Uri.parse("content://com.soft24hours.dictionaries.dictionary10.base");
}
