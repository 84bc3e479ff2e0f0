package app.parsing;

import kotlin.text.Regex;

public abstract class SourceLinkParser {
  /**
   * Group 1 captures the leading numeric id; group 2 captures everything after the path prefix.
   */
  public static final Regex sourceLinkRegex = new Regex("(\\d+),\\ssource://com.soft24hours.dictionaries.dictionary10/(.*)");
}
