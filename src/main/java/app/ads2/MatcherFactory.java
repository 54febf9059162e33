/*
 * Split strategy that returns a fresh SplitIterator for each text, built from itself, the splitter
 * and the text.
 */
package app.ads2;

import java.util.Iterator;

public final class MatcherFactory implements SplitStrategy {
   public final CharacterMatcher matcher;

   public MatcherFactory(CharacterMatcher matcher) {
      this.matcher = matcher;
   }

   @Override
   public final Iterator iterate(TextSplitter splitter, CharSequence text) {
      return new SplitIterator(this, splitter, text);
   }
}
